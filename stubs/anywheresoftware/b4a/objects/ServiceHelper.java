// Stand-in for the app runtime's service helper: no starter service runs first here, so services and
// activities start at once.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public ServiceHelper(android.app.Service s) {
    }

    public static void init() {
    }

    public static class StarterHelper {
        public static boolean startFromActivity(android.app.Activity act, BA processBA, Runnable wl, boolean service) {
            return true;
        }

        public static void startServiceFromReceiver(Context c, Intent i, boolean b, Class<?> ba) {
            c.startService(i);
        }

        public static boolean startFromServiceCreate(BA ba, boolean b) {
            return true;
        }

        public static boolean onStartCommand(BA ba, Runnable r) {
            r.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
        }

        public static IntentWrapper handleStartIntent(Intent i, ServiceHelper sh, BA ba) {
            IntentWrapper w = new IntentWrapper();
            w.setObject(i);
            return w;
        }
    }
}
