// Stand-in for the app runtime's panel wrapper: a FrameLayout that layouts load into.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<android.view.ViewGroup> {
    public void Initialize(BA ba, String eventName) {
        setObject(new BALayout(ba.context));
        innerInitialize(ba, eventName);
    }

    /**
     * Always returns null in this stub, where the runtime's Panel.LoadLayout returns a
     * LayoutValues object.
     */
    public Object LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, ba, getObject());
        return null;
    }
}
