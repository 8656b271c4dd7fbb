/*
 * Click handler that passes ViewPagerActivity's current path to DialogHelper.hideMedium, with the
 * activity as context, so the medium on screen is the one hidden.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.DialogHelper;

final class ViewPagerHideClickListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerHideClickListener(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void onClick(View it) {
        ViewPagerActivity viewPagerActivity = this.activity;
        DialogHelper.hideMedium(viewPagerActivity, ViewPagerActivity.getCurrentPath(viewPagerActivity));
    }
}
