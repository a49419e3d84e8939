// Stand-in for androidx AppCompat's AlertDialog (real name): a platform AlertDialog with the Builder the app uses.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private final int themeResId;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public AlertDialog create() {
            return new AlertDialog(context, themeResId);
        }
    }
}
