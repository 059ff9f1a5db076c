/*
 * Lists the chapters from the database, numbered, and opens VersiculosCapituloActivity for the
 * tapped one.
 */
package com.martinvillar.android.quranindonesia;

import android.view.View;
import android.widget.AdapterView;

import adapters.SurahListAdapter;
import quran.data.QuranLoader;

/**
 * The list of chapters
 */
public class CapitulosCoranActivity extends BaseActivity {
    public CapitulosCoranActivity() {
        super(3, R.array.menulistas, R.string.ayudacapitulos);
    }

    @Override
    public void refreshList() {
        // The first call opens the database, which fills it from its asset when it does not exist
        // yet.
        applyAdapter(new SurahListAdapter(this, QuranLoader.populateDatabase(getApplicationContext()), 0));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openItem(VersiculosCapituloActivity.class, position);
    }
}
