package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

/**
 * Stand-in for the AndroidX fragment pager adapter (in stubs/): names the pages that a ViewPager2
 * shows, and the fragment manager that hosts them.
 */
public abstract class FragmentStateAdapter {
    /**
     * Not a RecyclerView adapter here, unlike AndroidX, whose FragmentStateAdapter extends
     * RecyclerView.Adapter.
     */
    public final FragmentManager fragmentManager;
    public final Lifecycle lifecycle;

    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
    }

    public abstract int getItemCount();

    public abstract Fragment createFragment(int position);
}
