// Stand-in for the app runtime's intent wrapper.
package anywheresoftware.b4a.objects;

public class IntentWrapper extends anywheresoftware.b4a.AbsObjectWrapper<android.content.Intent> {
    public void Initialize(String action, String uri) {
        setObject(new android.content.Intent(action, android.net.Uri.parse(uri)));
    }
}
