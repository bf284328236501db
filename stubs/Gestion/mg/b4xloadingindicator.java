// Stand-in for the loading indicator library class: a progress spinner in its base view, shown or hidden.
package Gestion.mg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import anywheresoftware.b4a.BA;

public class b4xloadingindicator {
    private FrameLayout base;

    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        return "";
    }

    public void _designercreateview(Object b) {
        base = (FrameLayout) b;
        // A platform ProgressBar; the library class draws and animates its own shapes.
        base.addView(new ProgressBar(base.getContext()));
    }

    public String _show() throws Exception {
        base.setVisibility(View.VISIBLE);
        return "";
    }

    public String _hide() throws Exception {
        base.setVisibility(View.GONE);
        return "";
    }
}
