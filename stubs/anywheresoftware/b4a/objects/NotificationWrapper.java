// Stand-in for the app runtime's notification wrapper: android.app.Notification posted through NotificationManager.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Object> {
    private static final String CHANNEL_ID = "default";
    private int icon;
    private boolean vibrate;
    private CharSequence title, body;
    private PendingIntent contentIntent;

    /**
     * Leaves vibration off and sets no sound or light, whereas the runtime's Initialize by default
     * plays the default sound, vibrates and shows the light.
     */
    public void Initialize() {
        icon = 0;
        vibrate = false;
        title = body = null;
        contentIntent = null;
    }

    public void setIcon(String s) {
        Context c = BA.applicationContext;
        icon = c.getResources().getIdentifier(s, "drawable", c.getPackageName());
    }

    public void setVibrate(boolean b) {
        vibrate = b;
    }

    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        this.title = title;
        this.body = body;
        contentIntent = null;
        if (activity instanceof Class) {
            Class<?> cls = (Class<?>) activity;
            Context c = BA.applicationContext;
            Intent i = new Intent(c, cls);
            if (Activity.class.isAssignableFrom(cls)) {
                contentIntent = PendingIntent.getActivity(c, 0, i, PendingIntent.FLAG_IMMUTABLE);
            } else if (Service.class.isAssignableFrom(cls)) {
                contentIntent = PendingIntent.getService(c, 0, i, PendingIntent.FLAG_IMMUTABLE);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void Notify(int id) {
        Context c = BA.applicationContext;
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel ch = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
            ch.enableVibration(vibrate);
            nm.createNotificationChannel(ch);
            b = new Notification.Builder(c, CHANNEL_ID);
        } else {
            b = new Notification.Builder(c);
        }
        b.setSmallIcon(icon).setContentTitle(title).setContentText(body).setContentIntent(contentIntent);
        if (vibrate) b.setDefaults(Notification.DEFAULT_VIBRATE);
        nm.notify(id, b.build());
    }
}
