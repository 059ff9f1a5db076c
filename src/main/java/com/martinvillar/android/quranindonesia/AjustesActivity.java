/*
 * Shows the allowed font sizes as a single-choice list with the stored size checked, and stores a
 * size as soon as it is tapped.
 */
package com.martinvillar.android.quranindonesia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import utils.AppConstants;
import utils.DatabaseProvider;

import java.util.ArrayList;

/**
 * Settings: the font size of the lists, one of the allowed sizes
 */
public class AjustesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<Integer> sizes = new ArrayList<>();
        // With minimum 14, maximum 30 and step 4, the rows are 14, 18, 22, 26 and 30.
        for (int size = AppConstants.FONT_SIZE_MIN; size <= AppConstants.FONT_SIZE_MAX; size += AppConstants.FONT_SIZE_STEP) {
            sizes.add(size);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, sizes));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // indexOf gives -1 when the stored size is not one of these steps.
        list.setItemChecked(sizes.indexOf(DatabaseProvider.getFontSize(this)), true);
        // Every listed size lies within the range setFontSize accepts. Adapters read the size when
        // they are built, so lists show it once they are rebuilt.
        list.setOnItemClickListener((parent, view, position, id) -> DatabaseProvider.setFontSize(this, sizes.get(position)));
        setTitle(R.string.tamanhofuente);
        setContentView(list);
    }
}
