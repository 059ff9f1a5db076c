/*
 * Builds one text row for each Verse on every verse screen and draws the row at selectedVerse in
 * SELECTED_COLOR. Screens change selectedVerse and then call notifyDataSetChanged to move the
 * highlight. The font size is read once, when the adapter is built.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.martinvillar.android.quranindonesia.R;

import quran.data.Verse;
import utils.DatabaseProvider;

import java.util.ArrayList;

/**
 * Verse rows: reference, Arabic text, translation and note, at the font size preference. The
 * selected row is highlighted.
 */
public final class VersesAdapter extends ArrayAdapter<Verse> {
    public static final int SELECTED_COLOR = 0xFFFFE082;
    /** Position of the selected row, -1 for none. */
    public int selectedVerse;
    private final boolean showChapter;
    private final int fontSize;

    /**
     * Used where rows leave out the chapter; the selection passed in replaces the -1 that the
     * other constructor sets.
     */
    public VersesAdapter(Context context, ArrayList<Verse> verses, int selectedVerse) {
        this(false, context, verses);
        this.selectedVerse = selectedVerse;
    }

    public VersesAdapter(boolean showChapter, Context context, ArrayList<Verse> verses) {
        super(context, android.R.layout.simple_list_item_1, verses);
        this.showChapter = showChapter;
        this.selectedVerse = -1;
        this.fontSize = DatabaseProvider.getFontSize(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        Verse verse = getItem(position);
        // With showChapter, verse 255 of chapter 2 starts with "2:255", and without it, with
        // "255". The Arabic text and the translation follow on their own lines.
        String text = (showChapter ? verse.chapter + ":" : "") + verse.number + "\n" + verse.arabic + "\n" + verse.translation;
        if (verse.note != null) {
            // The note line is added only for verses that have a note.
            text += "\n" + getContext().getString(R.string.nota) + ": " + verse.note;
        }
        row.setText(text);
        row.setTextSize(fontSize);
        // Both branches set a colour because rows are reused, and a recycled row would otherwise
        // keep the highlight of another position.
        row.setBackgroundColor(position == selectedVerse ? SELECTED_COLOR : Color.TRANSPARENT);
        return row;
    }
}
