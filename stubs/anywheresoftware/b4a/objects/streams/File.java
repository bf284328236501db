// Stand-in for the app runtime's File keywords: the app's files dir and a marker for the APK assets.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

public class File {
    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    // Marker: Common.LoadBitmap reads from the APK assets when given this dir.
    public static String getDirAssets() {
        return "AssetsDir";
    }
}
