/*
 * These Robolectric tests cover the station switches in SettingsDetailActivity and the start-up
 * code in MainActivity that reacts to them. The switches write the booleans "switch_gta",
 * "switch_coburg" and "switch_collingwood" into the "zoomer" preferences. Some tests seed those
 * preferences before launch; the tests then read the "flag" extra of the intent queued on
 * MainActivity's shadow, and the views of the RadioActivity it starts. The "radio_page_on"
 * preference is checked as a block on the launch-time start that still leaves manual taps working.
 */
package com.evvarel.android.newclassicalfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.AppDriver;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.features.radio.RadioActivity;
import com.evvarel.android.features.radio.RadioFragment;
import com.evvarel.android.features.radio.RadioStationViewModel;
import com.evvarel.android.settings.SettingsActivity;
import com.evvarel.android.settings.SettingsDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The station preference of .newclassicalfm: its switches in the settings, and the station they
 * open from the radio screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StationPreferenceTest {

    @Test
    public void stationSwitchesWriteTheirPreferenceAndStayExclusive() {
        MainActivity main = AppDriver.launch();
        // The settings icon belongs to RadioFragment, so the test first waits until that fragment
        // holds the container.
        AppDriver.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RadioFragment);
        ((RadioFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).img_setting.performClick();
        SettingsActivity settings = AppDriver.next(main);
        assertEquals(View.VISIBLE, settings.linear_station_preference.getVisibility());

        settings.linear_station_preference.performClick();
        SettingsDetailActivity detail = AppDriver.next(settings);
        // Opened from the station row, the detail screen shows the station section and hides the
        // stream section.
        assertEquals(View.GONE, detail.linear_stream.getVisibility());
        SharedPreferences pref = main.getSharedPreferences("zoomer", Context.MODE_PRIVATE);

        // Turning on gta and then collingwood leaves only collingwood on, both in the preferences
        // and on screen, because switching one station on turns the others off.
        detail.gta_switch.performClick();
        detail.collingwood_switch.performClick();
        assertStations(detail, pref, false, false, true);

        // Turning the chosen station off leaves none on.
        detail.collingwood_switch.performClick();
        assertStations(detail, pref, false, false, false);
    }

    private static void assertStations(SettingsDetailActivity detail, SharedPreferences pref,
                                       boolean gta, boolean coburg, boolean collingwood) {
        // Each default is the opposite of the expected value, so a key that was never written
        // fails instead of matching by chance. Expecting false with the key absent reads true and
        // fails.
        assertEquals(gta, pref.getBoolean("switch_gta", !gta));
        assertEquals(coburg, pref.getBoolean("switch_coburg", !coburg));
        assertEquals(collingwood, pref.getBoolean("switch_collingwood", !collingwood));
        // The switches on screen must agree with the stored values, not just the preferences.
        assertEquals(gta, detail.gta_switch.isChecked());
        assertEquals(coburg, detail.coburg_switch.isChecked());
        assertEquals(collingwood, detail.collingwood_switch.isChecked());
    }

    @Test
    public void firstStationSwitchedOnOpensItsAudioOnlyPlayer() {
        // commit() writes synchronously, so the values are stored before MainActivity reads them
        // at launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("zoomer", Context.MODE_PRIVATE).edit()
                .putBoolean("switch_coburg", true).putBoolean("switch_collingwood", true).commit();
        MainActivity main = AppDriver.launch();
        AppDriver.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // With gta off, coburg is the first station switched on, and the queued start carries
        // "radio2".
        assertEquals("radio2", intent.getStringExtra("flag"));

        RadioActivity radio = AppDriver.start(intent);
        // The wait is on MainActivity's player, since it is what plays once RadioActivity opens.
        AppDriver.idleUntil(() -> main.mExoPlayer.isPlaying());
        // The audio-only layout hides the video label and shows the FM selectors.
        assertEquals(View.GONE, radio.txt_video.getVisibility());
        assertEquals(View.VISIBLE, radio.linear_fm_selectors.getVisibility());
    }

    @Test
    public void secondStationTappedBeforeTheFirstOpensIsTheOnlyOneOpened() {
        MainActivity main = AppDriver.launch();
        // The station rows must be inflated before they can be tapped.
        AppDriver.idleUntil(() -> main.findViewById(R.id.linear_radio2) != null);
        main.findViewById(R.id.linear_radio1).performClick();
        main.findViewById(R.id.linear_radio2).performClick();
        AppDriver.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // A further second of idling lets any delayed start from the first tap surface before the
        // queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("radio2", shadowOf(main).getNextStartedActivity().getStringExtra("flag"));
        // The queue is empty after radio2, so the first tap never produced a start of its own.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void radioPageOnKeepsTheStationFromOpeningButNotTheSelectors() {
        RuntimeEnvironment.getApplication().getSharedPreferences("zoomer", Context.MODE_PRIVATE).edit()
                .putBoolean("switch_gta", true).putBoolean("radio_page_on", true).commit();
        MainActivity main = AppDriver.launch();
        RadioStationViewModel station = new ViewModelProvider(main).get(RadioStationViewModel.class);
        // Once the view model has a current station the launch logic has run; the extra idle then
        // lets any delayed start appear before asserting there is none.
        AppDriver.idleUntil(() -> station.getCurrentStation().getValue() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Manual taps still open a station while radio_page_on is set.
        main.findViewById(R.id.linear_radio1).performClick();
        AppDriver.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("radio1", shadowOf(main).getNextStartedActivity().getStringExtra("flag"));
    }
}
