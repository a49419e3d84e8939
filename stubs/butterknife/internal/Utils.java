// Stand-in for ButterKnife's internal Utils: finds a required view of the given type.
package butterknife.internal;

import android.view.View;

public final class Utils {

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was "
                    + (view == null ? "not found" : "of type " + view.getClass().getName()));
        }
        return cls.cast(view);
    }
}
