/*
 * Turns ListItem rows into one text line each for the chapter, juz and topic screens, choosing the
 * label by the type given at construction. The font size is read from the preferences once, when
 * the adapter is built, so a new size shows only after the screen makes a new adapter.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.martinvillar.android.quranindonesia.R;

import quran.data.ListItem;
import utils.DatabaseProvider;

import java.util.ArrayList;

/**
 * Rows of the chapter (type 0), juz (type 1) and topic (type 2) lists, at the font size preference
 */
public final class SurahListAdapter extends ArrayAdapter<ListItem> {
    private final int type;
    private final int fontSize;

    public SurahListAdapter(Context context, ArrayList<ListItem> items, int type) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.type = type;
        this.fontSize = DatabaseProvider.getFontSize(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        ListItem item = getItem(position);
        // Type 0 joins number and name, so chapter 2 reads as "2. " followed by its name. Type 1
        // ignores the name, which the juz rows leave null. Any other type shows the name alone.
        if (type == 0) {
            row.setText(item.number + ". " + item.name);
        } else if (type == 1) {
            row.setText(getContext().getString(R.string.juzn, item.number));
        } else {
            row.setText(item.name);
        }
        row.setTextSize(fontSize);
        return row;
    }
}
