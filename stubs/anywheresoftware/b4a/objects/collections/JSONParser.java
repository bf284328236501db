// Stand-in for the app runtime's JSON parser: Android's org.json turned into List / Map.MyMap.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
    private String text;

    public void Initialize(String s) {
        text = s;
    }

    public List NextArray() {
        try {
            List l = new List();
            l.setObject(toList(new JSONArray(text)));
            return l;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private static java.util.List<Object> toList(JSONArray a) throws JSONException {
        java.util.List<Object> out = new ArrayList<Object>();
        for (int i = 0; i < a.length(); i++) out.add(convert(a.get(i)));
        return out;
    }

    private static Object convert(Object v) throws JSONException {
        if (v == JSONObject.NULL) return null;
        if (v instanceof JSONArray) return toList((JSONArray) v);
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            Map.MyMap m = new Map.MyMap();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, convert(o.get(k)));
            }
            return m;
        }
        return v;
    }
}
