/*
 * Supplies the two pages of a ViewPager2: position 0 builds a LevelSelectFragment and position 1 a
 * MainMenuFragment.
 */
package app.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

final public class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new LevelSelectFragment();
            case 1:
                return new MainMenuFragment();
            // getItemCount limits positions to 0 and 1, so this fallback only serves an
            // out-of-range position, which again gets a level list.
            default:
                return new LevelSelectFragment();
        }
    }
}
