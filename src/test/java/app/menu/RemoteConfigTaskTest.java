/*
 * Checks what the main screen stores from its config fetch. Each test points the app's config and
 * geo URLs at an in-process HttpServer on a free loopback port. The server's handler blocks on a
 * latch until start supplies the bodies to return and opens it. start then builds CoranActivity,
 * waits on its configTask and drains the main looper, and the tests read the resulting preferences
 * back. The timeout test never opens the latch, so its request hangs and the looper clock is
 * advanced past CONFIG_TIMEOUT instead.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.martinvillar.android.quranindonesia.CoranActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppPreferences;
import utils.AppConstants;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/** The main screen fetches the remote config and stores what its rules accept. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTaskTest {
    /**
     * Keeps every request waiting until start has set config and countryCode. The timeout test
     * never opens it, and stop opens it so a handler that is still parked can return.
     */
    private final CountDownLatch answer = new CountDownLatch(1);
    /**
     * The preferences the assertions read; some tests seed them first to see which values a run
     * overwrites and which it leaves alone.
     */
    private final SharedPreferences prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
    private HttpServer server;
    /**
     * volatile because the server's handler thread reads what start writes on the test thread.
     */
    private volatile String config;
    private volatile String countryCode;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // Blocks until start or stop opens the latch; an interrupt ends the exchange
                // without sending any response.
                answer.await();
            } catch (InterruptedException e) {
                return;
            }
            // The geo path gets a small JSON object, for example {"countryCode": "ES"} when
            // countryCode is ES; every other path gets the config string unchanged.
            boolean geo = exchange.getRequestURI().getPath().equals("/geo");
            byte[] body = (geo ? "{\"countryCode\": \"" + countryCode + "\"}" : config).getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, so a body with multibyte characters is
            // framed correctly.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both config URLs reach the same handler, so either one gets the same body; these static
        // fields are reassigned before each test builds its screen.
        AppConstants.CONFIG_URL = host + "/config";
        AppConstants.CONFIG_URL_LEGACY = host + "/config";
        AppConstants.GEO_INFO_URL = host + "/geo";
    }

    @After
    public void stop() {
        // Opens the latch before stopping, so a handler still waiting is released rather than left
        // parked on the server thread.
        answer.countDown();
        server.stop(0);
    }

    /**
     * Waits on configTask and then idles the main looper, so whatever the task posts back to the
     * main thread has run before the asserts.
     */
    private CoranActivity start(String config, String countryCode) throws Exception {
        this.config = config;
        this.countryCode = countryCode;
        // A latch opens only once, so a second call within one test just replaces config and
        // countryCode, and the handler reads them on the next request.
        answer.countDown();
        CoranActivity activity = Robolectric.buildActivity(CoranActivity.class).setup().get();
        activity.configTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * FLAG_KEEP_SCREEN_ON is a bit in the window flags, so it is tested by masking rather than by
     * equality.
     */
    private static boolean keepsScreenOn(CoranActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void configIsStoredBehindAProgressDialogAndTheGeoCountryMatches() throws Exception {
        // The geo lookup answers ES, which is in both lists, so both match keys end true; 2 and
        // 120000 pass the storing rules checked in a later test.
        CoranActivity activity = start("{\"country_list\": \"US,ES\", \"secondary_country_list\": \"FR,ES\","
                + " \"fallback_translation\": 2, \"audio_rate_limit\": 120000}", "ES");
        // The progress dialog was shown during the fetch and is closed by the end, and
        // keep-screen-on has been cleared.
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.progressDialog));
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(keepsScreenOn(activity));
        assertTrue(prefs.getBoolean(AppConstants.COUNTRY_LIST_MATCH_KEY, false));
        assertTrue(prefs.getBoolean(AppConstants.SECONDARY_COUNTRY_MATCH_KEY, false));
        assertEquals(2, prefs.getInt(AppConstants.FALLBACK_TRANSLATION_PREF, 0));
        assertEquals(120000, prefs.getInt(AppConstants.AUDIO_RATE_LIMIT_PREF, 0));
    }

    @Test
    public void networkCountryMatchesTheListOnItsOwn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The network country is lower-case "es" while the geo lookup answers FR. The primary key
        // still matches ES, and GB matches neither country, so the secondary key stays false.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("es");
        start("{\"country_list\": \"ES\", \"secondary_country_list\": \"GB\"}", "FR");
        assertTrue(prefs.getBoolean(AppConstants.COUNTRY_LIST_MATCH_KEY, false));
        assertFalse(prefs.getBoolean(AppConstants.SECONDARY_COUNTRY_MATCH_KEY, true));
    }

    @Test
    public void onlyTheKnownTranslationsAndALimitFrom60000AreStored() throws Exception {
        // Seeds a true match flag, translation 2 and limit 70000, so the run shows which values it
        // overwrites and which it keeps.
        prefs.edit().putBoolean(AppConstants.COUNTRY_LIST_MATCH_KEY, true).putInt(AppConstants.FALLBACK_TRANSLATION_PREF, 2)
                .putInt(AppConstants.AUDIO_RATE_LIMIT_PREF, 70000).commit();
        // FR is not in the list US, so the flag is rewritten to false; translation 3 and limit
        // 59999 are refused, which leaves the seeded 2 and 70000.
        start("{\"country_list\": \"US\", \"fallback_translation\": 3, \"audio_rate_limit\": 59999}", "FR");
        assertFalse(prefs.getBoolean(AppConstants.COUNTRY_LIST_MATCH_KEY, true));
        assertEquals(2, prefs.getInt(AppConstants.FALLBACK_TRANSLATION_PREF, 0));
        assertEquals(70000, prefs.getInt(AppConstants.AUDIO_RATE_LIMIT_PREF, 0));

        // Translation 1 and limit 60000 are both accepted, so 60000 is the lowest limit stored,
        // one above the refused 59999.
        start("{\"fallback_translation\": 1, \"audio_rate_limit\": 60000}", "FR");
        assertEquals(1, prefs.getInt(AppConstants.FALLBACK_TRANSLATION_PREF, 0));
        assertEquals(60000, prefs.getInt(AppConstants.AUDIO_RATE_LIMIT_PREF, 0));
    }

    @Test
    public void unreachableServerStoresNoMatchAndClosesTheDialog() throws Exception {
        prefs.edit().putBoolean(AppConstants.COUNTRY_LIST_MATCH_KEY, true).commit();
        // With the server stopped before the screen starts, every request fails; the seeded true
        // flag must still be cleared to false.
        server.stop(0);
        // The null answers are never used, because no request reaches a handler.
        CoranActivity activity = start(null, null);
        assertFalse(prefs.getBoolean(AppConstants.COUNTRY_LIST_MATCH_KEY, true));
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(keepsScreenOn(activity));
    }

    @Test
    public void aServerThatNeverAnswersIsCancelledAfterTheTimeout() {
        // Built directly rather than through start, so the latch stays closed and the request
        // hangs; the dialog and keep-screen-on stay up while it waits.
        CoranActivity activity = Robolectric.buildActivity(CoranActivity.class).setup().get();
        assertTrue(activity.progressDialog.isShowing());
        assertTrue(keepsScreenOn(activity));
        // Advancing the main looper's clock by CONFIG_TIMEOUT runs the delayed work that cancels
        // the task and closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.CONFIG_TIMEOUT));
        assertTrue(activity.configTask.isCancelled());
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(keepsScreenOn(activity));
    }
}
