/*
 * Base for the app's Robolectric tests. Before each test it resets the static lifecycle fields of
 * every module by reflection, so each test starts like a new process, and it starts a StockServer
 * on a free port. After each test the server stops. Helpers write the local settings row pointing
 * at that server, run statements and selects against it over HTTP as the app does, and drive the
 * main looper until the asynchronous answers arrive.
 */
package Gestion.mg;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stockserver.StockServer;

/** Base of the app's tests: a clean process, the server stand-in on 127.0.0.1 and the settings row pointing there. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every module whose static fields are reset; a module left out would keep state from the
     * previous test.
     */
    static final Class<?>[] MODULES = {main.class, ajustes.class, catalogo.class, inventario.class, stock.class,
            notificacion.class, pedidos.class, acercade.class, actualizar.class, bateria.class};
    StockServer server;
    String host;
    org.robolectric.android.controller.ActivityController<main> mainController;

    @Before
    public void cleanProcess() throws Exception {
        for (Class<?> c : MODULES) {
            for (String f : new String[] {"processBA", "mostCurrent", "previousOne", "processGlobalsRun",
                    "afterFirstLayout", "isFirst"}) {
                try {
                    Field fd = c.getDeclaredField(f);
                    fd.setAccessible(true);
                    // isFirst goes back to true, boolean fields to false, and processBA,
                    // mostCurrent and previousOne to null.
                    fd.set(null, f.equals("isFirst") ? (Object) true : fd.getType() == boolean.class ? (Object) false : null);
                } catch (NoSuchFieldException e) {
                    // not every module has every field
                }
            }
        }
        // Port 0 lets the server pick a free port, and host is built from the port it actually
        // got.
        server = StockServer.start(0, Files.createTempDirectory("stockserver"));
        host = "127.0.0.1:" + server.port();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The settings row as main._inicializar_ajustes writes it, pointing at the stand-in. */
    void writeSettings(String bateriamodo, String avisosmodo) {
        // The table is dropped and recreated, so the insert below is its only row. registro is
        // left out, and SQLite numbers that first row 1, which is the row setting reads.
        settingsDb("DROP TABLE IF EXISTS ajustes");
        settingsDb("CREATE TABLE ajustes (organizacion TEXT, host TEXT, user TEXT, password TEXT, database TEXT, "
                + "puerto TEXT, inactividad INTEGER, phpfile TEXT, bateriamodo INTEGER, baterianivel INTEGER, "
                + "bateriaminutos INTEGER, avisosmodo TEXT, server TEXT, sucursal INTEGER, registro INTEGER, "
                + "PRIMARY KEY(registro))");
        // The host and the two modes are bound as arguments; the password is stored empty.
        settingsDb("INSERT INTO ajustes (organizacion, host, user, password, database, puerto, inactividad, phpfile, "
                + "bateriamodo, baterianivel, bateriaminutos, avisosmodo, server, sucursal) VALUES "
                + "('Acme Software', ?, 'sa', '', 'ab', '1433', '3', 'stock.php', ?, 15, 2, ?, 'ACME', 1)",
                host, bateriamodo, avisosmodo);
    }

    /** Runs a statement on the app's local settings database. */
    static void settingsDb(String statement, Object... args) {
        // Each call opens and closes gestion.db in the app's files directory, so the app reads the
        // same file.
        SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "gestion.db"), null);
        d.execSQL(statement, args);
        d.close();
    }

    /** One column of the settings row. */
    static String setting(String column) {
        SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "gestion.db"), null);
        // Reads the single row that writeSettings created with registro 1.
        android.database.Cursor c = d.rawQuery("SELECT " + column + " FROM ajustes WHERE registro = 1", null);
        c.moveToFirst();
        String v = c.getString(0);
        c.close();
        d.close();
        return v;
    }

    /** Runs statements on the stand-in's database "ab" as the app's noselect action does. */
    void sql(String... statements) throws Exception {
        for (String st : statements) {
            // Uses the noselect action with the same user, empty password and database ab that
            // writeSettings stores. Any answer other than 200 fails the test with the server's
            // error body.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://" + host
                    + "/stock.php?action=noselect&user=sa&password=&database=ab&sql="
                    + java.net.URLEncoder.encode(st, "UTF-8")).openConnection();
            if (c.getResponseCode() != 200)
                throw new AssertionError(st + ": " + new String(c.getErrorStream().readAllBytes(), "UTF-8"));
        }
    }

    /** The answer of the stand-in to a select, as the app's select action gets it. */
    String select(String sql) throws Exception {
        // Returns the raw body, a JSON array such as [] for no rows, which tests compare as text.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://" + host
                + "/stock.php?action=select&user=sa&password=&database=ab&sql="
                + java.net.URLEncoder.encode(sql, "UTF-8")).openConnection();
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Starts main with the settings row in place and waits until its connection test is answered. */
    main startMain() throws Exception {
        // Main counts as ready only once its panelm is shown.
        mainController = org.robolectric.Robolectric.buildActivity(main.class).setup();
        waitUntil(() -> main.mostCurrent != null && main.mostCurrent._panelm.getObject() != null
                && main.mostCurrent._panelm.getObject().isShown());
        return main.mostCurrent;
    }

    /** Runs the main looper (and its clock) until cond holds; the HTTP jobs answer from other threads. */
    static void waitUntil(BooleanSupplier cond) throws InterruptedException {
        // Allows 15 seconds of real time. Each round advances the looper clock 20 ms, which runs
        // the 5 ms retries posted by the activities, and sleeps 5 ms so the server threads can
        // answer.
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    static void idle() {
        // Advances the main looper 20 ms to run runnables posted with short delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits for a dialog with this message (the latest one shown) and returns it. */
    static AlertDialog dialog(String message) throws InterruptedException {
        // Only the latest dialog is checked, so a dialog with this message that was covered by a
        // newer one is never found.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Depth-first search for the first visible TextView with exactly this text; returns null if
     * there is none.
     */
    static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown())
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }
}
