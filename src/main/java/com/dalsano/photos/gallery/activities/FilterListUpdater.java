/*
 * Builds the filter preview list for the edit screen from one thumbnail bitmap and installs it in
 * the bottom filter RecyclerView. It queues a "none" entry first, then one entry per filter in the
 * library's filter pack, each paired with the same bitmap, and lets FilterBatch apply them all.
 * The applied list goes to both the FilterAdapter and a FilterSelectListener that also receives
 * this runner. Because it touches views, it runs on the UI thread; FilterThumbnailLoader posts it
 * there.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.adapters.FilterAdapter;
import com.dalsano.photos.gallery.helpers.FilterBatch;
import com.dalsano.photos.gallery.models.FilterItem;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import java.util.ArrayList;

final class FilterListUpdater implements Runnable {
    final FilterThumbnailLoader loader;
    final Bitmap bitmap;
    final int thumbnailSize;

    FilterListUpdater(FilterThumbnailLoader filterThumbnailLoader, Bitmap bitmap, int i) {
        this.loader = filterThumbnailLoader;
        this.bitmap = bitmap;
        this.thumbnailSize = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FilterBatch filterBatch = new FilterBatch();
        filterBatch.clear();
        String string = this.loader.activity.getString(R.string.none);
        com.zomato.photofilters.imageprocessors.Filter noneFilter = new com.zomato.photofilters.imageprocessors.Filter(string);
        Bitmap bitmap = this.bitmap;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
        // The unfiltered entry is added first, so it heads the batch. With a pack of N filters the
        // batch holds N + 1 entries, for example 1 + 16 = 17 when the pack has 16.
        filterBatch.add(new FilterItem(bitmap, noneFilter));
        Iterable<com.zomato.photofilters.imageprocessors.Filter> filters = com.zomato.photofilters.FilterPack.getFilterPack(this.loader.activity);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(filters, "FilterPack.getFilterPack(this)");
        for (com.zomato.photofilters.imageprocessors.Filter filter : filters) {
            Bitmap bitmap2 = this.bitmap;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(bitmap2, "bitmap");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(filter, "it");
            filterBatch.add(new FilterItem(bitmap2, filter));
        }
        ArrayList applyFilters = filterBatch.applyFilters();
        Context applicationContext = this.loader.activity.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        // The adapter and the selection listener receive the same list instance, so both see the
        // same entries in the same order.
        RecyclerView.Adapter<FilterAdapter.FilterViewHolder> filterAdapter = new FilterAdapter(applicationContext, applyFilters, new FilterSelectListener(this, applyFilters));
        MyRecyclerView myRecyclerView = (MyRecyclerView) this.loader.activity.findViewCached(ViewIds.bottom_actions_filter_list);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(myRecyclerView, "bottom_actions_filter_list");
        myRecyclerView.setAdapter(filterAdapter);
        // A new adapter is set on every run, so running again replaces the previous list
        // completely rather than appending to it.
        filterAdapter.notifyDataSetChanged();
    }
}
