package com.evvarel.android.newclassicalfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.evvarel.android.AppDriver;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.features.radio.RadioFragment;
import com.evvarel.android.settings.SettingsActivity;
import com.evvarel.android.settings.SettingsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The station preference of .newclassicalfm, from the radio screen's settings button.
 */
@RunWith(RobolectricTestRunner.class)
public class StationPreferenceTest {

    @Test
    public void stationSwitchesWriteTheirPreferenceAndStayExclusive() {
        MainActivity main = AppDriver.launch();
        AppDriver.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RadioFragment);
        ((RadioFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).img_setting.performClick();
        SettingsActivity settings = AppDriver.next(main);
        assertEquals(View.VISIBLE, settings.linear_station_preference.getVisibility());

        settings.linear_station_preference.performClick();
        SettingsDetailActivity detail = AppDriver.next(settings);
        assertEquals(View.GONE, detail.linear_stream.getVisibility());
        SharedPreferences pref = main.getSharedPreferences("zoomer", Context.MODE_PRIVATE);

        detail.gta_switch.performClick();
        detail.collingwood_switch.performClick();
        assertStations(detail, pref, false, false, true);

        // Turning the chosen station off leaves none on.
        detail.collingwood_switch.performClick();
        assertStations(detail, pref, false, false, false);
    }

    private static void assertStations(SettingsDetailActivity detail, SharedPreferences pref,
                                       boolean gta, boolean coburg, boolean collingwood) {
        assertEquals(gta, pref.getBoolean("switch_gta", !gta));
        assertEquals(coburg, pref.getBoolean("switch_coburg", !coburg));
        assertEquals(collingwood, pref.getBoolean("switch_collingwood", !collingwood));
        assertEquals(gta, detail.gta_switch.isChecked());
        assertEquals(coburg, detail.coburg_switch.isChecked());
        assertEquals(collingwood, detail.collingwood_switch.isChecked());
    }
}
