/*
 * No-argument callback that completes ViewPagerActivity setup. It clears the loading flag, copies
 * the slideshow interval and animation from the config, marks the session active, adds a window
 * flag and then sets up the views. Nothing happens if the activity is already destroyed.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewPagerInitializer extends Lambda implements Function0 {
    final ViewPagerActivity activity;

    ViewPagerInitializer(ViewPagerActivity viewPagerActivity) {
        super(0);
        this.activity = viewPagerActivity;
    }

    @Override
    public Object invoke() {
        initialize();
        return Unit.INSTANCE;
    }

    public final void initialize() {
        // The destroyed check keeps a late callback from changing the state or views of a finished
        // activity.
        if (!this.activity.isDestroyed()) {
            ViewPagerActivity.setLoading(this.activity, false);
            ViewPagerActivity viewPagerActivity = this.activity;
            // Slideshow settings are read from the config at this moment, so later config changes
            // are not picked up here.
            ViewPagerActivity.setSlideshowInterval(viewPagerActivity, AppConfig.getConfig(viewPagerActivity).getSlideshowInterval());
            viewPagerActivity = this.activity;
            ViewPagerActivity.setSlideshowAnimation(viewPagerActivity, AppConfig.getConfig(viewPagerActivity).getSlideshowAnimation());
            ViewPagerActivity.setSessionActive(this.activity, true);
            this.activity.getWindow().addFlags(128);
            // Views are set up last, after the loading flag, the slideshow settings and the
            // session flag are all in place.
            ViewPagerActivity.setupViews(this.activity);
        }
    }
}
