/*
 * Tests the catalogo screen end to end: each test seeds the server tables, starts main, opens the
 * catalogue from main's third button, then drives the filter spinners, the search, the result rows
 * and the back and refresh controls. The filter panel and the result panel share one activity, so
 * tests move between them with buscar, the toolbar's navigation icon and the back key.
 * Asynchronous loads are awaited with waitUntil on visible state, such as a spinner's size or the
 * grid's row count, rather than on fixed delays.
 */
package Gestion.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toolbar;
import de.amberhome.objects.appcompat.ACSpinnerWrapper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CatalogoTest extends AppTest {
    /**
     * The catalogo activity under test, built by open and read by every helper.
     */
    catalogo c;

    /**
     * Both settings modes are written as false, so neither the battery nor the notices service
     * starts alongside the screen.
     */
    void open() throws Exception {
        writeSettings("false", "false");
        // Seeds two providers, two rubros and three articles: A100 in sizes M and L, and B200 in
        // size 42. The parametros row (1, 1) makes main use price list maelpv_1, as (1, 3) gives
        // maelpv_3 in MainTest. Each stock value holds two right-aligned ten-character quantities,
        // and the catalogue shows their sum, so article 1 shows Stock 8 while article 2, with 0
        // and 0, counts as having no stock.
        sql("insert into parametros values (1, 1)",
                "insert into maeprv values (1, 'Acme Textil'), (2, 'Beta Jeans')",
                "insert into maerub values (1, 'Remeras', 0), (2, 'Pantalones', 0)",
                "insert into maepro values (1, 'A100', 'Remera azul', 'M', '', 1, 1, null)",
                "insert into maepro values (2, 'A100', 'Remera azul', 'L', '', 1, 1, null)",
                "insert into maepro values (3, 'B200', 'Pantalon gris', '42', '', 2, 2, null)",
                "insert into maelpv_1 values (1, 1500), (2, 1600.5), (3, 2000)",
                "insert into maestk_001 values (1, '         5         3'), (2, '         0         0'), "
                        + "(3, '         1         1')");
        startMain();
        // Waits for main's start-up queries to set _listavigente before opening the catalogue.
        waitUntil(() -> !main._listavigente.isEmpty());
        main.mostCurrent._bt3.getObject().performClick();
        // Robolectric only records the started intent, so the activity is built from that intent
        // by hand.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        c = Robolectric.buildActivity(catalogo.class, i).setup().get();
        // The stock spinner reaching three entries marks that the filters have finished loading.
        waitUntil(() -> c._spstk.getSize() == 3);
    }

    /**
     * Joins a spinner's entries with commas, so a whole list can be compared, or waited for, in
     * one check.
     */
    static String items(ACSpinnerWrapper s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.getSize(); i++)
            b.append(i == 0 ? "" : ",").append(s.GetItem(i));
        return b.toString();
    }

    ViewGroup rows() {
        return c._grilla1.items;
    }

    /**
     * Waits for both the expected row count and the refresh control of the result panel, so checks
     * never run before the results are shown.
     */
    void buscar(int rowCount) throws Exception {
        c._btbuscar.getObject().performClick();
        waitUntil(() -> rows().getChildCount() == rowCount && c._refrescar.getObject().isShown());
    }

    @Test
    public void opensWithTheFiltersFromTheServer() throws Exception {
        open();
        assertEquals("TODOS,Acme Textil,Beta Jeans", items(c._spprv));
        assertEquals("TODOS,Pantalones,Remeras", items(c._sprub));
        assertEquals("CON PRECIO", c._sppun.GetItem(c._sppun.getSelectedIndex()));
        assertEquals("EN EXISTENCIA", c._spstk.GetItem(c._spstk.getSelectedIndex()));
    }

    @Test
    public void choosingAProviderReloadsItsRubros() throws Exception {
        open();
        ((Spinner) c._spprv.getObject()).setSelection(2);
        waitUntil(() -> items(c._sprub).equals("TODOS,Pantalones"));
        ((Spinner) c._spprv.getObject()).setSelection(0);
        waitUntil(() -> items(c._sprub).equals("TODOS,Pantalones,Remeras"));
    }

    @Test
    public void buscarListsTheArticlesOrSaysThereAreNoneOrTooMany() throws Exception {
        open();
        // With the defaults, in stock and with a price, article 2 drops out for its zero stock,
        // leaving two rows.
        buscar(2);
        View row = rows().getChildAt(0);
        for (String t : new String[] {"A100 / M", "Remera azul", "$ 1,500.00", "Acme Textil - Remeras", "Stock 8"})
            assertNotNull(t, byText(row, t));
        assertEquals("Consulta 2 resultados", ((Toolbar) c._actoolbarlight1.getObject()).getSubtitle());
        // Back on the result panel returns to the filters, so the size field can be edited and
        // searched again.
        c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        c._ettal.getObject().setText("XXL");
        c._btbuscar.getObject().performClick();
        dialog("La consulta no arrojo ningun resultado");
        // Adds 201 priced, in-stock size-40 articles, ids 100 to 300, so the search matches more
        // rows than the screen accepts and it asks to narrow the search instead of listing them.
        sql("insert into maepro select x, 'Z' || x, 'Zapato', '40', '', 1, 1, null from system_range(100, 300)",
                "insert into maelpv_1 select x, 10 from system_range(100, 300)",
                "insert into maestk_001 select x, '         1         0' from system_range(100, 300)");
        c._ettal.getObject().setText("40");
        c._btbuscar.getObject().performClick();
        dialog("Reduzca la busqueda");
    }

    @Test
    public void filtersNarrowTheQuery() throws Exception {
        open();
        c._sppun.setSelectedIndex(0);
        c._spstk.setSelectedIndex(2); // without stock, any price
        // Only article 2 has zero in both quantities, so one row remains.
        buscar(1);
        assertNotNull(byText(rows().getChildAt(0), "A100 / L"));
        c._spstk.setSelectedIndex(0);
        c._ettal.getObject().setText("M;42"); // either size
        // With stock back at index 0, M matches article 1 and 42 matches article 3; article 2,
        // size L, stays out.
        buscar(2);
        assertNotNull(byText(rows().getChildAt(1), "B200 / 42"));
        c._sppun.setSelectedIndex(2); // without price: none here
        c._btbuscar.getObject().performClick();
        dialog("La consulta no arrojo ningun resultado");
        c._sppun.setSelectedIndex(1);
        c._ettal.getObject().setText("");
        c._spprv.setSelectedIndex(1); // Acme Textil
        c._sprub.setSelectedIndex(2); // Remeras
        // This provider's Remeras hold both A100 sizes, and with stock still at index 0 the
        // zero-stock L is listed second.
        buscar(2);
        assertNotNull(byText(rows().getChildAt(1), "A100 / L"));
    }

    @Test
    public void rowClickOrdersItOrSaysWhyNotAndItsImageOpensActualizar() throws Exception {
        open();
        buscar(2);
        // Row 1 is B200 size 42; ordering it shows a toast, sets a Y flag in movtemp and writes
        // the article and size into movped.
        rows().getChildAt(1).performClick();
        waitUntil(() -> "PEDIDO RELIZADO: Artículo B200 Talle 42".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitUntil(() -> {
            try {
                return select("select tmpdet from movtemp").contains("Y");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(select("select pedart, pedtal from movped").contains("\"pedart\":\"B200\",\"pedtal\":\"42\""));
        // Deleting article 3 while its row stays on screen shows that a click looks the article up
        // again before ordering.
        sql("delete from movtemp", "delete from movped", "delete from maepro where procod = 3");
        int toasts = ShadowToast.shownToastCount();
        rows().getChildAt(1).performClick(); // gone from the server: nothing is ordered
        dialog("EL ARTICULO NO FUE HALLADO");
        assertEquals("[]", select("select pedart from movped"));
        // Dropping movped makes the order insert fail: an error dialog appears, no toast is added
        // and movtemp stays empty.
        sql("drop table movped");
        rows().getChildAt(0).performClick(); // the insert fails: it says so and flags nothing
        dialog("Error al conectar con el servidor " + host);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("[]", select("select tmpdet from movtemp"));
        // The row's first child holds the article image; clicking it opens actualizar with the
        // row's code in the static _tart.
        ViewGroup item = (ViewGroup) ((ViewGroup) rows().getChildAt(0)).getChildAt(0);
        for (int i = 0; i < item.getChildCount(); i++)
            if (item.getChildAt(i) instanceof ImageView)
                item.getChildAt(i).performClick();
        assertEquals(actualizar.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("A100", actualizar._tart);
    }

    @Test
    public void refrescarRunsAgainAndBackGoesToTheFiltersThenCloses() throws Exception {
        open();
        buscar(2);
        // Gives article 2 stock, so refreshing the same query adds it as a third row without
        // returning to the filters.
        sql("update maestk_001 set stktal = '         1         0' where stkpro = 2");
        c._refrescar.getObject().performClick();
        waitUntil(() -> rows().getChildCount() == 3);
        // The navigation icon leaves the results for the filter panel without closing the screen;
        // only back on the filter panel finishes it.
        MainMenuTest.navigationButton((Toolbar) c._actoolbarlight1.getObject()).performClick();
        assertTrue(c._panel1.getObject().isShown());
        assertFalse(c._panel2.getObject().isShown() || c.isFinishing());
        c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(c.isFinishing());
    }
}
