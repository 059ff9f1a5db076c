/*
 * Declares pause, resume and destroy callbacks for a mediation adapter on top of
 * MediationExtrasReceiver. The nested zza class stores one int through zzdv, and zzaes copies it
 * into a fresh Bundle whose key string the private $ method builds at runtime from the static byte
 * table.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public interface MediationAdapter extends MediationExtrasReceiver {
    void onDestroy();

    void onPause();

    void onResume();

    public final class zza {
        private static final byte[] $;
        private static int $$;
        private int zzeus;

        static {
            $ = new byte[]{0, -47, 11, -65, -2, 15, -15, 1, 7, 3, -3, 11, -11, -4, 14};
            $$ = 39;
        }

        public final zza zzdv(int val) {
            this.zzeus = 1;
            // Returns this so calls can be chained before zzaes.
            return this;
        }

        public final Bundle zzaes() {
            Bundle bundle = new Bundle();
            // The key is interned, so equal keys share one String instance.
            bundle.putInt($(-$[7], $[0], $[0]).intern(), this.zzeus);
            return bundle;
        }

        // Builds a string from the byte table by running sums of its entries.
        private static String $(int cookie, int count, int alphabet) {
            int j = cookie + 4;
            int value = count * 2 + 99;
            byte[] keyList = $;
            // With alphabet 0, as zzaes passes, the output has 12 bytes.
            byte[] exitList = new byte[((alphabet * 4) + 12)];
            int last = exitList.length - 1;
            if (keyList == null) {
                value = j + last;
            }
            int n = 0;
            while (true) {
                exitList[n] = (byte) value;
                if (n == last) {
                    // The hibyte constructor turns each byte into a char whose high byte is 0.
                    return new String(exitList, 0);
                }
                j++;
                value += keyList[j];
                n += 1;
            }
        }
    }
}
