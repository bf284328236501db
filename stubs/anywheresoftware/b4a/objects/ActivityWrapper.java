// Stand-in for the app runtime's activity wrapper: its root view (the BALayout) and the activity itself.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<anywheresoftware.b4a.BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String name) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String name) {
    }

    /**
     * Always returns null in this stub, where the runtime's Activity.LoadLayout returns a
     * LayoutValues object.
     */
    public Object LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, ba, getObject());
        return null;
    }

    public void setTitle(CharSequence s) {
        ba.activity.setTitle(s);
    }

    public void AddView(View v, int l, int t, int w, int h) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        lp.leftMargin = l;
        lp.topMargin = t;
        getObject().addView(v, lp);
    }

    public void Finish() {
        ba.activity.finish();
    }
}
