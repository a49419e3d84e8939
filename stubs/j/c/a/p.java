// Stand-in for libGDX's Preferences (shrunk name j.c.a.p); the backend hands it on to Android SharedPreferences.
package j.c.a;

public interface p {
    String getString(String key, String defValue);

    String getString(String key);

    /** putString; a null value removes the key */
    p a(String key, String value);

    boolean getBoolean(String key, boolean defValue);

    /** getInteger */
    int b(String key, int defValue);

    /** putInteger */
    p c(String key, int value);

    /** putBoolean */
    p d(String key, boolean value);

    void flush();
}
