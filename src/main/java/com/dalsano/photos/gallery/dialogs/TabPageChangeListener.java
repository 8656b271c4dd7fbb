package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalsano.photos.gallery.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class TabPageChangeListener implements ViewPager.f_2 {
    final View view;

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void b(int position) {
        TabLayout.f_2 tab = ((TabLayout) this.view.findViewById(ViewIds.dialog_tab_layout)).b(position);
        if (tab == null) {
            Intrinsics.throwNpe();
        }

        tab.g();
    }

    TabPageChangeListener(final View view) {
        this.view = view;
    }
}
