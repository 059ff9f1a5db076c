/*
 * Drives the main screen through Ui. Each list row must start its section screen, and the menu
 * rows must show about, open settings and report the privacy options error. The last test builds
 * the audio screen, writes two files into its folder and expects both of its first two menu rows
 * to show that folder's info.
 */
package com.martinvillar.android.quranindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.internal.consent_sdk.zza;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import utils.DatabaseProvider;

import java.io.File;
import java.nio.file.Files;

/** The main screen's sections, about, settings and privacy options; the audio info. */
@RunWith(RobolectricTestRunner.class)
public class CoranActivityTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts from a freshly opened
     * main screen.
     */
    private final CoranActivity coran = Ui.open(CoranActivity.class);

    @Test
    public void sectionsOpenTheirScreens() {
        Class<?>[] screens = {CapitulosCoranActivity.class, AjizaActivity.class, TemasActivity.class,
                FavoritosActivity.class, NotasActivity.class, AudioManagerActivity.class};
        // Row i is clicked with position and id both set to i. getNextStartedActivity consumes the
        // intent, so each check sees only the intent from its own click.
        for (int i = 0; i < screens.length; i++) {
            coran.list.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadowOf(coran).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutShowsAClickableLink() {
        Ui.tap(coran, 1);
        TextView message = Ui.dialog().findViewById(android.R.id.message);
        // Exactly one URLSpan, together with a LinkMovementMethod, is what makes the link in the
        // message respond to taps.
        assertEquals(1, ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class).length);
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void settingsCheckTheCurrentSizeAndStoreTheChosenOne() {
        Ui.tap(coran, 2);
        // The settings screen is built from the intent the tap started; its content view is the
        // list of sizes.
        AjustesActivity settings = Robolectric.buildActivity(AjustesActivity.class, shadowOf(coran).getNextStartedActivity()).setup().get();
        ListView sizes = (ListView) shadowOf(settings).getContentView();
        // The checked row on opening must hold the stored size, and clicking row 3 must store that
        // row's value.
        assertEquals(DatabaseProvider.getFontSize(settings), sizes.getItemAtPosition(sizes.getCheckedItemPosition()));
        sizes.performItemClick(null, 3, 3);
        assertEquals(sizes.getItemAtPosition(3), DatabaseProvider.getFontSize(settings));
    }

    @Test
    public void privacyOptionsShowTheConsentServicesError() {
        Ui.tap(coran, 4);
        // zza.zze answers its listener with a FormError carrying NO_FORM_MESSAGE, so a toast with
        // that text shows the error reached the screen.
        assertEquals(zza.NO_FORM_MESSAGE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioInfoCountsTheFilesOfTheFolder() throws Exception {
        AudioManagerActivity audio = Ui.open(AudioManagerActivity.class);
        File folder = audio.getAudioFolder();
        folder.mkdirs();
        // Files of 100 and 20 bytes, so the expected info is formatted with the folder path, a
        // count of 2 and a total of 100 + 20 = 120.
        Files.write(new File(folder, "001.mp3").toPath(), new byte[100]);
        Files.write(new File(folder, "112.mp3").toPath(), new byte[20]);
        String info = audio.getString(R.string.infoaudio, folder.getPath(), 2, 120);
        // Menu rows 0 and 1 must both show the same info; each dialog is dismissed before the next
        // tap.
        for (int row = 0; row < 2; row++) {
            Ui.tap(audio, row);
            Dialog dialog = Ui.dialog();
            assertTrue(dialog.isShowing());
            assertEquals(info, Ui.message(dialog));
            dialog.dismiss();
        }
    }
}
