/*
 * Runs each test on the chapter and juz verse screens, given the menu row of verse options;
 * Tajweed is one row below it and the Quran row three below. The options test selects list row 2,
 * adds it to favourites, then tries a blank note and a real one, checking both the stored data and
 * the adapter row. The other two tests check which screen each row starts, with which request
 * code, flags and extras.
 */
package com.martinvillar.android.quranindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import quran.data.QuranLoader;
import utils.AppConstants;

import java.util.Arrays;
import java.util.List;

/** On the chapter and juz screens: verse options, Tajweed and back to the Quran. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class VerseScreenTest {
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // The options row index for each screen; the chapter menu has one more row above options
        // than the juz menu does.
        return Arrays.asList(new Object[][]{
                {VersiculosCapituloActivity.class, 5},
                {VersiculosJuzActivity.class, 4}});
    }

    /**
     * Opened in the constructor, and the runner builds a new instance per test, so every test
     * method gets a fresh screen.
     */
    private final BaseActivity screen;
    private final int optionsRow;

    public VerseScreenTest(Class<? extends BaseActivity> screenClass, int optionsRow) {
        this.screen = Ui.open(screenClass);
        this.optionsRow = optionsRow;
    }

    @Test
    public void optionsAddTheSelectedVerseToFavouritesAndSaveOnlyANonEmptyNote() {
        // With no verse selected yet, options only shows a prompt asking for one.
        Ui.tap(screen, optionsRow);
        assertEquals(screen.getString(R.string.seleccioneversiculo), Ui.message(Ui.dialog()));

        // List row 2 becomes the selected verse, which the favourite check shows is verse number
        // 3.
        screen.list.performItemClick(null, 2, 2);
        Ui.tap(screen, optionsRow);
        AlertDialog options = (AlertDialog) Ui.dialog();
        // The options dialog is not cancelable, so it is meant to close through its items.
        assertFalse(shadowOf(options).isCancelable());
        // Item 0 adds the selected verse to favourites; item 1 opens the note dialog used below.
        shadowOf(options).clickOnItem(0);
        assertEquals(3, QuranLoader.getFavourites(screen).get(0).number);

        Ui.tap(screen, optionsRow);
        shadowOf((AlertDialog) Ui.dialog()).clickOnItem(1);
        AlertDialog note = (AlertDialog) Ui.dialog();
        ((EditText) shadowOf(note).getView()).setText("  ");
        // Text of only spaces counts as empty, so saving is refused with the notavacia toast and
        // no note is stored.
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals(screen.getString(R.string.notavacia), ShadowToast.getTextOfLatestToast());
        assertEquals(0, QuranLoader.getNotes(screen).size());

        Ui.tap(screen, optionsRow);
        shadowOf((AlertDialog) Ui.dialog()).clickOnItem(1);
        note = (AlertDialog) Ui.dialog();
        ((EditText) shadowOf(note).getView()).setText("Read daily");
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        // The note must be both stored and shown on row 2 of the adapter, so the list reflects it
        // without reopening the screen.
        assertEquals("Read daily", QuranLoader.getNotes(screen).get(0).note);
        assertEquals("Read daily", screen.adapter.getItem(2).note);
    }

    @Test
    public void tajweedRowStartsTheRulesForResultOne() {
        Ui.tap(screen, optionsRow + 1);
        // Started for a result, so the request code is captured and must be 1.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TajweedActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        TajweedActivity tajweed = Robolectric.buildActivity(TajweedActivity.class, started.intent).setup().get();
        // The rules list is the first child of the Tajweed screen's content, and its row 0 must be
        // the first string of reglastajweed.
        ListView rules = (ListView) ((ViewGroup) tajweed.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getResources().getStringArray(R.array.reglastajweed)[0], rules.getItemAtPosition(0));
    }

    @Test
    public void quranRowReturnsToTheMainScreenWithoutFetchingTheConfig() {
        // The Quran row must start the main screen with FLAG_ACTIVITY_CLEAR_TOP as the only flag
        // and MODE_FROM_VERSES as its mode extra.
        Ui.tap(screen, optionsRow + 3);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(CoranActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertEquals(AppConstants.MODE_FROM_VERSES, intent.getIntExtra(AppConstants.EXTRA_MODE, 0));
        // Built from that intent, the main screen leaves configTask null, so going back from a
        // verse screen fetches no config.
        CoranActivity coran = Robolectric.buildActivity(CoranActivity.class, intent).setup().get();
        assertNull(coran.configTask);
    }
}
