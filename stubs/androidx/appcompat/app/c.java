// Stand-in for androidx AppCompat's AlertDialog (shrunk name c) and its Builder (c.a), over the platform dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class c extends android.app.AlertDialog {

    protected c(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class a {
        private final android.app.AlertDialog.Builder builder;

        public a(Context context, int themeResId) {
            builder = new android.app.AlertDialog.Builder(context, themeResId);
        }

        public a setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public a setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public a setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public android.app.AlertDialog show() {
            return builder.show();
        }
    }
}
