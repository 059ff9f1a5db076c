/*
 * Main screen. It shows a fixed list of sections, where each row opens the screen at the same
 * index of SECTIONS, and builds the about dialog. Unless started with MODE_FROM_VERSES, onCreate
 * starts a RemoteConfigTask. progressDialog, timeoutHandler and configTask are public for that
 * task to use, and any message sent to timeoutHandler cancels both the task and the dialog.
 */
package com.martinvillar.android.quranindonesia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.menu.RemoteConfigTask;
import utils.AppConstants;

/**
 * The main screen: the sections of the app. It fetches the remote configuration on start.
 */
public class CoranActivity extends BaseActivity {
    /**
     * The order must match the rows of the secciones array, because a tap's position indexes this
     * array.
     */
    private static final Class<?>[] SECTIONS = {CapitulosCoranActivity.class, AjizaActivity.class, TemasActivity.class,
            FavoritosActivity.class, NotasActivity.class, AudioManagerActivity.class};
    public ProgressDialog progressDialog;
    public Handler timeoutHandler;
    public RemoteConfigTask configTask;

    public CoranActivity() {
        super(4, R.array.menucoran, R.string.ayudacoran);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Message 0: the configuration took too long, so the task and its dialog are cancelled.
        timeoutHandler = new Handler(Looper.getMainLooper(), message -> {
            configTask.cancel(true);
            progressDialog.cancel();
            return true;
        });
        // An intent without the extra reads as 0, so a normal launch fetches the configuration.
        if (getIntent().getIntExtra(AppConstants.EXTRA_MODE, 0) != AppConstants.MODE_FROM_VERSES) {
            configTask = new RemoteConfigTask(this);
            configTask.execute();
        }
    }

    @Override
    public void refreshList() {
        applyAdapter(ArrayAdapter.createFromResource(this, R.array.secciones, android.R.layout.simple_list_item_1));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, SECTIONS[position]));
    }

    public Dialog createAboutDialog() {
        // The about text is a string resource parsed as HTML, so its tags become formatting.
        return new AlertDialog.Builder(this, DIALOG_THEME).setTitle(R.string.acercade)
                .setMessage(Html.fromHtml(getString(R.string.textoacercade), Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
