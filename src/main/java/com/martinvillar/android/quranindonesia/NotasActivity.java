package com.martinvillar.android.quranindonesia;

import quran.data.QuranLoader;
import quran.data.Verse;

import java.util.ArrayList;

/**
 * The verses that have a note, with the note under each
 */
public class NotasActivity extends BaseActivity {
    public NotasActivity() {
        super(6, R.array.menuversiculos, R.string.ayudanotas);
    }

    @Override
    protected ArrayList<Verse> loadVerses() {
        return QuranLoader.getNotes(this);
    }
}
