// Stand-in for the AppCompat toolbar wrapper over android.widget.Toolbar: <name>_navigationitemclick.
package de.amberhome.objects.appcompat;

import android.view.View;
import android.widget.Toolbar;
import anywheresoftware.b4a.BA;

public class ACToolbarLightWrapper extends anywheresoftware.b4a.objects.ViewWrapper<android.view.ViewGroup> {
    private BA ba;
    private String eventName;

    @Override
    public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        this.ba = ba;
        this.eventName = eventName;
    }

    /**
     * Only navigation clicks raise an event; the library also reports menu item clicks as
     * <name>_menuitemclick.
     */
    public void InitMenuListener() {
        ((Toolbar) getObject()).setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ba.raiseEvent(v, eventName + "_navigationitemclick");
            }
        });
    }

    public void setTitle(CharSequence s) {
        ((Toolbar) getObject()).setTitle(s);
    }

    public void setSubTitle(CharSequence s) {
        ((Toolbar) getObject()).setSubtitle(s);
    }
}
