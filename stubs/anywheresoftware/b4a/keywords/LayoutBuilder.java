// Stand-in for the app runtime's layout loader: inflates res/layout/<name>.xml, binds the module's view fields
// and events by view name, then runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;
    }

    public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        String lname = name.toLowerCase(BA.cul);
        String pkg = BA.applicationContext.getPackageName();
        Resources res = parent.getResources();
        int id = res.getIdentifier(lname, "layout", pkg);
        if (id == 0)
            throw new RuntimeException("Layout not found: " + name);
        View root = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
        parent.addView(root);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        bind(root, ba, pkg, views);
        Class<?> script;
        try {
            script = Class.forName(pkg + ".designerscripts.LS_" + lname);
        } catch (ClassNotFoundException e) {
            return;
        }
        script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views,
                size(parent, true), size(parent, false), res.getDisplayMetrics().density);
    }

    private static void bind(View v, BA ba, String pkg, LinkedHashMap<String, ViewWrapperAndAnchor> views)
            throws Exception {
        if (v.getId() != View.NO_ID && pkg.equals(v.getResources().getResourcePackageName(v.getId()))) {
            String name = v.getResources().getResourceEntryName(v.getId());
            ViewWrapper<?> vw = bindField(ba, name, v);
            if (vw == null) {
                vw = new ViewWrapper<View>();
                ((ViewWrapper<View>) vw).setObject(v);
            }
            vw.innerInitialize(ba, name);
            ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
            a.vw = vw;
            views.put(name, a);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                bind(g.getChildAt(i), ba, pkg, views);
        }
    }

    /** Sets the module's field _name to the view (a custom view builds itself into it); its wrapper if it is one. */
    @SuppressWarnings("unchecked")
    private static ViewWrapper<?> bindField(BA ba, String name, View v) throws Exception {
        Object module = ba.activity;
        if (module == null)
            return null;
        Field f;
        try {
            f = module.getClass().getField("_" + name);
        } catch (NoSuchFieldException e) {
            return null;
        }
        Object value = f.get(module);
        if (value == null) {
            value = f.getType().getConstructor().newInstance();
            f.set(module, value);
        }
        if (value instanceof AbsObjectWrapper) {
            ((AbsObjectWrapper<Object>) value).setObject(v);
            return value instanceof ViewWrapper ? (ViewWrapper<?>) value : null;
        }
        value.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(value, ba,
                module.getClass(), name);
        value.getClass().getMethod("_designercreateview", Object.class).invoke(value, v);
        return null;
    }

    /** A view's width or height: its layout size, its laid-out size, or its parent's. */
    public static int size(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? -1 : width ? lp.width : lp.height;
        if (s < 0)
            s = width ? v.getWidth() : v.getHeight();
        if (s > 0)
            return s;
        if (v.getParent() instanceof View)
            return size((View) v.getParent(), width);
        DisplayMetrics dm = v.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    /**
     * Does nothing in this stub, while the runtime's version stores the scale rate that
     * autoscaling then uses.
     */
    public static void setScaleRate(double d) {
    }

    /**
     * Leaves every view as it is here, while the runtime's version scales the listed views by the
     * stored scale rate.
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
    }
}
