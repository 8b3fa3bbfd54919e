/*
 * Keeps the dashboard's TabLayout in step with its pager: when a page becomes selected, the tab at
 * the same index is selected. Pages and tabs are matched by index alone.
 */
package app.home;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prirorio.algebra1.GameDashboard;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final GameDashboard dashboard;

    public PageChangeListener(GameDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabLayout = dashboard.tabLayout;
        tabLayout.selectTab(tabLayout.getTabAt(position), true);
    }
}
