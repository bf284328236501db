// Stand-in for the app runtime's StringBuilder wrapper: holds a java.lang.StringBuilder.
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper extends anywheresoftware.b4a.AbsObjectWrapper<StringBuilder> {
    public void Initialize() {
        setObject(new StringBuilder());
    }
}
