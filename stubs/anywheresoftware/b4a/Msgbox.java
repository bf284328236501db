// Stand-in for the app runtime's modal dialog state: async dialogs need no dismissing here.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean b) {
    }
}
