/*
 * Runs the shared ArticleScreenTest checks with the inventario screen and main's _bt4 button.
 */
package Gestion.mg;

import android.app.Activity;
import anywheresoftware.b4a.objects.ButtonWrapper;

public class InventarioTest extends ArticleScreenTest {
    Class<? extends Activity> module() {
        return inventario.class;
    }

    ButtonWrapper button(main m) {
        return m._bt4;
    }
}
