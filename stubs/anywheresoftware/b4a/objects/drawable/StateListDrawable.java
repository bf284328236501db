// Stand-in for the app runtime's state list drawable wrapper (constructed only).
package anywheresoftware.b4a.objects.drawable;
public class StateListDrawable extends anywheresoftware.b4a.AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {}
