/*
 * Covers search, verse selection and removing a favourite. The search test first checks that an
 * in-package ACTION_SEARCH resolves to the results screen, then builds that screen from search
 * intents for several queries. The selection test picks a verse from the chapter screen's chooser
 * and checks that a font change keeps it. The favourites test stores two verses, selects one and
 * removes it through the options row.
 */
package com.martinvillar.android.quranindonesia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adapters.VersesAdapter;
import quran.data.QuranLoader;
import utils.DatabaseProvider;

/** Search, verse selection and favourites' options. */
@RunWith(RobolectricTestRunner.class)
public class VersesTest {
    /**
     * Builds the results screen straight from an ACTION_SEARCH intent carrying the query.
     */
    private static BusquedaVersiculosActivity search(String query) {
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        return Robolectric.buildActivity(BusquedaVersiculosActivity.class, intent).setup().get();
    }

    @Test
    public void searchListsTheVersesWhoseTextOrTranslationMatchesOrSaysNoneMatch() {
        CapitulosCoranActivity chapters = Ui.open(CapitulosCoranActivity.class);
        Ui.tap(chapters, 0);
        // Resolving ACTION_SEARCH within the app's own package must give the results screen, so
        // searches started in the app land there.
        Intent intent = new Intent(Intent.ACTION_SEARCH).setPackage(chapters.getPackageName());
        assertEquals(BusquedaVersiculosActivity.class.getName(), chapters.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // "refuge" matches two verses, the second in chapter 114. The Arabic query matches five,
        // and "xyzzy" matches none, which also shows the sinresultados toast.
        BusquedaVersiculosActivity results = search("refuge");
        assertEquals(2, results.adapter.getCount());
        assertEquals(114, results.adapter.getItem(1).chapter);
        assertEquals(5, search("الناس").adapter.getCount());
        assertEquals(0, search("xyzzy").adapter.getCount());
        assertEquals(results.getString(R.string.sinresultados), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectionDialogHighlightsTheVerseAndAFontChangeKeepsIt() {
        VersiculosCapituloActivity chapter = Ui.open(VersiculosCapituloActivity.class);
        Ui.tap(chapter, 4);
        AlertDialog dialog = (AlertDialog) Ui.dialog();
        // Row 4 opens the chooser, which for the chapter numbered 1 by Ui.open lists 7 items.
        assertEquals(7, dialog.getListView().getCount());
        // Choosing item 5 must set selectedVerse to 5 and give row 5 SELECTED_COLOR as its
        // background.
        shadowOf(dialog).clickOnItem(5);
        assertEquals(5, chapter.adapter.selectedVerse);
        assertEquals(VersesAdapter.SELECTED_COLOR, ((ColorDrawable) chapter.adapter.getView(5, null, chapter.list).getBackground()).getColor());
        // Row 1 changes the font size and rebuilds the list; the selection must still be 5
        // afterwards.
        Ui.tap(chapter, 1);
        assertEquals(5, chapter.adapter.selectedVerse);
    }

    @Test
    public void favouritesOptionsRemoveTheSelectedVerse() {
        Context context = RuntimeEnvironment.getApplication();
        // Favourites from chapters 1 and 112. Row 0 is selected, and item 0 of options row 3
        // removes it, leaving only the chapter 112 verse.
        DatabaseProvider.addFavourite(context, QuranLoader.getVerses(1, context).get(0));
        DatabaseProvider.addFavourite(context, QuranLoader.getVerses(112, context).get(0));
        FavoritosActivity favourites = Ui.open(FavoritosActivity.class);
        favourites.list.performItemClick(null, 0, 0);
        Ui.tap(favourites, 3);
        shadowOf((AlertDialog) Ui.dialog()).clickOnItem(0);
        assertEquals(1, favourites.adapter.getCount());
        assertEquals(112, favourites.adapter.getItem(0).chapter);
    }
}
