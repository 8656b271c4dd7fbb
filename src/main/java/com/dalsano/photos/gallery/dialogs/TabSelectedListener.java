/*
 * Maps a selected tab to a pager page by its title, then refreshes the security dialog;
 * reselecting or unselecting a tab does nothing.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.dalsano.photos.gallery.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final View view;
    final SecurityDialog host;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        // Titles are compared case-insensitively with the pattern and pin strings. A pattern tab
        // selects page 0, a pin tab page 1, and any other title, including null text read as
        // "null", selects page 2.
        if (StringsKt.equals(String.valueOf(tab.getText()), this.view.getResources().getString(R.string.pattern), true)) {
            this.host.getViewPager().setCurrentItem(0);
        } else if (StringsKt.equals(String.valueOf(tab.getText()), this.view.getResources().getString(R.string.pin), true)) {
            this.host.getViewPager().setCurrentItem(1);
        } else {
            this.host.getViewPager().setCurrentItem(2);
        }

        // The refresh runs after every selection, including the fallback case.
        this.host.refresh();
    }

    TabSelectedListener(final View view, final SecurityDialog host) {
        this.view = view;
        this.host = host;
    }
}
