/*
 * Tests the ajustes settings screen the way a user reaches it. Each test writes a settings row and
 * two branches into the server, starts main and clicks its settings button. It then starts ajustes
 * from the captured intent and waits until the branch spinner is filled. The tests cover stored
 * values, the offline branch fallback, battery switch visibility, server presets, saving on exit,
 * the changed flag set by _guardar_click, QR scanning and the scanner store link.
 */
package Gestion.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.Toolbar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AjustesTest extends AppTest {
    /**
     * Kept so a test can pause main and later resume it to see it reconnect.
     */
    ActivityController<main> mainScreen;

    /** Opens ajustes from main's Ajustes button, as the user does, and waits until its form is filled. */
    ajustes open(boolean connected) throws Exception {
        // Battery mode off and notices on; backKeyWithNothingChangedSavesNothing reads the notices
        // value back.
        writeSettings("false", "true");
        sql("insert into maesuc values (1, 'Central')", "insert into maesuc values (2, 'Norte')");
        // Stopping the server before main starts makes its connection test fail, so the error
        // dialog must be dismissed before continuing.
        if (!connected)
            server.stop();
        mainScreen = Robolectric.buildActivity(main.class).setup();
        if (connected)
            waitUntil(() -> main._conectado);
        else
            dialog("Error al conectar con el servidor " + host).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        main.mostCurrent._bt6.getObject().performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Main is paused before ajustes is built, as a real launch would do.
        mainScreen.pause();
        Robolectric.buildActivity(ajustes.class, i).setup();
        // The spinner is filled asynchronously; waiting for a selection ensures the form has its
        // values.
        waitUntil(() -> ajustes.mostCurrent != null && ajustes.mostCurrent._spsuc.getSize() > 0
                && ajustes.mostCurrent._spsuc.getSelectedIndex() >= 0);
        return ajustes.mostCurrent;
    }

    @Test
    public void opensWithTheStoredSettingsAndTheServersBranches() throws Exception {
        ajustes a = open(true);
        // Expected values come from writeSettings and the test's host; the empty password is left
        // out of the check.
        assertEquals("Acme Software|" + host + "|sa|ab|1433|stock.php|ACME", a._organizacion._gettext() + "|"
                + a._host1._gettext() + "|" + a._user._gettext() + "|" + a._database._gettext() + "|"
                + a._puerto._gettext() + "|" + a._phpfiletxt._gettext() + "|" + a._servertxt._gettext());
        // The stored inactividad of 3 selects index 3.
        assertEquals(3, a._inactividad.getSelectedIndex());
        assertFalse(a._modobateria.getChecked());
        assertEquals("15", a._nivelbateria.GetItem(a._nivelbateria.getSelectedIndex()));
        assertEquals("2", a._minutosbateria.GetItem(a._minutosbateria.getSelectedIndex()));
        assertEquals(2, a._spsuc.getSize());
        assertEquals("Central", a._spsuc.GetItem(a._spsuc.getSelectedIndex()));
    }

    @Test
    public void offlineOffersTheSingleBranchOne() throws Exception {
        ajustes a = open(false);
        // Without the server, the only branch offered is the stored sucursal 1.
        assertEquals(1, a._spsuc.getSize());
        assertEquals("1", a._spsuc.GetItem(0));
    }

    @Test
    public void batterySwitchShowsAndHidesItsSettings() throws Exception {
        ajustes a = open(true);
        // The switch starts off, as stored, so its settings start hidden.
        assertFalse(a._nivelbateria.getObject().isShown());
        a._modobateria.getObject().performClick();
        assertTrue(a._nivelbateria.getObject().isShown() && a._minutosbateria.getObject().isShown()
                && a._label1.getObject().isShown() && a._label2.getObject().isShown());
        a._modobateria.getObject().performClick();
        assertFalse(a._minutosbateria.getObject().isShown() || a._label2.getObject().isShown());
    }

    @Test
    public void serverPresetFillsTheConnectionFields() throws Exception {
        ajustes a = open(true);
        ((Spinner) a._servidores.getObject()).setSelection(1);
        idle();
        assertEquals("www.gestion.example|3306|stock.php|MG", a._host1._gettext() + "|" + a._puerto._gettext()
                + "|" + a._phpfiletxt._gettext() + "|" + a._servertxt._gettext());
    }

    @Test
    public void salirSavesChangesAndMainReconnectsWithThem() throws Exception {
        ajustes a = open(true);
        a._organizacion._settext("Nueva");
        a._database._settext("cd");
        Toolbar t = (Toolbar) a._actoolbarlight1.getObject();
        MainMenuTest.navigationButton(t).performClick();
        assertTrue(a.isFinishing());
        assertEquals("Nueva|cd", setting("organizacion") + "|" + setting("database"));
        // Clearing _conectado makes the wait prove that main connected again on resume, now using
        // database cd.
        main._conectado = false;
        mainScreen.resume();
        waitUntil(() -> main._conectado);
        assertEquals("cd", main._database);
    }

    @Test
    public void backKeyWithNothingChangedSavesNothing() throws Exception {
        ajustes a = open(true);
        // The key is sent directly; idle then runs the posted Back handling.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(a.isFinishing());
        assertFalse(main._senajustes);
        assertEquals("true", setting("avisosmodo")); // the UPDATE would have blanked it
    }

    @Test
    public void eachChangedFieldMarksTheSettingsChanged() throws Exception {
        ajustes a = open(true);
        sd_textview[] fields = {a._organizacion, a._host1, a._user, a._password, a._database, a._puerto,
                a._phpfiletxt, a._servertxt};
        for (sd_textview f : fields) {
            String before = f._gettext();
            f._settext(before + "x");
            ajustes._guardar_click();
            assertTrue(main._senajustes);
            f._settext(before);
            ajustes._guardar_click();
            assertFalse(main._senajustes);
        }
        a._modobateria.setChecked(true);
        ajustes._guardar_click();
        assertTrue(main._senajustes);
        a._modobateria.setChecked(false);
        a._inactividad.setSelectedIndex(0);
        ajustes._guardar_click();
        assertTrue(main._senajustes);
    }

    /**
     * Clicks the scan button and returns the barcode-scan intent started for a result.
     */
    Intent scan(ajustes a) {
        a._escanear.getObject().performClick();
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", i.getAction());
        return i;
    }

    @Test
    public void scannedQrFillsTheFieldsOtherTextFailsAndCancelChangesNothing() throws Exception {
        ajustes a = open(true);
        // The scan text is split on the bar. After the leading field come organization, a number
        // kept in _sv, host, user, password, database, port and server name. The PHP file stays
        // stock.php.
        shadowOf(a).receiveResult(scan(a), Activity.RESULT_OK, new Intent()
                .putExtra("SCAN_RESULT", "MG|Org QR|2|10.0.0.9|u1|p1|db1|1500|SRV").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        idle();
        assertEquals("Org QR|10.0.0.9|u1|p1|db1|1500|stock.php|SRV", a._organizacion._gettext() + "|"
                + a._host1._gettext() + "|" + a._user._gettext() + "|" + a._password._gettext() + "|"
                + a._database._gettext() + "|" + a._puerto._gettext() + "|" + a._phpfiletxt._gettext() + "|"
                + a._servertxt._gettext());
        assertEquals(2, ajustes._sv);
        shadowOf(a).receiveResult(scan(a), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "hola").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        AlertDialog d = dialog("hola");
        assertEquals("RESULTADO FALLIDO", shadowOf(d).getTitle().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A cancelled scan leaves the fields from the earlier scan untouched.
        shadowOf(a).receiveResult(scan(a), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Org QR|10.0.0.9", a._organizacion._gettext() + "|" + a._host1._gettext());
    }

    @Test
    public void label3OpensTheScannersStorePage() throws Exception {
        ajustes a = open(true);
        // The label starts a view intent for the scanner's store page.
        a._label3.getObject().performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.srowen.bs.android", i.getDataString());
    }
}
