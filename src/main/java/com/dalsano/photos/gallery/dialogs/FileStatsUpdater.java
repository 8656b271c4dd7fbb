/*
 * Adds up the size of a list of file items and passes the formatted total to SizeTextUpdater on
 * the UI thread. Each item's size comes from FileDirItem.getProperSize and follows the
 * hidden-files flag.
 */
package com.dalsano.photos.gallery.dialogs;

import android.app.Activity;
import android.view.View;

import com.dalsano.photos.gallery.extensions.FileSizeFormatter;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

final class FileStatsUpdater implements Runnable {
    /**
     * Raw list; each element is cast to FileDirItem as it is iterated, so any other element type
     * throws ClassCastException.
     */
    final ArrayList items;
    final Activity activity;
    final boolean includeHidden;
    /**
     * Not read here; SizeTextUpdater checks it to decide whether to write the text.
     */
    final boolean countOnly;
    final View rootView;

    FileStatsUpdater(ArrayList items, Activity activity, boolean includeHidden, boolean countOnly, View rootView) {
        this.items = items;
        this.activity = activity;
        this.includeHidden = includeHidden;
        this.countOnly = countOnly;
        this.rootView = rootView;
    }

    @Override
    public final void run() {
        ArrayList<Integer> childrenCnt = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) this.items, 10));
        for (FileDirItem next : (Iterable<FileDirItem>) this.items) {
            childrenCnt.add(next.getDirectChildrenCount(this.activity, includeHidden));
        }
        CollectionsKt.sumOfInt(childrenCnt);
        // Sized up front to the item count. The sizes are summed as long values, so totals above
        // the int range do not overflow.
        ArrayList<Long> tempSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) this.items, 10));
        for (FileDirItem next : (Iterable<FileDirItem>) this.items) {
            tempSizes.add(next.getProperSize(this.activity, includeHidden));
        }
        String size = FileSizeFormatter.format(CollectionsKt.sumOfLong(tempSizes));
        // The text is passed through runOnUiThread so that the view is changed only on the UI
        // thread.
        this.activity.runOnUiThread(new SizeTextUpdater(this, size));
    }
}
