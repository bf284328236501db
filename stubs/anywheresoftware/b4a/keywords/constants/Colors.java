// Stand-in for the app runtime's Colors constants: ARGB ints and android.graphics.Color.rgb.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int White = 0xFFFFFFFF, Blue = 0xFF0000FF, Green = 0xFF00FF00, Gray = 0xFF888888;

    public static int RGB(int r, int g, int b) {
        return android.graphics.Color.rgb(r, g, b);
    }
}
