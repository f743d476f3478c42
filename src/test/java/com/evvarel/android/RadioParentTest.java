/*
 * Opens the radio tab, waits until the second parent banner is visible, and checks that the
 * container shows ParentRadioFragment. It then clicks each banner in turn and checks that the next
 * started activity's data ends with that station's package id.
 */
package com.evvarel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evvarel.android.features.radio.ParentRadioFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioParentTest {
    @Test
    public void radioTabShowsBothParentBannersAndEachOpensItsStationApp() {
        MainActivity activity = AppDriver.launch();
        activity.mBottomNavigationView.setSelectedItemId(R.id.action_radio);
        // findViewById returns null until the radio fragment has inflated its layout, so the null
        // check comes first. Polling on the second banner also makes sure the first banner, read
        // next, is already laid out.
        AppDriver.idleUntil(() -> activity.findViewById(R.id.parent_channel_2) != null
                && activity.findViewById(R.id.parent_channel_2).getVisibility() == View.VISIBLE);
        View classical = activity.findViewById(R.id.parent_channel_1);
        View zoomer = activity.findViewById(R.id.parent_channel_2);
        assertEquals(View.VISIBLE, classical.getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ParentRadioFragment);

        // Neither station app is installed here: each banner opens that app's store page.
        classical.performClick();
        // getNextStartedActivity takes the queued intent off the queue, so the check after the
        // second click sees only the intent from that click.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.evvarel.android.newclassicalfm"));
        zoomer.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.evvarel.android.zoomerradio"));
    }
}
