package app.home;

import com.google.android.material.tabs.TabLayout;
import com.prirorio.algebra1.GameDashboard;

/**
 * Ties the dashboard pager to the tabs. Only c reacts, passing the tab's d value to the pager.
 */
public final class TabSelectListener implements TabLayout.d_2 {
    public final GameDashboard dashboard;

    public TabSelectListener(GameDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void c(TabLayout.Tab tab) {
        dashboard.viewPager.b(tab.d);
    }

    /**
     * a and b are deliberately empty.
     */
    @Override
    public void a() {

    }

    @Override
    public void b() {

    }
}
