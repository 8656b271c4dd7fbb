/*
 * Starts a new thread running LastUsageRunnable, so the usage write happens off the thread that
 * calls run.
 */
package com.dalsano.photos.gallery.activities;

final class StartThreadRunnable implements Runnable {
    final BaseActivity activity;

    StartThreadRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        (new Thread((Runnable) (new LastUsageRunnable(this)))).start();
    }
}
