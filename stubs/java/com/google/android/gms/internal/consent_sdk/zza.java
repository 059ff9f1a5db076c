package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Stand-in for the consent SDK's entry point, which no reachable registry serves. There is no
 * consent service here, so the privacy options form answers its listener with an error that says so.
 */
public final class zza {
    public static final String NO_FORM_MESSAGE = "No privacy options form is available: there is no consent service in this build";

    public static zza zza(Context context) {
        return new zza();
    }

    /** The consent information, which opens the privacy options form. */
    public zza zzc() {
        return this;
    }

    /** Shows the privacy options form; with none to show, the listener gets an error. */
    public void zze(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(NO_FORM_MESSAGE));
    }
}
