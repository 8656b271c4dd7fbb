/*
 * Receives the loaded folder list from ExcludedFolders.loadItems and re-posts it to the activity's
 * UI thread for display.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExcludedFoldersResultLambda extends Lambda implements Function1 {
    final ExcludedFoldersLoader loader;

    ExcludedFoldersResultLambda(ExcludedFoldersLoader loader) {
        super(1);
        this.loader = loader;
    }

    /**
     * runOnUiThread runs ExcludedFoldersUpdater2 at once if called on the UI thread and queues it
     * otherwise. Either way, showItems touches views only on that thread. A null list makes the
     * Kotlin check throw before anything is posted.
     */
    public final void updateFolders(List<FileDirItem> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.loader.folders.runOnUiThread(new ExcludedFoldersUpdater2(this, it));
    }

    @Override
    public Object invoke(Object obj) {
        updateFolders((List) obj);
        return Unit.INSTANCE;
    }
}
