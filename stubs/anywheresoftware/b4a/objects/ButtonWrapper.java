// Stand-in for the app runtime's Button wrapper.
package anywheresoftware.b4a.objects;
public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {}
