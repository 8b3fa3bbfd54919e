package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Material's TabLayout (in stubs/): a row of tab labels; a tap selects a tab, and its
 * listeners hear of it.
 */
public class TabLayout extends LinearLayout {
    /**
     * Extends LinearLayout with no indicator or scrolling, unlike Material's TabLayout, a
     * HorizontalScrollView.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(new TextView(getContext()));
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setPadding(0, 24, 0, 24);
        tab.view.setOnClickListener(v -> selectTab(tab, true));
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Selecting the first tab tells no listeners here; Material's TabLayout dispatches
        // onTabSelected for it.
        if (selected == null) select(tab);
        else style(tab);
    }

    /** The tab at position, or null. */
    public Tab getTabAt(int position) {
        return position < 0 || position >= tabs.size() ? null : tabs.get(position);
    }

    /** Selects the tab and tells the listeners. */
    public void selectTab(Tab tab, boolean updateIndicator) {
        // updateIndicator is ignored, as this stub draws no indicator.
        if (tab == selected) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        if (selected != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(selected);
        select(tab);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void select(Tab tab) {
        selected = tab;
        for (Tab t : tabs) style(t);
    }

    private void style(Tab tab) {
        boolean on = tab == selected;
        tab.view.setTextColor(on ? Color.WHITE : Color.rgb(187, 222, 251));
        tab.view.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** One tab at its position. */
    public static class Tab {
        private int position = -1;
        public final TextView view;

        Tab(TextView view) {
            this.view = view;
        }

        public int getPosition() { return position; }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    /** Tab listener: a tab was selected, the old one unselected, or one reselected. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
