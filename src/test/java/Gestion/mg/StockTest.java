/*
 * Gives ArticleScreenTest the stock module and main's _bt1 button, then checks that after
 * searching "Remera" and clicking the row at index 1, stock shows article A100, description
 * "Remera azul" and _lbtal "M".
 */
package Gestion.mg;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import org.junit.Test;

public class StockTest extends ArticleScreenTest {
    Class<? extends Activity> module() {
        return stock.class;
    }

    ButtonWrapper button(main m) {
        return m._bt1;
    }

    @Test
    public void rowClickSearchesThatArticle() throws Exception {
        open();
        search("Remera");
        waitForRows(2);
        rows().getChildAt(1).performClick();
        waitForPanel1();
        assertEquals("A100|Remera azul|M", stock.mostCurrent._articulo.getText() + "|" + text("_descripcion") + "|" + text("_lbtal"));
    }
}
