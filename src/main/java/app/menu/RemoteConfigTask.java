/*
 * Runs in the background behind a blocking progress dialog: it reads the network country from the
 * telephony service and downloads geo and config JSON, then turns them into stored preferences on
 * the UI thread. doInBackground only fills instance fields, and onPostExecute reads them, so those
 * fields carry the data between threads. Each step has its own try/catch, so a failed download or
 * a missing key skips only that setting. The activity's progressDialog, timeoutHandler and
 * configTask are shared with this task, and no result is applied unless configTask is still set
 * and not cancelled.
 */
package app.menu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.martinvillar.android.quranindonesia.CoranActivity;
import com.martinvillar.android.quranindonesia.R;

import utils.AppConstants;
import utils.DatabaseProvider;
import prefs.AppPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;

/**
 * Task that gets remote configuration info of the app
 */
public final class RemoteConfigTask extends AsyncTask<Void, Void, Void> {
    public final CoranActivity activity;
    /**
     * Null when the download or parse failed; each later read sits in a try block, so null just
     * skips that setting.
     */
    public JsonObject remoteConfig;
    public JsonObject geoInfo;
    /**
     * True only when the network country code is exactly two characters long.
     */
    public boolean countryDetected;
    public String networkCountry;
    public String rawConfig;
        
    /**
     * Reads the whole response as text, up to 1024 chars per call: a 2500-char body arrives as
     * 1024, 1024 and 452, then -1 ends the loop. Any IOException propagates, while the finally
     * block still closes the reader.
     */
    public static String readUrl(String urlString) throws IOException {
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuffer buffer = new StringBuffer();
            char[] chars = new char[1024];
            int read;
            while ((read = reader.read(chars)) != -1) {
                buffer.append(chars, 0, read); 
            }
            return buffer.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }
    
    public RemoteConfigTask(CoranActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Runs on the UI thread before doInBackground; any failure while building the dialog is
     * swallowed so the download still runs.
     */
    @Override
    public final void onPreExecute() {
        // The progress dialog's cancel listener clears this flag again.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setTitle(activity.getString(R.string.configurando));
            activity.progressDialog.setMessage(activity.getString(R.string.pleasewait));
            activity.progressDialog.setCanceledOnTouchOutside(false);
            activity.progressDialog.setIndeterminate(true);
            activity.progressDialog.setCancelable(false);
            // The dialog cannot be cancelled by the user, so this listener, built with this task
            // and code 7, fires only on a programmatic cancel, as in onPostExecute.
            activity.progressDialog.setOnCancelListener(new ConfigDialogCancelListener(this, 7));
            if (activity.progressDialog != null && activity.timeoutHandler != null) {
                // Posts message 0 after CONFIG_TIMEOUT only when a handler exists; onPostExecute
                // removes it again.
                activity.timeoutHandler.sendEmptyMessageDelayed(0, AppConstants.CONFIG_TIMEOUT);
                // Shown only if the activity is not finishing, since a dialog cannot be attached
                // to a window that is going away.
                if(!activity.isFinishing()) {
                    activity.progressDialog.show();
                }
            }
        } catch (final Exception e) { 
        }
        super.onPreExecute();
    }

    @Override
    public final Void doInBackground(Void... params) {
        networkCountry = null;
        countryDetected = false;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Uppercased with the app's locale, e.g. "id" becomes "ID". Without a network the code
            // is empty and fails the length check; a missing service throws and is caught.
            String countryID = telephonyManager.getNetworkCountryIso().toUpperCase(DatabaseProvider.getLocale());
            if(countryID != null && countryID.length() == 2) {
                networkCountry = countryID;
                countryDetected = true;
            }
        } catch (final Exception e) {
            networkCountry = null;
            countryDetected = false;
        }
        try {
            final String geoStr = RemoteConfigTask.readUrl(AppConstants.GEO_INFO_URL);
            // The cast throws if the body parses to anything other than a JSON object; that
            // exception is caught and leaves geoInfo null.
            geoInfo = (JsonObject) new JsonParser().parse(geoStr);
        } catch (Exception e) {
            geoInfo = null;
        }
        try {
            final String configUrl;
            // Devices below API 28 read a separate legacy config address.
            if(Build.VERSION.SDK_INT < 28) {
                configUrl = AppConstants.CONFIG_URL_LEGACY;
            } else {
                configUrl = AppConstants.CONFIG_URL;
            }
            rawConfig = RemoteConfigTask.readUrl(configUrl);
            remoteConfig = (JsonObject) new JsonParser().parse(rawConfig);
        } catch (Exception e) {
            remoteConfig = null;
            rawConfig = "";
        }        
        return null;
    }
    
    @Override
    public final void onPostExecute(Void result) {
        // A task that was abandoned or cancelled leaves the dialog, the timeout and the
        // preferences untouched.
        if(activity.configTask == null || activity.configTask.isCancelled()) {
            return;
        }        
        if (activity.progressDialog != null) {
            // Dialog.cancel() also runs the cancel listener set in onPreExecute.
            activity.progressDialog.cancel();
        }        
        if (activity.timeoutHandler != null) {
            activity.timeoutHandler.removeMessages(0);
        }
        String[] countryList = null;
        try {
            // A missing key or null config throws here and leaves the list null, which later
            // counts as no match.
            countryList = remoteConfig.get(AppConstants.COUNTRY_LIST_KEY).getAsString().split(AppConstants.LIST_SEPARATOR);
        } catch (final Exception e) {
        }                
        boolean countryMatch;
        try {
            if(countryList != null && countryDetected && countryList.length > 0) {
                // The match is case-sensitive: if the list splits into [ID, MY], network code ID
                // matches but id would not.
                countryMatch = Arrays.asList(countryList).contains(networkCountry);
            } else {
                countryMatch = false;
            }
        } catch(final Exception e) {
            countryMatch = false;
        }
        if(countryList != null) {
            try {
                if(geoInfo != null && countryList.length > 0) {
                    final String countryID = geoInfo.get("countryCode").getAsString();
                    // ORed in, so either the network code or the geo countryCode is enough to
                    // match.
                    countryMatch |= Arrays.asList(countryList).contains(countryID);
                } 
            } catch(final Exception e) {
            }
        }
        try {
            // Written even when false, so a failed download overwrites an earlier true match.
            AppPreferences.getPreferences(activity.getApplicationContext()).edit().putBoolean(AppConstants.COUNTRY_LIST_MATCH_KEY, countryMatch).commit();        
        } catch(final Exception e) {
        }
        try {
            final int fallbackTranslation = remoteConfig.get(AppConstants.FALLBACK_TRANSLATION_KEY).getAsInt();
            final Context context = activity.getApplicationContext();
            // Only the two known values are stored; any other number keeps the previous
            // preference.
            if (fallbackTranslation == AppConstants.FALLBACK_TRANSLATION_DEFAULT || fallbackTranslation == AppConstants.FALLBACK_TRANSLATION_ALTERNATIVE) {
                AppPreferences.getPreferences(context).edit().putInt(AppConstants.FALLBACK_TRANSLATION_PREF, fallbackTranslation).commit();
            }           
        } catch (final Exception e) {            
        }
        try {
            final int downloadAudioRateLimit = remoteConfig.get(AppConstants.AUDIO_RATE_LIMIT_KEY).getAsInt();
            final Context context = activity.getApplicationContext();
            // Values under 60000 are ignored: 30000 keeps the old setting, 120000 is stored.
            if(downloadAudioRateLimit >= 60000) {
                AppPreferences.getPreferences(context).edit().putInt(AppConstants.AUDIO_RATE_LIMIT_PREF, downloadAudioRateLimit).commit();
            }
        } catch (final Exception e) {            
        }
        // Same two-source matching as the primary list, kept apart and stored through
        // DatabaseProvider.
        String[] secondaryCountryList = null;
        try {
            secondaryCountryList = remoteConfig.get(AppConstants.SECONDARY_COUNTRY_LIST_KEY).getAsString().split(AppConstants.LIST_SEPARATOR);
        } catch (final Exception e) {
        }                
        boolean secondaryCountryMatch;
        try {
            if(secondaryCountryList != null && countryDetected && secondaryCountryList.length > 0) {
                secondaryCountryMatch = Arrays.asList(secondaryCountryList).contains(networkCountry);
            } else {
                secondaryCountryMatch = false;
            }
        } catch(final Exception e) {
            secondaryCountryMatch = false;
        }
        if(secondaryCountryList != null) {
            try {
                if(geoInfo != null && secondaryCountryList.length > 0) {
                    final String countryID = geoInfo.get("countryCode").getAsString();
                    secondaryCountryMatch |= Arrays.asList(secondaryCountryList).contains(countryID);
                }
            } catch(final Exception e) {
            }
        }
        try {        
            // Like the primary match, this is always written, so a failed download stores false.
            DatabaseProvider.setSecondaryCountryMatch(activity.getApplicationContext(), secondaryCountryMatch);
        } catch(final Exception e) {
        }
        super.onPostExecute(result);
    }    
}
