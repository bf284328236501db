// Stand-in for AndroidX core's DrawableCompat (AndroidX is served only as AARs): tints through the framework.
package androidx.core.graphics.drawable;

public class DrawableCompat {
    public static void setTintList(android.graphics.drawable.Drawable d, android.content.res.ColorStateList tint) {
        d.setTintList(tint);
    }
}
