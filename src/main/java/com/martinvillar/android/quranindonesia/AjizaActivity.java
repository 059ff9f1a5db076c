/*
 * Lists juz 1 to 30, which QuranLoader builds in memory without a database query, and opens
 * VersiculosJuzActivity with the tapped juz number.
 */
package com.martinvillar.android.quranindonesia;

import android.view.View;
import android.widget.AdapterView;

import adapters.SurahListAdapter;
import quran.data.QuranLoader;

/**
 * The list of the 30 juz
 */
public class AjizaActivity extends BaseActivity {
    public AjizaActivity() {
        super(0, R.array.menulistas, R.string.ayudaajiza);
    }

    @Override
    public void refreshList() {
        applyAdapter(new SurahListAdapter(this, QuranLoader.getJuzList(), 1));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 holds the ListItem numbered 1, so it opens juz 1.
        openItem(VersiculosJuzActivity.class, position);
    }
}
