/*
 * Click handler that passes ViewPagerActivity's current path to DialogHelper.shareMedium, so the
 * medium on screen is the one shared.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.DialogHelper;

final class ViewPagerShareClickListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerShareClickListener(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void onClick(View it) {
        DialogHelper.shareMedium(this.activity, ViewPagerActivity.getCurrentPath(this.activity));
    }
}
