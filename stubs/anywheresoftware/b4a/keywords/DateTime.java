// Stand-in for the app runtime's DateTime keywords: milliseconds ticks formatted with SimpleDateFormat.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

public class DateTime {
    public static final long TicksPerSecond = 1000;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static void setDateFormat(String s) {
        dateFormat = new SimpleDateFormat(s);
    }

    public static void setTimeFormat(String s) {
        timeFormat = new SimpleDateFormat(s);
    }

    public static String Date(long t) {
        return dateFormat.format(new java.util.Date(t));
    }

    public static String Time(long t) {
        return timeFormat.format(new java.util.Date(t));
    }
}
