package com.prirorio.algebra1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import app.home.LevelSelectFragment;
import app.home.MainMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensDashboardWithBothPages() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GameDashboard.class.getName(), next.getComponent().getClassName());

        GameDashboard dashboard = Robolectric.buildActivity(GameDashboard.class, next).setup().get();
        assertNotNull(dashboard.p().findFragmentByTag("f0") instanceof LevelSelectFragment ? dashboard : null);
        dashboard.tabLayout.g(1).view.performClick();
        assertEquals(1, dashboard.viewPager.getCurrentItem());
        assertNotNull(dashboard.p().findFragmentByTag("f1") instanceof MainMenuFragment ? dashboard : null);
    }
}
