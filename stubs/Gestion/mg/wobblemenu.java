// Stand-in for the bottom tab menu library class: five tabs (icon and text), a badge per tab;
// <event>_tab<N>click when tab N is clicked.
package Gestion.mg;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

public class wobblemenu {
    private BA ba;
    private String eventName;
    final TextView[] icons = new TextView[5], texts = new TextView[5], badges = new TextView[5];
    final LinearLayout[] tabs = new LinearLayout[5];

    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    public void _designercreateview(Object b) {
        FrameLayout base = (FrameLayout) b;
        base.setBackgroundColor(Color.rgb(1, 144, 240));
        LinearLayout bar = new LinearLayout(base.getContext());
        base.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < 5; i++) {
            final int n = i + 1;
            tabs[i] = new LinearLayout(base.getContext());
            tabs[i].setOrientation(LinearLayout.VERTICAL);
            tabs[i].setGravity(Gravity.CENTER);
            icons[i] = label(tabs[i]);
            texts[i] = label(tabs[i]);
            badges[i] = label(tabs[i]);
            badges[i].setVisibility(View.GONE);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(wobblemenu.this, eventName + "_tab" + n + "click");
                }
            });
            bar.addView(tabs[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private static TextView label(LinearLayout tab) {
        TextView t = new TextView(tab.getContext());
        t.setTextColor(Color.WHITE);
        t.setGravity(Gravity.CENTER);
        tab.addView(t);
        return t;
    }

    public String _settabtexticon(int tab, String text, String icon, TypefaceWrapper font) throws Exception {
        icons[tab - 1].setTypeface(font.getObject());
        icons[tab - 1].setText(icon);
        texts[tab - 1].setText(text);
        return "";
    }

    public String _setbadge(int tab, int count, int textColor, int bgColor) throws Exception {
        badges[tab - 1].setText(String.valueOf(count));
        badges[tab - 1].setTextColor(textColor);
        badges[tab - 1].setBackgroundColor(bgColor);
        badges[tab - 1].setVisibility(View.VISIBLE);
        return "";
    }

    public String _removebadge(int tab) throws Exception {
        badges[tab - 1].setVisibility(View.GONE);
        return "";
    }
}
