/*
 * Defers saving a folder list. Invoking it hands the captured ExcludedFolders and list to
 * ExcludedFolders.saveExcludedFolders. Only the list reference is held, so whatever the list
 * contains at invoke time is what gets saved.
 */
package com.dalsano.photos.gallery.activities;

import java.util.List;

final class ExcludedFoldersUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final ExcludedFolders folders;
    final List list;

    ExcludedFoldersUpdater(ExcludedFolders excludedFolders, List list) {
        super(0);
        this.folders = excludedFolders;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public kotlin.Unit invoke() {
        runUpdate();
        return kotlin.Unit.INSTANCE;
    }

    public final void runUpdate() {
        ExcludedFolders.saveExcludedFolders(this.folders, this.list);
    }
}
