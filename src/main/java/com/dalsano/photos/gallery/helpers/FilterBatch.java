/*
 * Queues filter items, then runs each item's filter on its bitmap, stores the output back in that
 * item, and collects the items in a processed list that is returned.
 */
package com.dalsano.photos.gallery.helpers;

import android.graphics.Bitmap;

import com.dalsano.photos.gallery.models.FilterItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class FilterBatch {
    private ArrayList<FilterItem> pendingItems;
    private ArrayList<FilterItem> processedItems;

    /**
     * Replaces both lists instead of emptying them, so a list returned earlier by applyFilters
     * keeps its contents.
     */
    public final void clear() {
        this.pendingItems = new ArrayList<FilterItem>();
        this.processedItems = new ArrayList<FilterItem>();
    }

    public final void add(FilterItem filterItem) {
        this.pendingItems.add(filterItem);
    }

    /**
     * Pending items stay queued after this call, so calling it again filters them anew and appends
     * them to the processed list a second time; call clear() between batches.
     */
    public final ArrayList<FilterItem> applyFilters() {
        Iterator<FilterItem> iterator = this.pendingItems.iterator();

        while (iterator.hasNext()) {
            FilterItem filterItem = iterator.next();
            // The filter gets the result of Bitmap.createBitmap on the item's bitmap, and its
            // output replaces the item's bitmap.
            Bitmap filtered = filterItem.getFilter().processFilter(Bitmap.createBitmap(filterItem.getBitmap()));
            filterItem.setBitmap(filtered);
            this.processedItems.add(filterItem);
        }

        return this.processedItems;
    }

    public FilterBatch() {
        this.pendingItems = new ArrayList<FilterItem>(10);
        this.processedItems = new ArrayList<FilterItem>(10);
    }
}
