/*
 * Comparator that moves media whose name starts with the search text, ignoring case, ahead of the
 * rest. Each item maps to false if it is a prefix match or is not a Medium, and to true otherwise.
 * Comparing these Booleans puts false first; for the search text "ca", "Cat.jpg" sorts before "Dog
 * cat.jpg". Items in the same group compare as equal.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MediaNameComparator<T> implements Comparator<T> {
    final MediaSearchTask filterTask;

    public MediaNameComparator(MediaSearchTask mediaSearchTask) {
        this.filterTask = mediaSearchTask;
    }

    @Override
    public final int compare(T t, T t2) {
        ThumbnailItem thumbnailItem = (ThumbnailItem) t;
        // Items that are not Medium fall into the same false group as prefix matches.
        boolean z = thumbnailItem instanceof Medium && !kotlin.text.StringsKt.startsWith(((Medium) thumbnailItem).getName(), this.filterTask.searchText, true);
        Boolean valueOf = Boolean.valueOf(z);
        thumbnailItem = (ThumbnailItem) t2;
        z = thumbnailItem instanceof Medium && !kotlin.text.StringsKt.startsWith(((Medium) thumbnailItem).getName(), this.filterTask.searchText, true);
        return ComparisonsKt.compareValues(valueOf, Boolean.valueOf(z));
    }
}
