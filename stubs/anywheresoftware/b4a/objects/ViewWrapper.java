// Stand-in for the app runtime's view wrapper base: position and size through the view's layout params,
// click events by the view's name.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ViewWrapper<T extends View> extends anywheresoftware.b4a.AbsObjectWrapper<T> {
    public static int lastId;

    /** Wires the events whose subs exist: <name>_click, <name>_longclick. */
    public void innerInitialize(final BA ba, final String eventName) {
        if (ba.subExists(eventName + "_click"))
            getObject().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, eventName + "_click");
                }
            });
        if (ba.subExists(eventName + "_longclick"))
            getObject().setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    ba.raiseEvent(v, eventName + "_longclick");
                    return true;
                }
            });
    }

    public void setVisible(boolean b) {
        getObject().setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private ViewGroup.MarginLayoutParams params() {
        return (ViewGroup.MarginLayoutParams) getObject().getLayoutParams();
    }

    private void params(ViewGroup.MarginLayoutParams lp) {
        getObject().setLayoutParams(lp);
    }

    /**
     * Left and top are kept in the margins of MarginLayoutParams here, while the runtime keeps
     * them in the left and top fields of its own BALayout layout params.
     */
    public int getLeft() {
        return params().leftMargin;
    }

    public void setLeft(int v) {
        ViewGroup.MarginLayoutParams lp = params();
        lp.leftMargin = v;
        params(lp);
    }

    public int getTop() {
        return params().topMargin;
    }

    public void setTop(int v) {
        ViewGroup.MarginLayoutParams lp = params();
        lp.topMargin = v;
        params(lp);
    }

    public int getWidth() {
        return LayoutBuilder.size(getObject(), true);
    }

    public void setWidth(int v) {
        ViewGroup.MarginLayoutParams lp = params();
        lp.width = v;
        params(lp);
    }

    public int getHeight() {
        return LayoutBuilder.size(getObject(), false);
    }

    public void setHeight(int v) {
        ViewGroup.MarginLayoutParams lp = params();
        lp.height = v;
        params(lp);
    }

    public void RemoveView() {
        ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public void RequestFocus() {
        getObject().requestFocus();
    }

    public void setBackground(android.graphics.drawable.Drawable d) {
        getObject().setBackground(d);
    }
}
