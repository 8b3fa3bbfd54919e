package app.home;

import com.google.android.material.tabs.TabLayout;
import com.prirorio.algebra1.GameDashboard;

/**
 * Ties the dashboard pager to the tabs. Only onTabSelected reacts, passing the tab's position to the pager.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final GameDashboard dashboard;

    public TabSelectListener(GameDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        dashboard.viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * onTabUnselected and onTabReselected are deliberately empty.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
