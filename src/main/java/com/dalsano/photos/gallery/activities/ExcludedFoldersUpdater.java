package com.dalsano.photos.gallery.activities;

import java.util.List;

/**
 * Deferred save of the excluded folders. The list is held by reference until the call runs.
 */
final class ExcludedFoldersUpdater extends kotlin.e.b.k implements kotlin.e.a.a_2 {
    final ExcludedFolders folders;
    final List list;

    ExcludedFoldersUpdater(ExcludedFolders excludedFolders, List list) {
        super(0);
        this.folders = excludedFolders;
        this.list = list;
    }

    @Override // kotlin.e.a.a_2
    public Object c() {
        runUpdate();
        return kotlin.p.a;
    }

    public final void runUpdate() {
        ExcludedFolders.saveExcludedFolders(this.folders, this.list);
    }
}
