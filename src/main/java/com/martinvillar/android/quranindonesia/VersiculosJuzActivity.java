/*
 * Lists the verses of the juz number taken from the intent, which is 1 when absent, with the
 * chapter shown on each row.
 */
package com.martinvillar.android.quranindonesia;

import android.os.Bundle;

import quran.data.QuranLoader;
import quran.data.Verse;
import utils.AppConstants;

import java.util.ArrayList;

/**
 * The verses of a juz
 */
public class VersiculosJuzActivity extends BaseActivity {
    public int juz;

    public VersiculosJuzActivity() {
        super(9, R.array.menujuz, R.string.ayudaversiculosjuz);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, whose refreshList calls loadVerses.
        juz = getIntent().getIntExtra(AppConstants.EXTRA_NUMBER, 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ArrayList<Verse> loadVerses() {
        return QuranLoader.getJuzVerses(juz, this);
    }
}
