// Stand-in for the app runtime's Switch wrapper.
package anywheresoftware.b4a.objects;
public class SwitchWrapper extends CompoundButtonWrapper<android.widget.Switch> {}
