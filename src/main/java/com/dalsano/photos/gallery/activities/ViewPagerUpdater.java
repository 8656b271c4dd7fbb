/*
 * When run, passes the captured list to ViewPagerActivity.updateMediaList for the activity of the
 * AddTagRunnable that created it.
 */
package com.dalsano.photos.gallery.activities;

import java.util.List;

final class ViewPagerUpdater implements Runnable {
    final AddTagRunnable owner;
    final List items;

    ViewPagerUpdater(AddTagRunnable addTagRunnable, List list) {
        this.owner = addTagRunnable;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewPagerActivity.updateMediaList(this.owner.activity, this.items);
    }
}
