// Stand-in for the app runtime's Typeface wrapper: the icon fonts loaded from the APK assets.
package anywheresoftware.b4a.keywords.constants;

import android.content.Context;
import android.graphics.Typeface;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Typeface> {
    private static Context fontContext;
    private static Typeface fontAwesome, materialIcons;

    private static synchronized void load() {
        if (fontContext != BA.applicationContext) {
            fontContext = BA.applicationContext;
            fontAwesome = Typeface.createFromAsset(fontContext.getAssets(), "fontawesome.ttf");
            materialIcons = Typeface.createFromAsset(fontContext.getAssets(), "materialicons.ttf");
        }
    }

    public static Typeface getFONTAWESOME() {
        load();
        return fontAwesome;
    }

    public static Typeface getMATERIALICONS() {
        load();
        return materialIcons;
    }
}
