// Stand-in for the app runtime's colour drawable wrapper: a solid colour with rounded corners.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.GradientDrawable;

public class ColorDrawable extends anywheresoftware.b4a.AbsObjectWrapper<android.graphics.drawable.Drawable> {
    public void Initialize(int color, int radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        setObject(d);
    }
}
