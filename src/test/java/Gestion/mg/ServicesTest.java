/*
 * Tests the notificacion and bateria services that main starts when their settings modes are on.
 * Each test starts main, lets its delayed service start run, builds the started service by hand,
 * then drives the app or a battery broadcast and reads the posted notification. Stopping a service
 * through main's badge is checked in the stopped-service queue.
 */
package Gestion.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** The notices and battery services, started by main as its settings say. */
public class ServicesTest extends AppTest {
    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Lets main's delayed start happen and runs the service it started. */
    static ServiceController<?> runStartedService(Class<? extends android.app.Service> service) {
        // Advancing the main looper one second lets main's delayed start fire; the service is then
        // created and given one start command by hand, since Robolectric only records the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent i = app().getNextStartedService();
        assertEquals(service.getName(), i.getComponent().getClassName());
        return Robolectric.buildService(service, i).create().startCommand(0, 1);
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static String notificationText() {
        java.util.List<Notification> all = shadowOf(notifications()).getAllNotifications();
        // Text of the first posted notification, or an empty string when none is posted, so waits
        // and checks can compare strings.
        return all.isEmpty() ? "" : String.valueOf(all.get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void noticesServiceNotifiesAnOrderAndDeletesItsFlag() throws Exception {
        // Notices mode on, battery mode off.
        writeSettings("false", "true");
        sql("insert into parametros values (1, 1)",
                "insert into maepro values (1, 'A100', 'Remera azul', 'M', '', 1, 1, null)",
                "insert into maelpv_1 values (1, 1500)", "insert into maestk_001 values (1, '         5         3')");
        main m = startMain();
        waitUntil(() -> main._statusavisos);
        assertTrue(m._bnotice.getObject().isShown());
        ServiceController<?> notices = runStartedService(notificacion.class);
        // Ordering A100 from the stock screen sets the movtemp flag that the notices service picks
        // up.
        m._bt1.getObject().performClick();
        stock s = Robolectric.buildActivity(stock.class, app().getNextStartedActivity()).setup().get();
        s._articulo.setText("A100");
        ((android.view.View) s._test.getObject()).performClick();
        waitUntil(() -> s._btn_pedir.getObject().isShown());
        s._btn_pedir.getObject().performClick();
        // The service posts the request notification and deletes the flag row, which the next wait
        // confirms.
        waitUntil(() -> notificationText().equals("Solicitud de mercadería a depósito"));
        waitUntil(() -> {
            try {
                return select("select * from movtemp").equals("[]");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        m._bnotice.getObject().performClick();
        assertEquals(notificacion.class.getName(), app().getNextStoppedService().getComponent().getClassName());
        notices.destroy(); // as Android does after the stop: its timer ticks no more
        notifications().cancelAll();
        // With the service stopped and destroyed, a new flag stays in movtemp and no notification
        // appears during five seconds of looper time.
        sql("insert into movtemp (tmpkey, tmpdet, tmpusr) values ('Notificacion', 'Y', 1)");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("", notificationText());
        assertEquals("[{\"tmpdet\":\"Y\"}]", select("select tmpdet from movtemp"));
    }

    @Test
    public void batteryServiceAlertsBelowTheSetLevel() throws Exception {
        writeSettings("true", "false");
        main m = startMain();
        waitUntil(() -> m._batalert.getObject().isShown());
        runStartedService(bateria.class);
        // A sticky broadcast at level 10 of scale 100 is 10 percent; two minutes of looper time
        // let the service read it and post the low-battery alert.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 10).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("Nivel de batería bajo: 10%", notificationText());
        // Clicking the badge stops bateria, as the stopped-service queue then shows.
        m._batalert.getObject().performClick();
        assertEquals(bateria.class.getName(), app().getNextStoppedService().getComponent().getClassName());
    }
}
