/*
 * When run, removes the drawer item with identifier 150 from MainActivity's drawer and then calls
 * reloadMyPhotos, in that order.
 */
package com.dalsano.photos.gallery.activities;

final class DelayedMainRefresh implements Runnable {
    final MainActivity activity;

    DelayedMainRefresh(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity.getDrawerResult(this.activity).removeItem(150L);
        this.activity.reloadMyPhotos();
    }
}
