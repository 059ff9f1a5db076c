/*
 * Lists the verses tied to the topic id taken from the intent, which is 1 when absent. The extra
 * is read again on every reload.
 */
package com.martinvillar.android.quranindonesia;

import quran.data.QuranLoader;
import quran.data.Verse;
import utils.AppConstants;

import java.util.ArrayList;

/**
 * The verses of a topic
 */
public class VersiculosTemaActivity extends BaseActivity {
    public VersiculosTemaActivity() {
        super(10, R.array.menuversiculos, R.string.ayudaversiculostema);
    }

    @Override
    protected ArrayList<Verse> loadVerses() {
        return QuranLoader.getTopicVerses(getIntent().getIntExtra(AppConstants.EXTRA_NUMBER, 1), this);
    }
}
