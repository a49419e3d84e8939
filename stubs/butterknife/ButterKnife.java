// Stand-in for ButterKnife's runtime: bind(Activity) builds the generated <Class>_ViewBinding(target, decorView) by reflection.
package butterknife;

import android.app.Activity;
import android.view.View;

public final class ButterKnife {

    public static Unbinder bind(Activity target) {
        try {
            // Tries only the exact class; real ButterKnife also searches superclasses.
            Class<?> binding = Class.forName(target.getClass().getName() + "_ViewBinding", true, target.getClass().getClassLoader());
            return (Unbinder) binding.getConstructor(target.getClass(), View.class).newInstance(target, target.getWindow().getDecorView());
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), e);
        }
    }
}
