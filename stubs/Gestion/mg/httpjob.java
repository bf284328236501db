// Stand-in for the HTTP job library class: a GET with the key/value pairs URL-encoded in the query, on a
// background thread; raises "jobdone" (sender and argument: the job) on the main looper when it ends.
package Gestion.mg;

import anywheresoftware.b4a.BA;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class httpjob {
    public boolean _success;
    private BA ba;
    private String body = "";

    /**
     * Ignores the name and target; jobdone is raised through the given BA, where the library class
     * calls JobDone in the target module.
     */
    public String _initialize(BA ba, String name, Object target) throws Exception {
        this.ba = ba;
        return "";
    }

    public String _download2(String link, String[] parameters) throws Exception {
        StringBuilder sb = new StringBuilder(link);
        for (int i = 0; i < parameters.length; i += 2)
            sb.append(i == 0 ? '?' : '&').append(URLEncoder.encode(parameters[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(parameters[i + 1], "UTF-8"));
        final String url = sb.toString();
        new Thread(new Runnable() {
            public void run() {
                boolean ok = false;
                String res;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(30000);
                    // Only 200 counts as success here; the library class accepts any 2xx status.
                    ok = c.getResponseCode() == 200;
                    InputStream in = ok ? c.getInputStream() : c.getErrorStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    if (in != null) {
                        in.transferTo(out);
                        in.close();
                    }
                    res = out.toString("UTF-8");
                } catch (Exception e) {
                    res = e.toString();
                }
                final boolean success = ok;
                final String result = res;
                BA.handler.post(new Runnable() {
                    public void run() {
                        _success = success;
                        body = result;
                        ba.raiseEvent(httpjob.this, "jobdone", httpjob.this);
                    }
                });
            }
        }).start();
        return "";
    }

    public String _getstring() throws Exception {
        return body;
    }

    public String _release() throws Exception {
        return "";
    }
}
