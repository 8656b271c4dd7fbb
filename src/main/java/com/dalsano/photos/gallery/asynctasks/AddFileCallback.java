/*
 * Callback that records one folder as hidden. It appends the folder's item to the owning
 * NoMediaTask's result list, adds the path to the hidden folders in preferences and removes it
 * from the included folders. NoMediaTask passes it to DialogHelper.processFile when the folder
 * already holds a .nomedia file.
 */
package com.dalsano.photos.gallery.asynctasks;

import com.dalsano.photos.gallery.extensions.AppServices;
import com.dalsano.photos.gallery.models.FileDirItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AddFileCallback extends Lambda<Unit> implements Function0<Unit> {
    final NoMediaTask task;
    final FileDirItem item;
    final String path;

    AddFileCallback(NoMediaTask task, FileDirItem item, String path) {
        super(0);
        this.task = task;
        this.item = item;
        this.path = path;
    }

    @Override
    public Unit invoke() {
        addAndRefresh();
        return Unit.INSTANCE;
    }

    public final void addAndRefresh() {
        // Each item added here counts toward the total that finish compares.
        NoMediaTask.getResultItems(task).add(item);
        AppServices.getPreferences(task.getActivity()).addHiddenFolder(path);
        AppServices.getPreferences(task.getActivity()).removeIncludedFolder(path);
    }
}
