// Stand-in for the app runtime's image view wrapper.
package anywheresoftware.b4a.objects;

public class ImageViewWrapper extends ViewWrapper<android.widget.ImageView> {
    public void setBitmap(android.graphics.Bitmap b) {
        getObject().setImageBitmap(b);
    }
}
