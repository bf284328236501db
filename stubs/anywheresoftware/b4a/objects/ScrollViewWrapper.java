// Stand-in for the app runtime's scroll view wrapper: its panel is the scroll view's one child.
package anywheresoftware.b4a.objects;

public class ScrollViewWrapper extends ViewWrapper<android.widget.ScrollView> {
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((android.view.ViewGroup) getObject().getChildAt(0));
        return p;
    }
}
