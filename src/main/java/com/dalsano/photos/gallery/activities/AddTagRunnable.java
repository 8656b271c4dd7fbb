/*
 * Adds a tag linking a medium to a contact unless that path and contact already have one. After
 * adding, it reloads the tags for the pager's current path and posts them to the UI thread through
 * ViewPagerUpdater. The total tag count is logged in either case.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.Tags;
import com.dalsano.photos.gallery.util.FirebaseEventLogger;

import java.util.List;

final class AddTagRunnable implements Runnable {
    final ViewPagerActivity activity;
    final Medium medium;
    final String contactId;
    final String tagValue;

    AddTagRunnable(ViewPagerActivity activity, Medium medium, String contactId, String tagValue) {
        this.activity = activity;
        this.medium = medium;
        this.contactId = contactId;
        this.tagValue = tagValue;
    }

    @Override
    public final void run() {
        // Integer.parseInt throws NumberFormatException for a non-numeric contactId, before any
        // row is read or written.
        final List<Tags> tagsRes = AppConfig.getDatabase(this.activity)
                .getTagsDao()
                .getByPathAndContact(this.medium.getPath(), Integer.parseInt(this.contactId));

        if (!tagsRes.isEmpty()) {
            ViewPagerActivity.showMessage(this.activity, R.string.tag_exists, true);
        } else {
            AppConfig.getDatabase(activity).getTagsDao().insert(new Tags(medium.getName(), medium.getPath(), Integer.parseInt(contactId), this.tagValue));
            // The reload uses the activity's current path, which need not equal medium.getPath().
            final List<Tags> tags = AppConfig.getDatabase(activity).getTagsDao().getByPath(ViewPagerActivity.currentPathOf(activity));
            activity.runOnUiThread(new ViewPagerUpdater(this, tags));
        }

        // Both branches reach this point, so the count is logged even when nothing was inserted.
        List<Tags> allTags = AppConfig.getDatabase(this.activity).getTagsDao().getAll();
        FirebaseEventLogger.INSTANCE.logTagsCount(allTags.size());
    }
}
