// Stand-in for the string-functions library: the compiled names the callers use, plain String operations.
package adr.stringfunctions;

public class stringfunctions {
    public String _initialize(anywheresoftware.b4a.BA ba) {
        return "";
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    // Length.
    public long _vvv7(String s) {
        return orEmpty(s).length();
    }

    // 1-based position of find in s, 0 when absent.
    public long _vvv4(String s, String find) {
        return orEmpty(s).indexOf(orEmpty(find)) + 1;
    }

    // Mid: len characters from the 1-based position start, clamped to the string.
    public String _vvvv5(String s, int start, int len) {
        s = orEmpty(s);
        int b = Math.max(start - 1, 0);
        if (b >= s.length() || len <= 0) return "";
        return s.substring(b, Math.min(b + len, s.length()));
    }

    // s repeated n times.
    public String _vvvvv6(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(orEmpty(s));
        return sb.toString();
    }

    // Right: the last n characters, clamped to the string.
    public String _vvvvv7(String s, long n) {
        s = orEmpty(s);
        int k = (int) Math.max(0, Math.min(n, s.length()));
        return s.substring(s.length() - k);
    }

    // Trim.
    public String _vvvvvvv4(String s) {
        return orEmpty(s).trim();
    }

    // Upper case (same length).
    public String _vvvvvvv5(String s) {
        return orEmpty(s).toUpperCase(java.util.Locale.ROOT);
    }
}
