package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AndroidX ViewPager2 (in stubs/): creates one page frame a position, puts the
 * adapter's fragment in it, and shows the current page only.
 */
public class ViewPager2 extends FrameLayout {
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final List<FrameLayout> pages = new ArrayList<>();
    private FragmentStateAdapter adapter;
    private int currentItem;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        pages.clear();
        currentItem = 0;
        // Creates every page's fragment at once and has no swiping, unlike AndroidX, which creates
        // fragments as pages come into view.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
            adapter.fragmentManager.add(adapter.createFragment(i), page, "f" + i);
        }
        showCurrent();
    }

    public int getCurrentItem() { return currentItem; }

    /** Selects the page at item. */
    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here; AndroidX clamps them to the first or last page.
        if (adapter == null || item < 0 || item >= pages.size() || item == currentItem) return;
        currentItem = item;
        showCurrent();
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(item);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    private void showCurrent() {
        for (int i = 0; i < pages.size(); i++) pages.get(i).setVisibility(i == currentItem ? VISIBLE : GONE);
    }

    /** Page change callback: tells the selected page. */
    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
