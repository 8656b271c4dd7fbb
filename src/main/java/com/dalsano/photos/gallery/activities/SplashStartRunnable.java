/*
 * Marks the splash as visible on the activity of the SplashAdListener that created it. It then
 * starts the intro animation only if isReady returns true; otherwise only the visibility changes.
 */
package com.dalsano.photos.gallery.activities;

final class SplashStartRunnable implements Runnable {
    final SplashAdListener holder;

    SplashStartRunnable(SplashAdListener splashAdListener) {
        this.holder = splashAdListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SplashActivity splashActivity = this.holder.activity;
        int i = 3 & 1;
        splashActivity.setSplashVisible(true);
        if (this.holder.activity.isReady()) {
            SplashActivity.startIntroAnimation(this.holder.activity);
        }
    }
}
