/*
 * Lists the verses that match the query string carried by the search intent, through the base
 * verse list, and tells the user when nothing matched.
 */
package com.martinvillar.android.quranindonesia;

import android.app.SearchManager;

import quran.data.QuranLoader;
import quran.data.Verse;

import java.util.ArrayList;

/**
 * The searchable activity: the verses that contain the words searched
 */
public class BusquedaVersiculosActivity extends BaseActivity {
    public BusquedaVersiculosActivity() {
        super(2, R.array.menuversiculos, R.string.ayudabusqueda);
    }

    @Override
    protected ArrayList<Verse> loadVerses() {
        return QuranLoader.search(getIntent().getStringExtra(SearchManager.QUERY), this);
    }

    @Override
    public void refreshList() {
        super.refreshList();
        // Checked after every reload, because super.refreshList has just built the new adapter.
        if (adapter.isEmpty()) {
            showMessage(getString(R.string.sinresultados));
        }
    }
}
