package com.evvarel.android.newclassicalfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.AppDriver;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.features.radio.RadioActivity;
import com.evvarel.android.features.radio.RadioStationViewModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StationPreferenceTest {
    @Test
    public void firstStationSwitchedOnOpensItsAudioOnlyPlayer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("zoomer", 0).edit()
                .putBoolean("switch_coburg", true).putBoolean("switch_collingwood", true).commit();
        MainActivity main = AppDriver.launch();
        AppDriver.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("radio2", intent.getStringExtra("flag"));

        RadioActivity radio = AppDriver.start(intent);
        AppDriver.idleUntil(() -> main.mExoPlayer.isPlaying());
        assertEquals(View.GONE, radio.txt_video.getVisibility());
        assertEquals(View.VISIBLE, radio.linear_fm_selectors.getVisibility());
    }

    @Test
    public void radioPageOnKeepsTheStationFromOpeningButNotTheSelectors() {
        RuntimeEnvironment.getApplication().getSharedPreferences("zoomer", 0).edit()
                .putBoolean("switch_gta", true).putBoolean("radio_page_on", true).commit();
        MainActivity main = AppDriver.launch();
        RadioStationViewModel station = new ViewModelProvider(main).get(RadioStationViewModel.class);
        AppDriver.idleUntil(() -> station.getCurrentStation().getValue() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.linear_radio1).performClick();
        AppDriver.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("radio1", shadowOf(main).getNextStartedActivity().getStringExtra("flag"));
    }
}
