/*
 * Callback that NoMediaTask hands to BaseActivity.handleDocumentAccess for folders that need
 * document access. When invoked, it creates the .nomedia file through the DocumentFile API. Only
 * if that succeeds does it pass the file, with a ProcessedFileCallback that records the folder, to
 * DialogHelper.processFile.
 */
package com.dalsano.photos.gallery.asynctasks;

import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.FileUtils;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.documentfile.provider.DocumentFile;

final class NoMediaCreator extends Lambda<Unit> implements Function0<Unit> {
    final NoMediaTask task;
    final String path;
    final File file;
    final FileDirItem item;

    NoMediaCreator(NoMediaTask task, String path, File file, FileDirItem item) {
        super(0);
        this.task = task;
        this.path = path;
        this.file = file;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        createNoMedia();
        return Unit.INSTANCE;
    }

    public final void createNoMedia() {
        DocumentFile documentFile = FileUtils.getDocumentFile(task.getActivity(), path);
        // The folder must resolve to an existing directory, or nothing is created and the folder
        // is not added to the results.
        if (documentFile != null && documentFile.exists() && documentFile.isDirectory()) {
            // The file is created with an empty MIME type. A null return means creation failed, so
            // the folder is left out of the task's results.
            if (documentFile.createFile("", ".nomedia") != null) {
                DialogHelper.processFile(task.getActivity(), file, new ProcessedFileCallback(this));
            }
        }
    }
}
