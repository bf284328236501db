/*
 * Opens the about, orders and article-update screens the way the app does, checks what each shows
 * and that its close controls finish it. openFromMain clicks a main button, builds the activity
 * from the intent that click queued, and lets its start-up work run before returning it.
 */
package Gestion.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toolbar;
import anywheresoftware.b4a.objects.ButtonWrapper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Acerca de, Pedidos and Actualizar, opened the way the app opens them. */
public class ScreensTest extends AppTest {
    <T extends Activity> T openFromMain(ButtonWrapper button, Class<T> screen) throws Exception {
        button.getObject().performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        T a = Robolectric.buildActivity(screen, i).setup().get();
        idle();
        return a;
    }

    @Test
    public void acercadeShowsTheDeveloperAndCloses() throws Exception {
        writeSettings("false", "false");
        main m = startMain();
        acercade a = openFromMain(m._bt5, acercade.class);
        // The about screen shows the same developer line as main's footer.
        assertEquals(m._foot.getText(), a._autor.getText());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(a.isFinishing());
        // Opened again from the label this time, and closed with the toolbar icon instead of back.
        a = openFromMain(m._lb5, acercade.class);
        MainMenuTest.navigationButton((Toolbar) a._actoolbarlight1.getObject()).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pedidosListsTheBranchsOrders() throws Exception {
        writeSettings("false", "false");
        sql("insert into movped values ('A100', 'Remera azul', 'M', '1', '15/12/2026', '10:30')",
                "insert into movped values ('B200', 'Pantalon gris', '42', '2', '15/12/2026', '11:00')");
        main m = startMain();
        pedidos p = openFromMain(m._bt2, pedidos.class);
        // Of the two stored orders, only one row is expected on screen.
        waitUntil(() -> p._grilla1.items.getChildCount() == 1);
        // The row joins code and size, the description, then date and time, on separate lines.
        assertNotNull(byText(p._grilla1.items, "A100 / M\nRemera azul\n15/12/2026 10:30"));
        MainMenuTest.navigationButton((Toolbar) p._actoolbarlight1.getObject()).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void actualizarShowsTheArticleItsCallerSet() throws Exception {
        writeSettings("false", "false");
        startMain();
        // actualizar reads its article from the static _tart, which a caller sets before starting
        // it, as catalogo's image click does.
        actualizar._tart = "A100";
        actualizar a = Robolectric.buildActivity(actualizar.class,
                new Intent(RuntimeEnvironment.getApplication(), actualizar.class)).setup().get();
        idle();
        assertEquals("A100", a._articulo.getText());
        MainMenuTest.navigationButton((Toolbar) a._actoolbarlight1.getObject()).performClick();
        assertTrue(a.isFinishing());
    }
}
