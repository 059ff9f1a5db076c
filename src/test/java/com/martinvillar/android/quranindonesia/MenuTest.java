/*
 * Runs once for each listed screen, given the row index of its help entry and that screen's help
 * string. The test opens the menu popup, checks the label at that row, clicks it, and expects the
 * popup to close and a dialog to show the screen's own help text. The indexes differ because each
 * menu lists a different number of rows before help.
 */
package com.martinvillar.android.quranindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

/** Every screen's menu button opens its rows; the help row shows that screen's help. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MenuTest {
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each entry is a screen class, the index of its help row and its help string resource.
        return Arrays.asList(new Object[][]{
                {AjizaActivity.class, 4, R.string.ayudaajiza},
                {AudioManagerActivity.class, 2, R.string.ayudaaudio},
                {BusquedaVersiculosActivity.class, 3, R.string.ayudabusqueda},
                {CapitulosCoranActivity.class, 4, R.string.ayudacapitulos},
                {CoranActivity.class, 3, R.string.ayudacoran},
                {FavoritosActivity.class, 4, R.string.ayudafavoritos},
                {NotasActivity.class, 3, R.string.ayudanotas},
                {TemasActivity.class, 4, R.string.ayudatemas},
                {VersiculosCapituloActivity.class, 7, R.string.ayudaversiculoscapitulo},
                {VersiculosJuzActivity.class, 6, R.string.ayudaversiculosjuz},
                {VersiculosTemaActivity.class, 3, R.string.ayudaversiculostema}});
    }

    private final Class<? extends BaseActivity> screenClass;
    private final int helpRow;
    private final int helpText;

    public MenuTest(Class<? extends BaseActivity> screenClass, int helpRow, int helpText) {
        this.screenClass = screenClass;
        this.helpRow = helpRow;
        this.helpText = helpText;
    }

    @Test
    public void helpRowShowsTheScreensHelpAndClosesThePopup() {
        BaseActivity screen = Ui.open(screenClass);
        PopupWindow popup = Ui.menu(screen);
        assertTrue(popup.isShowing());
        ListView rows = (ListView) popup.getContentView();
        // The label is checked before clicking, so a shifted index fails here instead of clicking
        // some other entry.
        assertEquals(screen.getString(R.string.ayuda), rows.getItemAtPosition(helpRow));
        // Position and id are both helpRow; idling afterwards runs the dismissal and the dialog
        // display posted to the main looper.
        rows.performItemClick(null, helpRow, helpRow);
        Ui.idle();
        assertFalse(popup.isShowing());
        Dialog dialog = Ui.dialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(helpText), Ui.message(dialog));
    }
}
