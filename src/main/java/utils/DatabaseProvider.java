/*
 * Holds one SQLiteOpenHelper for quran.db, tied to the application context, for the queries and
 * writes of the shown code. It also reads and writes the font size and other preference values.
 * The first getDatabase call without an existing database runs onCreate, which executes the
 * statements of the quran.sql asset; after that the file is reused. getItems and getVerses turn
 * cursors into ListItem and Verse lists, and favourite and note writes are keyed by chapter and
 * verse number.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import prefs.AppPreferences;
import quran.data.ListItem;
import quran.data.Verse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The Quran database, filled from the asset quran.sql on first use, and the app's preferences
 */
public final class DatabaseProvider extends SQLiteOpenHelper {
    /**
     * Rebuilt when called with a different application context. It holds that application context,
     * not the calling activity.
     */
    private static DatabaseProvider instance;
    private final Context context;

    private DatabaseProvider(Context context) {
        super(context, "quran.db", null, 1);
        this.context = context;
    }

    public static SQLiteDatabase getDatabase(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new DatabaseProvider(application);
        }
        // getWritableDatabase opens the file and runs onCreate when the file does not exist yet.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("quran.sql")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // Statements must be separated by a semicolon at the end of a line. Blank pieces, such
            // as the text after the last statement, are skipped.
            for (String statement : out.toString(StandardCharsets.UTF_8.name()).split(";\n")) {
                if (!statement.isBlank()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // The read failure is rethrown unchecked, so opening the database fails.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /** Rows of number and name from a query with parameters. */
    public static ArrayList<ListItem> getItems(Context context, String sql, String... args) {
        ArrayList<ListItem> items = new ArrayList<>();
        // Column 0 must be an integer and column 1 the name. Try-with-resources closes the cursor.
        try (Cursor cursor = getDatabase(context).rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                items.add(new ListItem(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return items;
    }

    /** Verses with their notes, chosen by a condition with parameters on the verse v. */
    public static ArrayList<Verse> getVerses(Context context, String where, String... args) {
        ArrayList<Verse> verses = new ArrayList<>();
        // where is inserted as text, so it may refer to v and n, and its ? marks are bound to args
        // in order.
        try (Cursor cursor = getDatabase(context).rawQuery("SELECT v.chapter, v.number, v.arabic, v.translation, n.text FROM verses v"
                + " LEFT JOIN notes n ON n.chapter = v.chapter AND n.verse = v.number WHERE " + where
                + " ORDER BY v.chapter, v.number", args)) {
            while (cursor.moveToNext()) {
                verses.add(new Verse(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            }
        }
        return verses;
    }

    public static ArrayList<ListItem> getTopics(Context context) {
        return getItems(context, "SELECT id, name FROM topics ORDER BY id");
    }

    public static void addFavourite(Context context, Verse verse) {
        // OR IGNORE skips a row that would break a constraint of favourites, instead of failing.
        getDatabase(context).execSQL("INSERT OR IGNORE INTO favourites (chapter, verse) VALUES (?, ?)", new Object[]{verse.chapter, verse.number});
    }

    public static void removeFavourite(Context context, Verse verse) {
        getDatabase(context).execSQL("DELETE FROM favourites WHERE chapter = ? AND verse = ?", new Object[]{verse.chapter, verse.number});
    }

    public static void saveNote(Context context, Verse verse, String text) {
        // OR REPLACE overwrites a note row that conflicts on a key of notes. The Verse object is
        // updated too, so open lists show the note.
        getDatabase(context).execSQL("INSERT OR REPLACE INTO notes (chapter, verse, text) VALUES (?, ?, ?)", new Object[]{verse.chapter, verse.number, text});
        verse.note = text;
    }

    public static int getFontSize(Context context) {
        return AppPreferences.getPreferences(context).getInt(AppConstants.FONT_SIZE_KEY, AppConstants.FONT_SIZE_DEFAULT);
    }

    /** Stores a size between the minimum and the maximum; false for any other. */
    public static boolean setFontSize(Context context, int size) {
        // Sizes below 14 or above 30 are refused and nothing is stored.
        if (size < AppConstants.FONT_SIZE_MIN || size > AppConstants.FONT_SIZE_MAX) {
            return false;
        }
        // commit writes at once and returns whether the write succeeded.
        return AppPreferences.getPreferences(context).edit().putInt(AppConstants.FONT_SIZE_KEY, size).commit();
    }

    public static boolean increaseFontSize(Context context) {
        // At 30, 30 + 4 = 34 is out of range, so nothing is stored and false is returned.
        return setFontSize(context, getFontSize(context) + AppConstants.FONT_SIZE_STEP);
    }

    public static boolean decreaseFontSize(Context context) {
        // At 14, 14 - 4 = 10 is refused the same way.
        return setFontSize(context, getFontSize(context) - AppConstants.FONT_SIZE_STEP);
    }

    public static boolean resetPreference(String key, Context context) {
        // Removing the key makes readers fall back to their defaults, such as 18 for the font
        // size.
        return AppPreferences.getPreferences(context).edit().remove(key).commit();
    }

    /** Locale for country codes, which are ASCII whatever the user's language. */
    public static Locale getLocale() {
        return Locale.ROOT;
    }

    public static void setSecondaryCountryMatch(Context context, boolean match) {
        // Kept under SECONDARY_COUNTRY_MATCH_KEY in the same preferences file.
        AppPreferences.getPreferences(context).edit().putBoolean(AppConstants.SECONDARY_COUNTRY_MATCH_KEY, match).commit();
    }
}
