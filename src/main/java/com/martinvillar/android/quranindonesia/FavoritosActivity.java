/*
 * Lists the favourite verses through the base verse list and builds the dialog that removes the
 * selected one.
 */
package com.martinvillar.android.quranindonesia;

import android.app.AlertDialog;
import android.app.Dialog;

import quran.data.QuranLoader;
import quran.data.Verse;
import utils.DatabaseProvider;

import java.util.ArrayList;

/**
 * The favourite verses
 */
public class FavoritosActivity extends BaseActivity {
    public FavoritosActivity() {
        super(5, R.array.menufavoritos, R.string.ayudafavoritos);
    }

    @Override
    protected ArrayList<Verse> loadVerses() {
        return QuranLoader.getFavourites(this);
    }

    /** Removes the selected verse from the favourites. */
    public Dialog createOptionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DIALOG_THEME).setTitle(R.string.opciones);
        // With nothing selected, the dialog only asks for a selection.
        if (adapter.selectedVerse < 0) {
            return builder.setMessage(R.string.seleccioneversiculo).create();
        }
        final Verse verse = adapter.getItem(adapter.selectedVerse);
        return builder.setItems(new String[]{getString(R.string.quitarfavorito)}, (dialog, which) -> {
            DatabaseProvider.removeFavourite(this, verse);
            showMessage(getString(R.string.favoritoquitado));
            // Reloading drops the removed verse and builds a new adapter, so the selection returns
            // to -1 while the scroll place is kept.
            refreshList();
        }).create();
    }
}
