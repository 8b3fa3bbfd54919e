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
 * Stand-in for Material's TabLayout (in stubs/): a row of tab labels; a tap or {@code i} selects a
 * tab, {@code g} finds one by position, and {@code d_2} listeners hear of it.
 */
public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<d_2> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(new TextView(getContext()));
    }

    public void addTab(Tab tab) {
        tab.d = tabs.size();
        tabs.add(tab);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setPadding(0, 24, 0, 24);
        tab.view.setOnClickListener(v -> i(tab, true));
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (selected == null) select(tab);
        else style(tab);
    }

    /** The tab at position, or null. */
    public Tab g(int position) {
        return position < 0 || position >= tabs.size() ? null : tabs.get(position);
    }

    /** Selects the tab and tells the listeners. */
    public void i(Tab tab, boolean updateIndicator) {
        if (tab == selected) {
            for (d_2 l : new ArrayList<>(listeners)) l.a();
            return;
        }
        if (selected != null) for (d_2 l : new ArrayList<>(listeners)) l.b();
        select(tab);
        for (d_2 l : new ArrayList<>(listeners)) l.c(tab);
    }

    public void addOnTabSelectedListener(d_2 listener) {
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

    /** One tab; {@code d} is its position. */
    public static class Tab {
        public int d = -1;
        public final TextView view;

        Tab(TextView view) {
            this.view = view;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    /** Tab listener: {@code c} a tab was selected, {@code b} the old one unselected, {@code a} reselected. */
    public interface d_2 {
        void a();

        void b();

        void c(Tab tab);
    }
}
