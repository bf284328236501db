/*
 * Shared tests for the two article screens, stock and inventario. A subclass names the module and
 * main's button that opens it. Every helper reads the screen's public fields by reflection, so the
 * same code runs on both. open seeds the server with a parameter row, three article rows, prices
 * and stock, starts main, waits for its list and starts the screen from the intent main's button
 * sends. The tests cover searching by code and by description, a failed request, barcode scans,
 * the row image link, placing an order, and the clear and exit tabs.
 */
package Gestion.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import de.amberhome.objects.appcompat.ACEditTextWrapper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The jobs that stock and inventario both offer, run through each module's own code. */
public abstract class ArticleScreenTest extends AppTest {
    /** The module under test and main's button that opens it. */
    abstract Class<? extends Activity> module();

    abstract ButtonWrapper button(main m);

    Activity screen;

    /**
     * Reads a public field by name from the module class. The unchecked cast means a wrong type
     * fails only where the value is used.
     */
    @SuppressWarnings("unchecked")
    <T> T f(String field) throws Exception {
        return (T) module().getField(field).get(screen);
    }

    /** Opens the screen from main's button, with articles, prices and stock on the server. */
    void open() throws Exception {
        writeSettings("false", "false");
        // Each stock value holds two right-aligned ten-character numbers. A100 M has 5 and 3,
        // which the screen shows as 8; B200 has 1 and 1, shown as 2; A100 L has 0 and 0, shown as
        // stock 0 in red.
        sql("insert into parametros values (1, 1)",
                "insert into maepro values (1, 'A100', 'Remera azul', 'M', '7790001', 1, 1, null)",
                "insert into maepro values (2, 'A100', 'Remera azul', 'L', '7790002', 1, 1, null)",
                "insert into maepro values (3, 'B200', 'Pantalon gris', '42', '7790003', 1, 1, null)",
                "insert into maelpv_1 values (1, 1500), (2, 1600.5), (3, 2000)",
                "insert into maestk_001 values (1, '         5         3'), (2, '         0         0'), "
                        + "(3, '         1         1')");
        startMain();
        // Main's article list has to be loaded before the screen opens.
        waitUntil(() -> !main._listavigente.isEmpty());
        show();
    }

    /** Opens (another) screen from main's button. */
    void show() throws Exception {
        button(main.mostCurrent).getObject().performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The screen is built from the captured intent, so it gets whatever main put in it.
        screen = Robolectric.buildActivity(module(), i).setup().get();
        idle();
    }

    void search(String text) throws Exception {
        ((ACEditTextWrapper) f("_articulo")).setText(text);
        ((View) this.<Object>f("_test").getClass().getMethod("getObject").invoke(f("_test"))).performClick();
    }

    String text(String label) throws Exception {
        return ((LabelWrapper) f(label)).getText();
    }

    void waitForPanel1() throws Exception {
        waitUntil(() -> {
            try {
                return ((PanelWrapper) f("_panel1")).getObject().isShown();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    ViewGroup rows() throws Exception {
        return ((customlistview) f("_grilla1")).items;
    }

    void waitForRows(int n) throws Exception {
        waitUntil(() -> {
            try {
                return rows().getChildCount() == n;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    View tab(int n) throws Exception {
        // Tabs are numbered from 1 here: tab 1 exits, tab 2 clears and tab 5 scans.
        return ((wobblemenu) f("_wobblemenu1")).tabs[n - 1];
    }

    @Test
    public void searchByCodeShowsTheArticleByDescriptionListsRowsAndUnknownSaysSo() throws Exception {
        open();
        search("A100");
        waitForPanel1();
        // Searching the code A100 shows the M row in the panel, with the price formatted to two
        // decimals and a thousands separator, and stock 5 plus 3.
        assertEquals("Remera azul|M|$ 1,500.00|8", text("_descripcion") + "|" + text("_lbtal") + "|"
                + text("_lbpun") + "|" + text("_lbstk"));
        assertTrue(((ButtonWrapper) f("_btn_pedir")).getObject().isShown());
        // The description matches both A100 rows, so the list shows two rows and the panel says
        // several articles. Row 1 is size L at 1600.5, shown as "$ 1,600.50 ".
        search("Remera");
        waitForRows(2);
        assertEquals("Varios artículos", text("_descripcion"));
        View row = rows().getChildAt(1);
        assertTrue(byText(row, "A100 / L") != null && byText(row, "$ 1,600.50 ") != null);
        assertEquals(Color.RED, ((TextView) byText(row, "Stock 0 ")).getCurrentTextColor());
        search("ZZZ");
        dialog("EL ARTICULO NO FUE HALLADO");
    }

    @Test
    public void failedRequestFindsNothing() throws Exception {
        open();
        // With the server stopped, the failed request is reported with the same not-found dialog
        // as an unknown code.
        server.stop();
        search("A100");
        dialog("EL ARTICULO NO FUE HALLADO");
    }

    Intent scan() throws Exception {
        tab(5).performClick();
        Intent i = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", i.getAction());
        return i;
    }

    @Test
    public void scanLooksUpTheBarcode() throws Exception {
        open();
        // The barcode 7790003 is looked up and fills the code field with B200.
        shadowOf(screen).receiveResult(scan(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "7790003"));
        waitForPanel1();
        assertEquals("B200|Pantalon gris|$ 2,000.00|2", ((ACEditTextWrapper) f("_articulo")).getText() + "|"
                + text("_descripcion") + "|" + text("_lbpun") + "|" + text("_lbstk"));
        // An unknown barcode shows a toast instead of a dialog. A cancelled scan then clears the
        // code field even though it held B200.
        shadowOf(screen).receiveResult(scan(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "0000"));
        waitUntil(() -> "EL ARTICULO NO EXISTE".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((ACEditTextWrapper) f("_articulo")).setText("B200");
        shadowOf(screen).receiveResult(scan(), Activity.RESULT_CANCELED, null);
        assertEquals("", ((ACEditTextWrapper) f("_articulo")).getText());
    }

    @Test
    public void rowImageOpensActualizarWithThatArticle() throws Exception {
        open();
        search("Remera");
        waitForRows(2);
        View row = rows().getChildAt(1);
        ImageView img = null;
        // The image is looked up among the children of the row's first child.
        for (int i = 0; i < ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildCount(); i++)
            if (((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(i) instanceof ImageView)
                img = (ImageView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(i);
        img.performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(actualizar.class.getName(), i.getComponent().getClassName());
        // actualizar reads the article from its static _tart, set to the clicked row's code.
        assertEquals("A100", actualizar._tart);
    }

    @Test
    public void orderInsertsItFlagsTheBranchAndClearsOrSaysItFailed() throws Exception {
        open();
        search("A100");
        waitForPanel1();
        ((ButtonWrapper) f("_btn_pedir")).getObject().performClick();
        // The toast text is matched exactly as the app writes it.
        waitUntil(() -> "PEDIDO RELIZADO: Artículo A100 Talle M".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitUntil(() -> {
            try {
                return ((ACEditTextWrapper) f("_articulo")).getText().isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The order row carries branch 1 from the settings row, and the Notificacion row in
        // movtemp is flagged with Y for user 1.
        String ped = select("select pedart, peddes, pedtal, pedsuc from movped");
        assertEquals("[{\"pedart\":\"A100\",\"peddes\":\"Remera azul\",\"pedtal\":\"M\",\"pedsuc\":\"1\"}]", ped);
        assertEquals("[{\"tmpdet\":\"Y\",\"tmpusr\":1}]", select("select tmpdet, tmpusr from movtemp where tmpkey = 'Notificacion'"));
        assertFalse(((PanelWrapper) f("_panel1")).getObject().isShown());
        // Deleting movtemp and dropping movped makes the next order fail on the server. The test
        // then expects an error dialog, no new toast, the code kept and no flag written.
        sql("delete from movtemp", "drop table movped");
        search("B200");
        waitForPanel1();
        int toasts = ShadowToast.shownToastCount();
        ((ButtonWrapper) f("_btn_pedir")).getObject().performClick();
        dialog("Error al conectar con el servidor " + host);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("B200", ((ACEditTextWrapper) f("_articulo")).getText());
        assertEquals("[]", select("select tmpdet from movtemp"));
    }

    @Test
    public void limpiarClearsAndSalirAndNavigationClose() throws Exception {
        open();
        search("A100");
        waitForPanel1();
        tab(2).performClick();
        // The clear tab empties the code, the description and the price and hides the panel.
        assertEquals("||", ((ACEditTextWrapper) f("_articulo")).getText() + "|" + text("_descripcion") + "|" + text("_lbpun"));
        assertFalse(((PanelWrapper) f("_panel1")).getObject().isShown());
        tab(1).performClick();
        assertTrue(screen.isFinishing());
        // show opens a new instance so the toolbar's navigation button can be checked on its own.
        show();
        MainMenuTest.navigationButton((Toolbar) ((de.amberhome.objects.appcompat.ACToolbarLightWrapper) f("_actoolbarlight1")).getObject()).performClick();
        assertTrue(screen.isFinishing());
    }
}
