// Stand-in for the app runtime's options menu item.
package anywheresoftware.b4a;
public class B4AMenuItem {
    public CharSequence title; public android.graphics.drawable.Drawable drawable; public boolean addToBar; public String eventName;
}
