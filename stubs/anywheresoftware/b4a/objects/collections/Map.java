// Stand-in for the app runtime's Map: a wrapper around a HashMap (MyMap).
package anywheresoftware.b4a.objects.collections;

public class Map extends anywheresoftware.b4a.AbsObjectWrapper<Map.MyMap> {
    /**
     * A plain HashMap, so keys come back in no set order, unlike the runtime's Map, which keeps
     * insertion order.
     */
    public static class MyMap extends java.util.HashMap<Object, Object> {}

    public Object Get(Object key) {
        return getObject().get(key);
    }
}
