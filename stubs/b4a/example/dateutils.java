// Stand-in for the date-utilities code module: only its process globals are called.
package b4a.example;

public class dateutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
