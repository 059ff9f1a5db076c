/*
 * Lists the names of the files in the audio folder under the app's files directory. It also builds
 * an information dialog with the folder path, the file count and their total size. The list is
 * read from the folder again on each refreshList, and its rows have no tap action.
 */
package com.martinvillar.android.quranindonesia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import utils.AppConstants;

import java.io.File;
import java.util.ArrayList;

/**
 * The audio files downloaded to the app's audio folder
 */
public class AudioManagerActivity extends BaseActivity {
    public AudioManagerActivity() {
        super(1, R.array.menuaudio, R.string.ayudaaudio);
    }

    public File getAudioFolder() {
        return new File(getFilesDir(), AppConstants.AUDIO_FOLDER);
    }

    private File[] getAudioFiles() {
        File[] files = getAudioFolder().listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, so callers get
        // an empty array and show no rows and a count of 0.
        return files == null ? new File[0] : files;
    }

    @Override
    public void refreshList() {
        ArrayList<String> names = new ArrayList<>();
        for (File file : getAudioFiles()) {
            names.add(file.getName());
        }
        applyAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The files have no action of their own.
    }

    /** The folder, the number of files and their total size. */
    public Dialog createInfoDialog() {
        File[] files = getAudioFiles();
        long size = 0;
        for (File file : files) {
            // Sizes are summed in bytes, so files of 1000 and 2500 bytes give 3500.
            size += file.length();
        }
        // The format arguments are passed in order: path, file count, total bytes.
        return new AlertDialog.Builder(this, DIALOG_THEME).setTitle(R.string.informacion)
                .setMessage(getString(R.string.infoaudio, getAudioFolder().getPath(), files.length, size))
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
