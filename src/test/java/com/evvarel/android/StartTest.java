package com.evvarel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesMainActivityWithItsBottomBar() {
        MainActivity activity = AppDriver.launch();

        View bar = activity.findViewById(R.id.bottom_navigation);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(3, activity.mBottomNavigationView.getMenu().size());
        assertEquals(R.id.action_home, activity.mBottomNavigationView.getSelectedItemId());
        AppDriver.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof com.evvarel.android.features.home.HomeFragment);
    }
}
