/*
 * UI-thread runnable that passes the contacts list loaded by LoadContactsTask to
 * ViewPagerActivity.showContacts for that task's activity.
 */
package com.dalsano.photos.gallery.activities;

import java.util.List;

final class ViewPagerUpdateTask implements Runnable {
    final LoadContactsTask holder;
    final List list;

    ViewPagerUpdateTask(LoadContactsTask holder, List list) {
        this.holder = holder;
        this.list = list;
    }

    @Override
    public final void run() {
        ViewPagerActivity.showContacts(holder.holder.activity, list);
    }
}
