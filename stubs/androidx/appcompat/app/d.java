// Stand-in for androidx AppCompat's AppCompatActivity (shrunk name d): a plain platform Activity.
package androidx.appcompat.app;

public class d extends android.app.Activity {
}
