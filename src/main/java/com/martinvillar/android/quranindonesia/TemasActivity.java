/*
 * Lists the topics from the database and opens VersiculosTemaActivity with the tapped topic's id.
 */
package com.martinvillar.android.quranindonesia;

import android.view.View;
import android.widget.AdapterView;

import adapters.SurahListAdapter;
import utils.DatabaseProvider;

/**
 * The list of topics
 */
public class TemasActivity extends BaseActivity {
    public TemasActivity() {
        super(7, R.array.menulistas, R.string.ayudatemas);
    }

    /**
     * Static forwarders to the scroll methods of a given topics screen.
     */
    public static void saveScrollPosition(TemasActivity activity) {
        activity.saveScrollPosition();
    }

    public static void restoreScrollPosition(TemasActivity activity) {
        activity.restoreScrollPosition();
    }

    @Override
    public void refreshList() {
        // getTopics returns rows of id and name, so ListItem.number holds the topic id that
        // openItem passes on.
        applyAdapter(new SurahListAdapter(this, DatabaseProvider.getTopics(this), 2));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openItem(VersiculosTemaActivity.class, position);
    }
}
