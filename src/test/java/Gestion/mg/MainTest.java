/*
 * Tests main's start-up against the test server: a first run with an unreachable host, a connected
 * start that reads the photo folder and price list, a rejected login, a reconnect after the server
 * stops, and the information dialog behind the settings button. A failed connection shows as an
 * error dialog, a toast and a false _conectado; a good one as a green connected button and filled
 * globals.
 */
package Gestion.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toolbar;
import anywheresoftware.b4a.sql.SQL;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {
    @Test
    public void startShowsMenuDrawerAndNoConnectionDialog() throws Exception {
        // Clears main's process-wide fields and builds main directly, without writeSettings, so
        // main writes its own default settings, which the query below reads back.
        main.initializeProcessGlobals();
        main._ghost = "127.0.0.1:1"; // first run: the defaults, with a host that answers nothing
        Robolectric.buildActivity(main.class).setup();
        dialog("Error al conectar con el servidor 127.0.0.1:1");
        main m = main.mostCurrent;
        assertEquals("Stock", m._lb1.getText());
        assertTrue(m._foot.getText().startsWith("Desarrollado por"));
        Toolbar t = (Toolbar) m._actoolbarlight1.getObject();
        assertEquals("Gestion MG", t.getTitle());
        assertEquals("Acme Software", t.getSubtitle());
        ListView l = m._menuoptions.getObject();
        // Seven drawer items: the six screens, then Salir at position 6.
        assertEquals(7, l.getCount());
        assertEquals("Catálogo", l.getItemAtPosition(2).toString());
        assertEquals("Salir", l.getItemAtPosition(6).toString());
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(main._sql1.ExecQuery("SELECT organizacion, user, database, phpfile, server FROM ajustes"));
        c.setPosition(0);
        assertEquals("Acme Software|sa|ab|stock.php|ACME", c.GetString("organizacion") + "|" + c.GetString("user")
                + "|" + c.GetString("database") + "|" + c.GetString("phpfile") + "|" + c.GetString("server"));
        c.Close();
    }

    @Test
    public void connectedStartReadsPhotoFolderAndPriceList() throws Exception {
        writeSettings("false", "false");
        // The photo folder under htdocs becomes the URL path on the configured host, and
        // parametros (1, 3) selects price list maelpv_3.
        sql("insert into movtemp values ('Ruta fotos', 'C:\\xampp\\htdocs\\fotos', 0)",
                "insert into parametros values (1, 3)");
        main m = startMain();
        waitUntil(() -> !main._listavigente.isEmpty());
        assertTrue(main._conectado);
        assertEquals(Color.rgb(0, 255, 0), ((Button) m._conected.getObject()).getCurrentTextColor());
        assertEquals("http://" + host + "/fotos/", main._rutafotos);
        assertEquals("maelpv_3", main._listavigente);
    }

    @Test
    public void wrongLoginIsNotConnected() throws Exception {
        sql("select 1"); // creates the database with the right login
        writeSettings("false", "false");
        // Only the stored password changes, so the failure comes from the login and not from the
        // host.
        settingsDb("UPDATE ajustes SET password = 'wrong'");
        Robolectric.buildActivity(main.class).setup();
        dialog("Error al conectar con el servidor " + host);
        assertEquals("Sin conexión...", ShadowToast.getTextOfLatestToast());
        assertFalse(main._conectado);
    }

    @Test
    public void conectedClickReconnectsAndStopsServicesWhenTheServerIsGone() throws Exception {
        writeSettings("true", "false");
        main m = startMain();
        waitUntil(() -> main._statusbateria);
        // Stopping the server while bateria runs makes the reconnect fail; confirming the error
        // stops that service, clears _statusbateria and turns the button white.
        server.stop();
        m._conected.getObject().performClick();
        dialog("Error al conectar con el servidor " + host).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(bateria.class.getName(), stopped.getComponent().getClassName());
        assertFalse(main._statusbateria);
        assertEquals(Color.WHITE, ((Button) m._conected.getObject()).getCurrentTextColor());
    }

    @Test
    public void settingLongClickShowsInformation() throws Exception {
        writeSettings("false", "false");
        main m = startMain();
        m._setting.getObject().performLongClick();
        waitUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        String info = shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The local address differs between machines, so the message is matched up to that label,
        // and its ending shows the public address empty.
        assertTrue(info, info.contains("Sistema de base de datos: Sql Server\nIP Host: " + host
                + "\nNombre de la base de datos: ab\nNombre del servidor: ACME\nConectado a internet: false\nIp Local: "));
        assertTrue(info, info.endsWith("Ip Pública: "));
    }
}
