// Stand-in for the app runtime's text view wrapper.
package anywheresoftware.b4a.objects;

public class TextViewWrapper<T extends android.widget.TextView> extends ViewWrapper<T> {
    public void setText(CharSequence s) {
        getObject().setText(s);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTextColor(int c) {
        getObject().setTextColor(c);
    }
}
