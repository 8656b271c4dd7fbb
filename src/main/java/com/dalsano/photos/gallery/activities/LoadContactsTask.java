/*
 * Background runnable that links the contact id to the viewer's current path in the contacts
 * table. It reads back every contact for that path and posts the list to the UI thread for
 * display.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

import java.util.List;

final class LoadContactsTask implements Runnable {
    final ContactPickCallback holder;
    final int id;

    LoadContactsTask(ContactPickCallback holder, int id) {
        this.holder = holder;
        this.id = id;
    }

    @Override
    public final void run() {
        AppConfig.getGalleryDB(holder.activity).getContactsDao().addContact(id, ViewPagerActivity.getCurrentPath(holder.activity));
        List contacts = AppConfig.getGalleryDB(holder.activity).getContactsDao().getContacts(ViewPagerActivity.getCurrentPath(this.holder.activity));
        // Posted to the UI thread because showing the contacts updates views.
        this.holder.activity.runOnUiThread(new ViewPagerUpdateTask(this, contacts));
    }
}
