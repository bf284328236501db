// Stand-in for the custom list view library class: item panels stacked in a scroll view;
// <event>_itemclick(index, value) when an item is clicked.
package Gestion.mg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.util.ArrayList;

public class customlistview {
    private BA ba;
    private String eventName;
    private final B4XViewWrapper base = new B4XViewWrapper();
    LinearLayout items;
    private final ArrayList<Object> values = new ArrayList<Object>();

    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    /**
     * Items go into a plain LinearLayout in a ScrollView, with no pressed-item color or dividers,
     * unlike the xCustomListView library class, which draws both.
     */
    public void _designercreateview(Object b) {
        FrameLayout f = (FrameLayout) b;
        base.setObject(f);
        ScrollView sv = new ScrollView(f.getContext());
        items = new LinearLayout(f.getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        sv.addView(items);
        f.addView(sv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public B4XViewWrapper _asview() throws Exception {
        return base;
    }

    public String _clear() throws Exception {
        items.removeAllViews();
        values.clear();
        return "";
    }

    public String _add(anywheresoftware.b4a.objects.PanelWrapper pnl, int height, Object value) throws Exception {
        View v = pnl.getObject();
        items.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        values.add(value);
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View item) {
                int i = items.indexOfChild(item);
                ba.raiseEvent(customlistview.this, eventName + "_itemclick", i, values.get(i));
            }
        });
        return "";
    }

    public int _getitemfromview(anywheresoftware.b4a.objects.ConcreteViewWrapper cv) throws Exception {
        View v = cv.getObject();
        while (v.getParent() != items)
            v = (View) v.getParent();
        return items.indexOfChild(v);
    }
}
