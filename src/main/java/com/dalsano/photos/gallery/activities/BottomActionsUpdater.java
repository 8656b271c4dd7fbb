/*
 * Runnable that refreshes the viewer's bottom action bar. It first reconciles the stored system UI
 * mode with full-screen: with full-screen on and mode 0 it stores 1, with full-screen off and mode
 * 1 it stores 0, and any other mode is kept. It then rebuilds the bottom actions, attaches an
 * insets listener to the bar and updates the layout.
 */
package com.dalsano.photos.gallery.activities;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.view.ViewCompat;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

final class BottomActionsUpdater implements Runnable {
    final ViewPagerActivity activity;

    BottomActionsUpdater(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void run() {
        // Keep the system UI mode in step with the full-screen setting
        AppConfig.getConfig(this.activity).setSystemUiMode((!AppConfig.isFullScreenEnabled(this.activity) || AppConfig.getConfig(this.activity).getSystemUiMode() != 0) ? (AppConfig.isFullScreenEnabled(this.activity) || AppConfig.getConfig(this.activity).getSystemUiMode() != 1) ? AppConfig.getConfig(this.activity).getSystemUiMode() : 0 : 1);
        ViewPagerActivity.setupBottomActions(this.activity);
        ViewCompat.setOnApplyWindowInsetsListener((ConstraintLayout) this.activity.findViewCached(R.id.bottom_actions), new ViewPagerInsetsListener(this));
        ViewPagerActivity.updateLayout(this.activity);
    }
}
