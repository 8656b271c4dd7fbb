/*
 * Runnable posted to the UI thread with the results of a media search, reaching the activity
 * through the owning MediaSearchTask. An empty list shows the empty-text label with the
 * no_media_with_search message and hides the grid. Otherwise the label is hidden, the grid is
 * shown, the list goes to the media adapter when there is one, and the items are laid out.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyRecyclerView;
import com.dalsano.photos.gallery.views.MyTextView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final class MediaListUpdater implements Runnable {
    final MediaSearchTask task;
    final ArrayList items;

    MediaListUpdater(MediaSearchTask mediaSearchTask, ArrayList arrayList) {
        this.task = mediaSearchTask;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        // The empty case returns early, so the adapter keeps its previous items and only
        // visibility and label text change.
        if (this.items.isEmpty()) {
            MyTextView myTextView = (MyTextView) this.task.activity.findViewCached(ViewIds.media_empty_text_label);
            Intrinsics.checkExpressionValueIsNotNull((Object) myTextView, "media_empty_text_label");
            ViewKt.beVisible(myTextView);
            myTextView = (MyTextView) this.task.activity.findViewCached(ViewIds.media_empty_text_label);
            Intrinsics.checkExpressionValueIsNotNull((Object) myTextView, "media_empty_text_label");
            // The label text is replaced with the search-specific message each time the result is
            // empty.
            myTextView.setText(this.task.activity.getString(R.string.no_media_with_search));
            MyRecyclerView myRecyclerView = (MyRecyclerView) this.task.activity.findViewCached(ViewIds.media_grid);
            Intrinsics.checkExpressionValueIsNotNull((Object) myRecyclerView, "media_grid");
            ViewKt.beGone(myRecyclerView);
            return;
        }
        // A match after an empty result shows the grid again.
        ViewKt.beGone(this.task.activity.findViewCached(ViewIds.media_empty_text_label));
        ViewKt.beVisible(this.task.activity.findViewCached(ViewIds.media_grid));
        // A missing adapter only skips the update, and layoutItems below still runs with the same
        // list.
        MediaAdapter mediaAdapter = MediaActivity.getMediaAdapter(this.task.activity);
        if (mediaAdapter != null) {
            mediaAdapter.updateMedia(this.items);
        }
        // Items are laid out after the adapter update, so both see the same list.
        MediaActivity.layoutItems(this.task.activity, this.items);
    }
}
