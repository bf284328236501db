// Stand-in for the app runtime's activity root view: a FrameLayout whose children are placed by margins.
package anywheresoftware.b4a;

public class BALayout extends android.widget.FrameLayout {
    public BALayout(android.content.Context c) {
        super(c);
    }

    public static void setDeviceScale(float f) {
        anywheresoftware.b4a.keywords.Common.Density = f;
    }
}
