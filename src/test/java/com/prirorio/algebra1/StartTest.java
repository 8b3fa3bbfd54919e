/*
 * Checks the launch path under Robolectric: MainActivity built from a launcher intent must start
 * GameDashboard, whose first page is LevelSelectFragment and whose Games tab shows
 * MainMenuFragment as page 1.
 */
package com.prirorio.algebra1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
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
        // Lets the screens' media players accept any source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        Intent launcher = Intent.makeMainActivity(new ComponentName("com.prirorio.algebra1", MainActivity.class.getName()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The next activity MainActivity started, which is then built in turn.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GameDashboard.class.getName(), next.getComponent().getClassName());

        GameDashboard dashboard = Robolectric.buildActivity(GameDashboard.class, next).setup().get();
        // f0 is the tag of the pager's first page.
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("f0") instanceof LevelSelectFragment);
        // Tapping tab 1 must move the pager to page 1, tagged f1.
        dashboard.tabLayout.getTabAt(1).view.performClick();
        assertEquals(1, dashboard.viewPager.getCurrentItem());
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("f1") instanceof MainMenuFragment);
    }
}
