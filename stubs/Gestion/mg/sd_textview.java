// Stand-in for the floating-label text field library class: an EditText in its base view, hinted with its name.
package Gestion.mg;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class sd_textview {
    private final B4XViewWrapper base = new B4XViewWrapper();
    private String name;
    private EditText text;

    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        name = eventName;
        return "";
    }

    public void _designercreateview(Object b) {
        FrameLayout f = (FrameLayout) b;
        base.setObject(f);
        text = new EditText(f.getContext());
        text.setSingleLine();
        text.setHint(name);
        f.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public String _settext(String s) throws Exception {
        text.setText(s);
        return "";
    }

    public String _gettext() throws Exception {
        return text.getText().toString();
    }

    public B4XViewWrapper _getbase() throws Exception {
        return base;
    }
}
