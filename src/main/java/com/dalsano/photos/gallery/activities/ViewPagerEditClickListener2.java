/*
 * Click handler that asks ViewPagerActivity to edit its current medium through the static
 * editCurrent helper. It ignores the clicked view.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class ViewPagerEditClickListener2 implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerEditClickListener2(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void onClick(View it) {
        ViewPagerActivity.editCurrent(this.activity);
    }
}
