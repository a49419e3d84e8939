// Stand-in for the Facebook SDK's ShareButton: a Button whose click reports a successful share to the registered callback.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhotoContent;

/**
 * A click reports success without sharing anything, unlike the SDK's share dialog, and the
 * callback manager is ignored.
 */
public class ShareButton extends Button {
    private SharePhotoContent content;
    private FacebookCallback<Sharer.Result> callback;

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (callback != null) callback.onSuccess(new Sharer.Result());
        });
    }

    public void setShareContent(SharePhotoContent content) {
        this.content = content;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }
}
