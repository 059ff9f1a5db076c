/*
 * Runs one font-size test for each listed screen, given the menu row of its bigger entry; smaller
 * and reset sit one and two rows below it. Before the screen opens, the first verse loaded for
 * chapter 114 gets a favourite and a note, so the favourites and notes lists have a row 0 to
 * measure. The test scrolls to the last row, steps the size up to its maximum, resets it and steps
 * it down to its minimum. At each step it checks the toast and compares row 0's text size with the
 * starting size.
 */
package com.martinvillar.android.quranindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import quran.data.QuranLoader;
import quran.data.Verse;
import utils.DatabaseProvider;

import java.util.Arrays;
import java.util.List;

/** Bigger, smaller and reset rebuild each screen's list at the new size, up to the limits. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FontSizeTest {
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // The second value is the menu row index of the bigger entry: 1 on screens with one row
        // above it, 0 where it comes first.
        return Arrays.asList(new Object[][]{
                {AjizaActivity.class, 1},
                {BusquedaVersiculosActivity.class, 0},
                {CapitulosCoranActivity.class, 1},
                {FavoritosActivity.class, 0},
                {NotasActivity.class, 0},
                {TemasActivity.class, 1},
                {VersiculosCapituloActivity.class, 1},
                {VersiculosJuzActivity.class, 1},
                {VersiculosTemaActivity.class, 0}});
    }

    private final Class<? extends BaseActivity> screenClass;
    private final int biggerRow;

    public FontSizeTest(Class<? extends BaseActivity> screenClass, int biggerRow) {
        this.screenClass = screenClass;
        this.biggerRow = biggerRow;
    }

    @Test
    public void fontRowsStepTheRowsBetweenTheLimitsAndKeepTheScroll() {
        Context context = RuntimeEnvironment.getApplication();
        // Stored before the screen opens, so the favourites and notes screens show at least one
        // row when rowTextSize reads row 0.
        Verse verse = QuranLoader.getVerses(114, context).get(0);
        DatabaseProvider.addFavourite(context, verse);
        DatabaseProvider.saveNote(context, verse, "note");
        BaseActivity screen = Ui.open(screenClass);
        // The list is scrolled to its end and allowed to settle, so the later check on the first
        // visible position shows that a font change keeps the scroll.
        screen.list.setSelection(screen.list.getCount() - 1);
        Ui.idle();
        int firstVisible = screen.list.getFirstVisiblePosition();
        float size = rowTextSize(screen);

        // One step up must toast fuenteaumentada and give a larger row text, while the first
        // visible row stays the same.
        Ui.tap(screen, biggerRow);
        assertEquals(screen.getString(R.string.fuenteaumentada), ShadowToast.getTextOfLatestToast());
        assertTrue(rowTextSize(screen) > size);
        assertEquals(firstVisible, screen.list.getFirstVisiblePosition());
        // By the fourth step up in all, the toast reports the maximum size.
        Ui.tap(screen, biggerRow);
        Ui.tap(screen, biggerRow);
        Ui.tap(screen, biggerRow);
        assertEquals(screen.getString(R.string.tamanhomaximo), ShadowToast.getTextOfLatestToast());

        // Reset, two rows below bigger, must restore exactly the starting size, compared with a
        // delta of 0.
        Ui.tap(screen, biggerRow + 2);
        assertEquals(screen.getString(R.string.fuentereiniciada), ShadowToast.getTextOfLatestToast());
        assertEquals(size, rowTextSize(screen), 0);

        // From the starting size, one step down works, and the second step down already reports
        // the minimum.
        Ui.tap(screen, biggerRow + 1);
        assertEquals(screen.getString(R.string.fuentedisminuida), ShadowToast.getTextOfLatestToast());
        assertTrue(rowTextSize(screen) < size);
        Ui.tap(screen, biggerRow + 1);
        assertEquals(screen.getString(R.string.tamanhominimo), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Row 0 is built fresh from the adapter with no view to recycle, so the size read is the one
     * the adapter now applies.
     */
    private static float rowTextSize(BaseActivity screen) {
        return ((TextView) screen.list.getAdapter().getView(0, null, screen.list)).getTextSize();
    }
}
