/*
 * Keeps the tab strip in step with the pager: when a page is selected, the tab at the same
 * position in the view's dialog_tab_layout is selected.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalsano.photos.gallery.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final View view;

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = ((TabLayout) this.view.findViewById(ViewIds.dialog_tab_layout)).getTabAt(position);
        // A position with no matching tab throws a NullPointerException instead of being skipped,
        // so the tab layout needs a tab for every page.
        if (tab == null) {
            Intrinsics.throwNpe();
        }

        tab.select();
    }

    TabPageChangeListener(final View view) {
        this.view = view;
    }
}
