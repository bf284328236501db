// Stand-in for the app runtime's wrapper base: holds the wrapped object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    /**
     * Returns null when unset, where B4A's wrapper throws instead.
     */
    public T getObject() {
        return object;
    }

    public void setObject(T o) {
        object = o;
    }

    @SuppressWarnings("unchecked")
    public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W w, Object o) {
        ((AbsObjectWrapper<Object>) w).setObject(o);
        return w;
    }
}
