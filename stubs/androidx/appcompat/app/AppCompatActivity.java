// Stand-in for AndroidX AppCompatActivity (served only as AARs that Debian's aapt cannot compile against): a plain Activity.
package androidx.appcompat.app;
/**
 * Lacks AppCompatActivity members such as getSupportActionBar.
 */
public class AppCompatActivity extends android.app.Activity {}
