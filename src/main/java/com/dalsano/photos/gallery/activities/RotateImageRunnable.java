/*
 * Builds the output path for a rotated copy of the callback's medium inside the target directory.
 * It then asks DialogHelper.rotateImage to write that copy with the stored rotation, reporting
 * back through a ViewPagerFinishCallback that wraps this runnable.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.PathUtils;

import java.io.File;

final class RotateImageRunnable implements Runnable {
    final RotateImageCallback callback;
    final String targetDirectory;

    RotateImageRunnable(RotateImageCallback rotateImageCallback, String str) {
        this.callback = rotateImageCallback;
        this.targetDirectory = str;
    }

    @Override
    public final void run() {
        // The rotated copy is written to the target directory as <name>_rotate.<extension>
        File file = new File(this.targetDirectory, PathUtils.getFilename(this.callback.medium.getPath()));
        // For a medium named photo.jpg this yields photo_rotate.jpg. A name with no extension gets
        // an empty extension, giving photo_rotate. with a trailing dot.
        String newFileName = kotlin.io.FilesKt.getNameWithoutExtension(file) + "_rotate." + kotlin.io.FilesKt.getExtension(file);
        File newFilePath = new File(this.targetDirectory, newFileName);
        // The field's type is already BaseActivity, so the instanceof test fails only when the
        // field is null. In that case nothing is rotated and no callback fires.
        BaseActivity baseActivity = !(this.callback.activity instanceof BaseActivity) ? null : this.callback.activity;
        if (baseActivity != null) {
            String path = this.callback.medium.getPath();
            String path2 = newFilePath.getPath();
            DialogHelper.rotateImage(baseActivity, path, path2, this.callback.rotation, false, new ViewPagerFinishCallback(this));
        }
    }
}
