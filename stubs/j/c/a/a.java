// Stand-in for libGDX's Application (unnamed by the app; named j.c.a.a by team rule).
package j.c.a;

public interface a {
    void log(String tag, String message);

    void postRunnable(Runnable runnable);

    void exit();

    p getPreferences(String name);
}
