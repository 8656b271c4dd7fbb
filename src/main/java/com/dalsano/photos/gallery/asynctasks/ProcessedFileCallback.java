/*
 * Callback that records a folder as hidden after NoMediaCreator has created its .nomedia file
 * through document access. It reads the task, item and path from that NoMediaCreator. It then adds
 * the item to the results, adds the path to the hidden folders and removes it from the included
 * folders.
 */
package com.dalsano.photos.gallery.asynctasks;

import com.dalsano.photos.gallery.extensions.AppServices;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProcessedFileCallback extends Lambda<Unit> implements Function0<Unit> {
    final NoMediaCreator outer;

    ProcessedFileCallback(NoMediaCreator outer) {
        super(0);
        this.outer = outer;
    }

    @Override
    public Unit invoke() {
        addAndRefresh();
        return Unit.INSTANCE;
    }

    public final void addAndRefresh() {
        NoMediaTask.getResultItems(outer.task).add(outer.item);
        AppServices.getPreferences(outer.task.getActivity()).addHiddenFolder(outer.path);
        AppServices.getPreferences(outer.task.getActivity()).removeIncludedFolder(outer.path);
    }
}
