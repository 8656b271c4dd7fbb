/*
 * Runnable posted by AdsInitListener that asks the listener's activity to initialize its content
 * layout.
 */
package com.dalsano.photos.gallery.activities;

final class DelayedRefreshRunnable implements Runnable {

    DelayedRefreshRunnable(AdsInitListener owner) {
        this.owner = owner;
    }

    private final AdsInitListener owner;

    @Override
    public final void run() {
        owner.activity.initContentLayout();
    }
}
