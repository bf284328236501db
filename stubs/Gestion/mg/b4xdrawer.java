// Stand-in for the drawer library class: a center panel over the parent and a left panel that opens over it.
package Gestion.mg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdrawer {
    private final B4XViewWrapper center = new B4XViewWrapper();
    private final B4XViewWrapper left = new B4XViewWrapper();
    private boolean open;

    public String _initialize(BA ba, Object callback, String eventName, B4XViewWrapper parent, int width)
            throws Exception {
        ViewGroup p = (ViewGroup) parent.getObject();
        FrameLayout c = new FrameLayout(p.getContext());
        p.addView(c, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout l = new FrameLayout(p.getContext());
        l.setVisibility(View.GONE);
        p.addView(l, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        center.setObject(c);
        left.setObject(l);
        return "";
    }

    public B4XViewWrapper _getcenterpanel() throws Exception {
        return center;
    }

    public B4XViewWrapper _getleftpanel() throws Exception {
        return left;
    }

    public boolean _getleftopen() throws Exception {
        return open;
    }

    /**
     * Shows or hides the left panel at once; the B4XDrawer library slides it in with an animation
     * and dims the center panel.
     */
    public String _setleftopen(boolean b) throws Exception {
        open = b;
        left.setVisible(b);
        return "";
    }
}
