// Stand-in for androidx AppCompat's AppCompatActivity: a plain platform Activity.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}
