/*
 * Runnable that starts writing an edited bitmap. It builds a FileDirItem for the target path with
 * its file name and requests an output stream from DialogHelper. It hands this task and a File for
 * the path to an EditOutputCallback.
 */
package com.dalsano.photos.gallery.activities;

import android.graphics.Bitmap;

import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.io.File;

final class SaveEditedBitmapTask implements Runnable {
    final EditActivity activity;
    final String path;
    final Bitmap bitmap;
    final boolean overwrite;

    SaveEditedBitmapTask(EditActivity activity, String path, Bitmap bitmap, boolean overwrite) {
        this.activity = activity;
        this.path = path;
        this.bitmap = bitmap;
        this.overwrite = overwrite;
    }

    @Override
    public final void run() {
        File file = new File(this.path);
        // The File is created before the stream request so EditOutputCallback gets both this task
        // and the target file.
        DialogHelper.getFileOutputStream(activity, new FileDirItem(this.path, PathUtils.getFilenameFromPath(path), false, 0, 0L, 28, null), true, new EditOutputCallback(this, file));
    }
}
