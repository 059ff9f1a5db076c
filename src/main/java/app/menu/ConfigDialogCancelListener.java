package app.menu;

import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * Cancel listener of the remote configuration's progress dialog: lets the screen turn off again
 */
public final class ConfigDialogCancelListener implements DialogInterface.OnCancelListener {
    public final RemoteConfigTask task;
    public final int id;

    public ConfigDialogCancelListener(RemoteConfigTask task, int id) {
        this.task = task;
        this.id = id;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
