package androidx.fragment.app;

import android.content.DialogInterface;
import android.view.WindowManager;

import app.menu.RemoteConfigTask;

/**
 * Cancel listener of the remote configuration's progress dialog: lets the screen turn off again
 */
public final class k_2 implements DialogInterface.OnCancelListener {
    public final RemoteConfigTask task;
    public final int id;

    public k_2(RemoteConfigTask task, int id) {
        this.task = task;
        this.id = id;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
