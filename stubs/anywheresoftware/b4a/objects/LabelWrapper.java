// Stand-in for the app runtime's Label wrapper.
package anywheresoftware.b4a.objects;
public class LabelWrapper extends TextViewWrapper<android.widget.TextView> {}
