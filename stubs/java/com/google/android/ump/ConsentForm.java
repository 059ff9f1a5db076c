package com.google.android.ump;

/**
 * Stand-in for the consent SDK's form, which no reachable registry serves: only the listener that
 * a dismissed form answers.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
