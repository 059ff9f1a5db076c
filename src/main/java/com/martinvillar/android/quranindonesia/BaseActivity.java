/*
 * Shared frame of the list screens. onCreate shows the lista layout, sends row taps to onItemClick
 * and the menu button to an ActivityHolder, then calls refreshList. The base refreshList shows
 * loadVerses in a VersesAdapter kept in adapter and keeps the scroll place. Screens that list
 * chapters, juz or topics override refreshList and onItemClick and leave adapter null. Subclasses
 * that need intent values in refreshList must read them before calling super.onCreate, because
 * refreshList runs inside it.
 */
package com.martinvillar.android.quranindonesia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import app.menu.ActivityHolder;
import adapters.VersesAdapter;
import quran.data.ListItem;
import quran.data.Verse;
import utils.AppConstants;
import utils.DatabaseProvider;

import java.util.ArrayList;

/**
 * A screen of the app: a list and the button that opens its popup menu, with what the menus call
 */
public abstract class BaseActivity extends Activity implements AdapterView.OnItemClickListener {
    /** Theme of the screens' dialogs. */
    static final int DIALOG_THEME = android.R.style.Theme_Material_Light_Dialog_Alert;
    /**
     * menuAction and menuRows go to the ActivityHolder; helpText is the message of the help
     * dialog.
     */
    private final int menuAction;
    private final int menuRows;
    private final int helpText;
    public ListView list;
    /** The verses shown, on the screens that list verses. */
    public VersesAdapter adapter;
    /**
     * The index of the first visible row and its pixel offset from the list's top padding, carried
     * from saveScrollPosition to restoreScrollPosition.
     */
    private int scrollPosition;
    private int scrollOffset;

    protected BaseActivity(int menuAction, int menuRows, int helpText) {
        this.menuAction = menuAction;
        this.menuRows = menuRows;
        this.helpText = helpText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista);
        list = findViewById(R.id.lista);
        list.setOnItemClickListener(this);
        findViewById(R.id.menu).setOnClickListener(new ActivityHolder(this, menuAction, menuRows));
        // Runs last, after list is assigned, because refreshList and its overrides use list.
        refreshList();
    }

    protected ArrayList<Verse> loadVerses() {
        // Empty by default, so a screen that overrides neither this nor refreshList shows no rows.
        return new ArrayList<>();
    }

    /** Loads the list again and shows it in a new adapter, in place. */
    public void refreshList() {
        // The place is saved before the new adapter replaces the rows and restored after, so a
        // reload keeps the reader at the same spot. The new adapter starts with no selection.
        saveScrollPosition();
        adapter = new VersesAdapter(true, this, loadVerses());
        applyAdapter(adapter);
        restoreScrollPosition();
    }

    /** A tap on a verse row selects it. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping another row moves the highlight; only screens that use the base verse adapter
        // reach this.
        adapter.selectedVerse = position;
        adapter.notifyDataSetChanged();
    }

    /** Opens the verses of the tapped chapter, juz or topic. */
    protected void openItem(Class<? extends Activity> screen, int position) {
        ListItem item = (ListItem) list.getItemAtPosition(position);
        startActivity(new Intent(this, screen).putExtra(AppConstants.EXTRA_NUMBER, item.number));
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public Dialog createHelpDialog() {
        return new AlertDialog.Builder(this, DIALOG_THEME).setTitle(R.string.ayuda).setMessage(helpText)
                .setPositiveButton(android.R.string.ok, null).create();
    }

    public void applyAdapter(ListAdapter listAdapter) {
        list.setAdapter(listAdapter);
    }

    public void saveScrollPosition() {
        scrollPosition = list.getFirstVisiblePosition();
        View first = list.getChildAt(0);
        // An empty list has no child, which gives offset 0. A first row whose top is 30 pixels
        // above a padding of 0 gives -30.
        scrollOffset = first == null ? 0 : first.getTop() - list.getPaddingTop();
    }

    public void restoreScrollPosition() {
        list.setSelectionFromTop(scrollPosition, scrollOffset);
    }

    /**
     * Options on the selected verse of the chapter and juz screens: add it to the favourites or
     * write a note on it.
     */
    public static Dialog createOptionsDialog(Activity activity, boolean cancelable) {
        final BaseActivity screen = (BaseActivity) activity;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, DIALOG_THEME).setTitle(R.string.opciones).setCancelable(cancelable);
        // Without a selected verse, the dialog only asks the user to select one.
        if (screen.adapter.selectedVerse < 0) {
            return builder.setMessage(R.string.seleccioneversiculo).create();
        }
        final Verse verse = screen.adapter.getItem(screen.adapter.selectedVerse);
        return builder.setItems(R.array.opcionesversiculo, (dialog, which) -> {
            // Item 0 of the options array adds the favourite; any other item opens the note
            // editor.
            if (which == 0) {
                DatabaseProvider.addFavourite(activity, verse);
                screen.showMessage(activity.getString(R.string.favoritoagregado));
            } else {
                final EditText input = new EditText(activity);
                // The editor starts with the verse's current note, so saving replaces it.
                input.setText(verse.note);
                new AlertDialog.Builder(activity, DIALOG_THEME).setTitle(R.string.escribirnota).setView(input)
                        .setPositiveButton(android.R.string.ok, (noteDialog, button) -> {
                            String text = input.getText().toString().trim();
                            // Blank or whitespace-only text only shows a message, and the existing
                            // note is kept.
                            if (text.isEmpty()) {
                                screen.showMessage(activity.getString(R.string.notavacia));
                            } else {
                                DatabaseProvider.saveNote(activity, verse, text);
                                // saveNote also sets verse.note, so redrawing shows the new note
                                // without reloading the list.
                                screen.adapter.notifyDataSetChanged();
                                screen.showMessage(activity.getString(R.string.notaguardada));
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
            }
        }).create();
    }
}
