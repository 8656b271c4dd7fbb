/*
 * Runnable that sets the MainActivity's refreshing state to true; it does not clear it.
 */
package com.dalsano.photos.gallery.activities;

final class RefreshMainTask implements Runnable {
    final MainActivity activity;

    RefreshMainTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.setRefreshing(activity, true);
    }
}
