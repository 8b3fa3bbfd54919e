/*
 * Walks from the launcher to the dashboard under Robolectric and prints every visible TextView
 * with text as an indented tree, once for the whole window and once for the pager after the Games
 * tab is tapped.
 */
package com.prirorio.algebra1;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: creates the launcher as Android would, follows it to the screen it opens and prints
 * what that screen shows. Not part of the test run; README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // Lets every player the screens create accept its source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // Builds the same main action and launcher category that Android sends, aimed at
        // MainActivity.
        Intent launcher = Intent.makeMainActivity(new ComponentName("com.prirorio.algebra1", MainActivity.class.getName()));
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        System.out.println("MainActivity started; finishing: " + main.isFinishing());
        // The intent MainActivity started; building the dashboard from it carries along its
        // extras.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        System.out.println("It opens: " + next.getComponent().getShortClassName());
        GameDashboard dashboard = Robolectric.buildActivity(GameDashboard.class, next).setup().get();
        print(dashboard.getWindow().getDecorView(), "");
        // Tab 1 is the Games page.
        dashboard.tabLayout.getTabAt(1).view.performClick();
        System.out.println("-- after tapping the Games tab --");
        print(dashboard.viewPager, "");
    }

    private static void print(View view, String indent) {
        // INVISIBLE and GONE views are skipped together with everything beneath them.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only TextViews with text print, one per line at their depth.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level down indents by two more spaces.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
