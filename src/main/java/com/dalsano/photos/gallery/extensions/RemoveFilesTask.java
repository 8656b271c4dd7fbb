/*
 * Deletes the media database rows for a file or a directory tree. walkTopDown visits root first,
 * then each file and subdirectory beneath it, and each visited path is passed to deleteByPath.
 */
package com.dalsano.photos.gallery.extensions;

import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.database.MediaDao;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FilesKt;

final class RemoveFilesTask implements Runnable {
    final BaseActivity activity;
    final File root;

    RemoveFilesTask(BaseActivity activity, File root) {
        this.activity = activity;
        this.root = root;
    }

    @Override
    public final void run() {
        for (Iterator<File> iterator = FilesKt.walkTopDown(root).iterator(); iterator.hasNext();) {
            File file = iterator.next();
            // The DAO is looked up again for every visited file rather than once before the loop.
            MediaDao mediaDao = AppConfig.getDatabase(activity).getMediaDao();
            mediaDao.deleteByPath(file.getPath(), false);
        }
    }
}
