/*
 * Selection predicate: an item counts as selected when its position in items appears in
 * selectedIndices.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SelectedItemFilter extends Lambda implements Function1 {
    final List items;
    final ArrayList selectedIndices;

    SelectedItemFilter(List items, ArrayList selectedIndices) {
        super(1);
        this.items = items;
        this.selectedIndices = selectedIndices;
    }

    @Override
    public Object invoke(Object p1) {
        return Boolean.valueOf(isItemSelected((ThumbnailItem) p1));
    }

    public final boolean isItemSelected(ThumbnailItem thumbnailItem) {
        // indexOf takes the first equal element and gives -1 for a missing one, so duplicates
        // share the first one's position. Every check scans items linearly.
        return selectedIndices.contains(Integer.valueOf(items.indexOf(thumbnailItem)));
    }
}
