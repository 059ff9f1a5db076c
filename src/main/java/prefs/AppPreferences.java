/*
 * Gives every caller the same private preferences file, named "preferences", where the font size
 * and other settings are kept.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file
 */
public final class AppPreferences {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }
}
