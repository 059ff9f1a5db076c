/*
 * Shows the rows of the reglastajweed string array as a plain list with no tap handling. It does
 * not extend BaseActivity, so it has no menu button.
 */
package com.martinvillar.android.quranindonesia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The Tajweed rules
 */
public class TajweedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(ArrayAdapter.createFromResource(this, R.array.reglastajweed, android.R.layout.simple_list_item_1));
        setContentView(list);
    }
}
