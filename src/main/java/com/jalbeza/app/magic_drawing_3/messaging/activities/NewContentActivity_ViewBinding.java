/*
 * Fills the three view fields of NewContentActivity by id from a root view, and clears them again
 * on unbind.
 */
package com.jalbeza.app.magic_drawing_3.messaging.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbeza.app.magic_drawing_3.R;

public class NewContentActivity_ViewBinding implements Unbinder {
    private NewContentActivity target;

    public NewContentActivity_ViewBinding(NewContentActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public NewContentActivity_ViewBinding(NewContentActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or of another type, naming the field in the
        // message.
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", RelativeLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        NewContentActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerContainer = null;
        target.gridView = null;
        target.textViewEmpty = null;
    }
}
