/*
 * Runnable that filters MediaActivity's media for Medium entries whose name contains the search
 * text, ignoring case. Prefix matches are then moved to the front with MediaNameComparator. The
 * result is grouped by MediaScanner using the activity's current path, and MediaListUpdater is
 * posted to the UI thread to show it. Entries that are not Medium never pass the filter.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.helpers.MediaScanner;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;

final class MediaSearchTask implements Runnable {
    final MediaActivity activity;
    final String searchText;

    MediaSearchTask(MediaActivity mediaActivity, String str) {
        this.activity = mediaActivity;
        this.searchText = str;
    }

    @Override
    public final void run() {
        Iterable media = MediaActivity.Companion.getMedia();
        ArrayList arrayList = new ArrayList();
        for (Object next : media) {
            boolean z;
            ThumbnailItem thumbnailItem = (ThumbnailItem) next;
            // The match is a case-insensitive substring test; the prefix ordering is applied
            // separately by the sort.
            if ((thumbnailItem instanceof Medium) && kotlin.text.StringsKt.contains((CharSequence) ((Medium) thumbnailItem).getName(), (CharSequence) this.searchText, true)) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                arrayList.add(next);
            }
        }
        // Zero or one match cannot change order, so sorting is skipped.
        if (arrayList.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(arrayList, new MediaNameComparator(this));
        }
        // The grouped list replaces the filtered one, and whatever grouping returns is what the UI
        // shows.
        arrayList = new MediaScanner(this.activity).groupMedia(arrayList, MediaActivity.getCurrentPath(this.activity));
        this.activity.runOnUiThread(new MediaListUpdater(this, arrayList));
    }
}
