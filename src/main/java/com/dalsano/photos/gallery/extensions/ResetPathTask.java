/*
 * Resets the stored tree URI setting to the base path given by StorageExtensions, and clears the
 * stored SD card path only if that changes the stored value.
 */
package com.dalsano.photos.gallery.extensions;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

final class ResetPathTask implements Runnable {
    final Context context;

    ResetPathTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        String currentPath = AppConfig.getInstance(context).getTreeUri();
        AppConfig.getInstance(context).setTreeUri(StorageExtensions.getBasePath(context));

        // The old value is compared with the value just stored. For example, if it was already the
        // base path, the SD card path is left untouched. areEqual also treats two nulls as equal.
        if (!Intrinsics.areEqual((Object) currentPath, (Object) AppConfig.getInstance(context).getTreeUri())) {
            AppConfig.getInstance(context).setSdCardPath("");
        }
    }
}
