/*
 * Static queries that return the chapters, the juz list and verse lists; all but the juz list go
 * through DatabaseProvider. Verse queries pass only a WHERE condition on the verse alias v, or on
 * the note alias n, with its parameters. DatabaseProvider adds the join with notes and the order
 * by chapter and verse.
 */
package quran.data;

import android.content.Context;

import utils.DatabaseProvider;

import java.util.ArrayList;

/**
 * Reads the chapters, juz and verses of the Quran database
 */
public final class QuranLoader {
    public static final int JUZ_COUNT = 30;

    /** Opens the database, filling it on first use, and returns the chapters. */
    public static ArrayList<ListItem> populateDatabase(Context context) {
        return DatabaseProvider.getItems(context, "SELECT number, name FROM chapters ORDER BY number");
    }

    public static ArrayList<ListItem> getJuzList() {
        ArrayList<ListItem> juzList = new ArrayList<>();
        // Built in memory with null names, which the juz rows never show.
        for (int juz = 1; juz <= JUZ_COUNT; juz++) {
            juzList.add(new ListItem(juz, null));
        }
        return juzList;
    }

    public static ArrayList<Verse> getVerses(int chapter, Context context) {
        return DatabaseProvider.getVerses(context, "v.chapter = ?", String.valueOf(chapter));
    }

    public static ArrayList<Verse> getJuzVerses(int juz, Context context) {
        return DatabaseProvider.getVerses(context, "v.juz = ?", String.valueOf(juz));
    }

    public static ArrayList<Verse> getTopicVerses(int topic, Context context) {
        // A verse belongs to the topic when topic_verses has a row for that topic with the verse's
        // chapter and number.
        return DatabaseProvider.getVerses(context, "EXISTS (SELECT 1 FROM topic_verses t WHERE t.topic = ?"
                + " AND t.chapter = v.chapter AND t.verse = v.number)", String.valueOf(topic));
    }

    public static ArrayList<Verse> getFavourites(Context context) {
        return DatabaseProvider.getVerses(context, "EXISTS (SELECT 1 FROM favourites f WHERE f.chapter = v.chapter AND f.verse = v.number)");
    }

    public static ArrayList<Verse> getNotes(Context context) {
        // n comes from the left join with notes, so only verses that have a note row with text
        // pass.
        return DatabaseProvider.getVerses(context, "n.text IS NOT NULL");
    }

    /** Verses whose Arabic text or translation contains the query. */
    public static ArrayList<Verse> search(String query, Context context) {
        // The query may appear anywhere in either text. Any % or _ inside it also acts as a LIKE
        // wildcard.
        String pattern = "%" + query + "%";
        return DatabaseProvider.getVerses(context, "v.arabic LIKE ? OR v.translation LIKE ?", pattern, pattern);
    }
}
