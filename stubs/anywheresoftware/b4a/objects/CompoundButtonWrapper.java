// Stand-in for the app runtime's check box and switch base: <name>_checkedchange(checked).
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;
import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    public boolean getChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean b) {
        getObject().setChecked(b);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName) {
        super.innerInitialize(ba, eventName);
        getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton b, boolean checked) {
                ba.raiseEvent(b, eventName + "_checkedchange", checked);
            }
        });
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<android.widget.CheckBox> {
    }
}
