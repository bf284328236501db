// Stand-in for the app runtime's List: a wrapper around a java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

public class List extends anywheresoftware.b4a.AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() {
        setObject(new java.util.ArrayList<Object>());
    }

    public int getSize() {
        return getObject().size();
    }

    public Object Get(int i) {
        return getObject().get(i);
    }

    public void Add(Object o) {
        getObject().add(o);
    }
}
