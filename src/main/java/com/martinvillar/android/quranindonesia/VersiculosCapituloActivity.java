/*
 * Lists the verses of the chapter number taken from the intent, which defaults to 1, without the
 * chapter prefix. It also offers a dialog to jump to a verse.
 */
package com.martinvillar.android.quranindonesia;

import android.app.AlertDialog;
import android.os.Bundle;

import adapters.VersesAdapter;
import quran.data.QuranLoader;
import utils.AppConstants;

/**
 * The verses of a chapter
 */
public class VersiculosCapituloActivity extends BaseActivity {
    public int chapter;

    public VersiculosCapituloActivity() {
        super(8, R.array.menucapitulo, R.string.ayudaversiculoscapitulo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, because that call runs refreshList, which reads chapter.
        chapter = getIntent().getIntExtra(AppConstants.EXTRA_NUMBER, 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refreshList() {
        // Unlike the base refreshList, this neither saves nor restores the scroll place.
        adapter = new VersesAdapter(this, QuranLoader.getVerses(chapter, getApplicationContext()), -1);
        applyAdapter(adapter);
    }

    /** Lists the chapter's verse numbers; the one chosen is selected and scrolled to. */
    public void showSelectionDialog() {
        String[] numbers = new String[adapter.getCount()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = String.valueOf(adapter.getItem(i).number);
        }
        new AlertDialog.Builder(this, DIALOG_THEME).setTitle(R.string.seleccionarversiculo).setItems(numbers, (dialog, which) -> {
            // Picking entry 3 selects the row at position 3, the fourth verse listed, and then
            // scrolls to it.
            onItemClick(list, null, which, which);
            list.setSelection(which);
        }).show();
    }
}
