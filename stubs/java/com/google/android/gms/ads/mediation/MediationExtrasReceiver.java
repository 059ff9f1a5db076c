package com.google.android.gms.ads.mediation;

/**
 * Stand-in for the Google ads SDK's MediationExtrasReceiver, which no reachable registry serves:
 * the empty marker interface that MediationAdapter extends.
 */
public interface MediationExtrasReceiver {
}
