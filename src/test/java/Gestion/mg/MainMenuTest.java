/*
 * Tests main's menu: the six buttons, their labels and the first six drawer items each start their
 * screen, the settings button starts ajustes, and the toolbar icon and back key open, close and
 * leave the drawer. Other tests cover the exit item, the logo's long-click settings reset, the
 * footer link and the battery and notices badges. Each writes settings and starts main through
 * startMain, then reads started and stopped intents from Robolectric's shadow application, which
 * queues them without launching anything.
 */
package Gestion.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toolbar;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;

public class MainMenuTest extends AppTest {
    /**
     * Shadow of the test application, whose queues of started activities and stopped services the
     * checks take intents from.
     */
    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Clicks a view, runs pending main-thread work, then checks that the next queued intent names
     * screen and that the package manager resolves it, so the screen is declared in the manifest
     * as well as named.
     */
    static void opens(View clicked, Class<?> screen) {
        clicked.performClick();
        idle();
        Intent i = app().getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0));
    }

    @Test
    public void buttonsAndDrawerItemsOpenTheirScreens() throws Exception {
        writeSettings("false", "false");
        main m = startMain();
        // The arrays are index-aligned: button i, label i and drawer position i all lead to
        // screens[i].
        Class<?>[] screens = {stock.class, pedidos.class, catalogo.class, inventario.class, acercade.class, ajustes.class};
        View[] buttons = {m._bt1.getObject(), m._bt2.getObject(), m._bt3.getObject(), m._bt4.getObject(),
                m._bt5.getObject(), m._bt6.getObject()};
        // lb6 has no field on main, so it is found by its resource id.
        View[] labels = {m._lb1.getObject(), m._lb2.getObject(), m._lb3.getObject(), m._lb4.getObject(),
                m._lb5.getObject(), m.findViewById(R.id.lb6)};
        ListView drawer = m._menuoptions.getObject();
        for (int i = 0; i < 6; i++) {
            opens(buttons[i], screens[i]);
            opens(labels[i], screens[i]);
            // Drawer rows are clicked by position; position 6 is the exit item, which is tested
            // separately.
            drawer.performItemClick(null, i, i);
            idle();
            assertEquals(screens[i].getName(), app().getNextStartedActivity().getComponent().getClassName());
        }
        opens(m._setting.getObject(), ajustes.class);
    }

    /**
     * Returns the toolbar's first ImageButton child, taken as its navigation icon; a toolbar
     * without one fails the test.
     */
    static View navigationButton(Toolbar t) {
        for (int i = 0; i < t.getChildCount(); i++)
            if (t.getChildAt(i) instanceof ImageButton)
                return t.getChildAt(i);
        throw new AssertionError("no navigation button");
    }

    @Test
    public void navigationIconAndBackKeyDriveTheDrawer() throws Exception {
        writeSettings("false", "false");
        main m = startMain();
        // The drawer panel is the ListView's grandparent, so its visibility shows whether the
        // drawer is open.
        View left = (View) m._menuoptions.getObject().getParent().getParent();
        View nav = navigationButton((Toolbar) m._actoolbarlight1.getObject());
        // Each click of the icon toggles the drawer: open, closed, then open again for the
        // back-key check.
        nav.performClick();
        assertTrue(left.isShown());
        nav.performClick();
        assertFalse(left.isShown());
        nav.performClick();
        // With the drawer open, back only closes it; a second back, with the drawer closed,
        // finishes main.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(left.isShown());
        assertFalse(m.isFinishing());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(m.isFinishing());
    }

    @Test
    public void salirAsksThenStopsServicesAndEndsTheApp() throws Exception {
        // Battery mode on, so a bateria service is running for the exit path to stop.
        writeSettings("true", "false");
        main m = startMain();
        waitUntil(() -> main._statusbateria);
        // Position 6 is Salir; declining keeps main open, accepting stops bateria, finishes main
        // and kills the process.
        m._menuoptions.getObject().performItemClick(null, 6, 6);
        dialog("¿Desea salir de la aplicación?").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(m.isFinishing());
        m._menuoptions.getObject().performItemClick(null, 6, 6);
        dialog("¿Desea salir de la aplicación?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(bateria.class.getName(), app().getNextStoppedService().getComponent().getClassName());
        assertTrue(m.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void logoLongClickResetsTheSettingsOnlyOnSi() throws Exception {
        writeSettings("false", "false");
        main m = startMain();
        // Changes two settings so a reset would be visible; declining the prompt leaves them as
        // they are.
        settingsDb("UPDATE ajustes SET organizacion = 'Otra', user = 'x'");
        m._logo.getObject().performLongClick();
        dialog("¿Desea inicializar los ajustes?").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Otra", setting("organizacion"));
        main._ghost = host; // the defaults, pointing at the stand-in
        main._conectado = false;
        m._logo.getObject().performLongClick();
        dialog("¿Desea inicializar los ajustes?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting rewrites ajustes with defaults and reconnects; waiting for _conectado, cleared
        // just before, makes the check run after that reconnect.
        waitUntil(() -> main._conectado);
        assertEquals("Acme Software|sa|" + host, setting("organizacion") + "|" + setting("user") + "|" + setting("host"));
    }

    @Test
    public void footOpensTheDevelopersSite() throws Exception {
        writeSettings("false", "false");
        main m = startMain();
        // The footer starts an ACTION_VIEW intent for the developer's site rather than an app
        // screen.
        m._foot.getObject().performClick();
        Intent i = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://www.acme-software.example", i.getDataString());
    }

    @Test
    public void batalertAndBnoticeShowOnlyWhileTheirModesRunAndTurnThemOff() throws Exception {
        writeSettings("false", "false");
        main m = startMain();
        assertFalse(m._batalert.getObject().isShown() || m._bnotice.getObject().isShown());
        // Turns both modes on in the stored settings; _senajustes and a pause and resume make main
        // read them again and show both badges.
        settingsDb("UPDATE ajustes SET bateriamodo = 'true', avisosmodo = 'true'");
        main._senajustes = true; // as a save in ajustes leaves it
        mainController.pause().resume();
        waitUntil(() -> m._batalert.getObject().isShown());
        // Each badge click writes its mode back to false, stops its service and hides itself,
        // leaving both of main's mode flags false.
        m._batalert.getObject().performClick();
        assertEquals("false", setting("bateriamodo"));
        assertEquals(bateria.class.getName(), app().getNextStoppedService().getComponent().getClassName());
        assertFalse(m._batalert.getObject().isShown());
        m._bnotice.getObject().performClick();
        assertEquals("false", setting("avisosmodo"));
        assertNotNull(app().getNextStoppedService());
        assertFalse(m._bnotice.getObject().isShown());
        assertFalse(main._modobateria || main._modoavisos);
    }
}
