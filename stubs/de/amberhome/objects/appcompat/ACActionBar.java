// Stand-in for the AppCompat action bar helper: works on the activity's toolbar (the first Toolbar in its views).
package de.amberhome.objects.appcompat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;
import anywheresoftware.b4a.BA;

public class ACActionBar {
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }

    private static Toolbar find(View v) {
        if (v instanceof Toolbar)
            return (Toolbar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Toolbar t = find(((ViewGroup) v).getChildAt(i));
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    public void setShowUpIndicator(boolean b) {
        // Sets ic_menu_revert on the first Toolbar; the library instead turns on the action bar's
        // up arrow.
        find(ba.vg).setNavigationIcon(b ? ba.context.getDrawable(android.R.drawable.ic_menu_revert) : null);
    }

    public void setUpIndicatorDrawable(android.graphics.drawable.Drawable d) {
        find(ba.vg).setNavigationIcon(d);
    }
}
