package com.google.android.gms.ads.mediation;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The extras Bundle holds the one int entry that the builder stores. */
@RunWith(RobolectricTestRunner.class)
public class MediationAdapterTest {
    @Test
    public void extrasBundleHoldsOneIntEntry() {
        Bundle extras = new MediationAdapter.zza().zzdv(1).zzaes();
        assertEquals(1, extras.size());
        assertEquals(1, extras.getInt(extras.keySet().iterator().next(), -1));
    }
}
