/*
 * Helpers the screen tests share. open builds any screen from one common intent. menu clicks
 * R.id.menu and returns the latest popup Robolectric recorded, and tap uses that popup to click
 * one row. idle drains the main looper so posted work has run, and dialog and message read what
 * the latest dialog shows.
 */
package com.martinvillar.android.quranindonesia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.AppConstants;

/** What a user does on the screens: open one, open its menu, tap a row, read what shows. */
final class Ui {
    /** Opens a screen on number 1, searching for "Allah"; the main screen fetches no config. */
    static <T extends BaseActivity> T open(Class<T> screen) {
        // One intent serves every screen class; setup() then takes the activity through create,
        // start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(AppConstants.EXTRA_NUMBER, 1)
                .putExtra(SearchManager.QUERY, "Allah").putExtra(AppConstants.EXTRA_MODE, AppConstants.MODE_FROM_VERSES);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static PopupWindow menu(BaseActivity screen) {
        screen.findViewById(R.id.menu).performClick();
        idle();
        // Idling first lets the click show its popup before the latest popup window is read.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Clicks the row with position and id both set to row, then idles, so any dialog or screen the
     * row opens exists when the caller looks.
     */
    static PopupWindow tap(BaseActivity screen, int row) {
        PopupWindow popup = menu(screen);
        ((ListView) popup.getContentView()).performItemClick(null, row, row);
        idle();
        return popup;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        // The most recent dialog Robolectric recorded; callers that care whether it is still open
        // check isShowing themselves.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the standard android.R.id.message view; a dialog without that view makes this throw a
     * NullPointerException.
     */
    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
