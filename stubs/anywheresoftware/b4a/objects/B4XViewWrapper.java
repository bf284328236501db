// Stand-in for the app runtime's cross-platform view wrapper, over any android View.
package anywheresoftware.b4a.objects;

import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Object> {
    public int getWidth() {
        return LayoutBuilder.size((View) getObject(), true);
    }

    public void setColor(int c) {
        ((View) getObject()).setBackgroundColor(c);
    }

    public void setVisible(boolean b) {
        ((View) getObject()).setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public Object LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, ba, (android.view.ViewGroup) getObject());
        return null;
    }
}
