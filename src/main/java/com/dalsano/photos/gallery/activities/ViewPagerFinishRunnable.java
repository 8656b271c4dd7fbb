/*
 * Closes the vault of the activity reached through ViewPagerUiLambda and its
 * ViewPagerBoolCallback.
 */
package com.dalsano.photos.gallery.activities;

final class ViewPagerFinishRunnable implements Runnable {
    final ViewPagerUiLambda parent;

    ViewPagerFinishRunnable(ViewPagerUiLambda parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ViewPagerActivity.closeVault(this.parent.parent.activity);
    }
}
