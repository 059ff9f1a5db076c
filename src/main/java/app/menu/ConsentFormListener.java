package app.menu;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.martinvillar.android.quranindonesia.CoranActivity;

/**
 * Listener of the privacy options form opened from the main screen's menu
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MenuItemClickListener menuItemClickListener;
    public final int requestCode;

    public ConsentFormListener(MenuItemClickListener menuItemClickListener, int requestCode) {
        this.menuItemClickListener = menuItemClickListener;
        this.requestCode = requestCode;
    }

    /** An error that the form reports is shown to the user. */
    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            CoranActivity activity = (CoranActivity) ((ActivityHolder) menuItemClickListener.clickListener).activity;
            activity.showMessage(formError.getMessage());
        }
    }
}
