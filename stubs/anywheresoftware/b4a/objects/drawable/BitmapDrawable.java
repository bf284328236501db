// Stand-in for the app runtime's bitmap drawable wrapper.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.BA;

public class BitmapDrawable extends anywheresoftware.b4a.AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
    public void Initialize(android.graphics.Bitmap b) {
        setObject(new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), b));
    }
}
