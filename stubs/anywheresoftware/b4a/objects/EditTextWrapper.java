// Stand-in for the app runtime's edit text wrapper.
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
    public void setHint(String s) {
        getObject().setHint(s);
    }
}
