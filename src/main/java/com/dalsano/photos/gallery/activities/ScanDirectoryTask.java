/*
 * Scans one folder for media and inserts it into the gallery database if it holds any media and is
 * not stored yet. It reports through the callback whether a row was inserted: true only after an
 * insert, false otherwise. Existing directories are found by loading them all from the DAO and
 * filtering by path in memory.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.helpers.MediaScanner;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.Medium;

import java.util.ArrayList;

final class ScanDirectoryTask implements Runnable {
    final BaseActivity owner;
    final MediaScanner mediaFetcher;
    final String path;
    final String directoryName;
    final kotlin.jvm.functions.Function1 callback;

    ScanDirectoryTask(BaseActivity baseActivity, MediaScanner mediaFetcher, String path, String directoryName, kotlin.jvm.functions.Function1 callback) {
        this.owner = baseActivity;
        this.mediaFetcher = mediaFetcher;
        this.path = path;
        this.directoryName = directoryName;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The media filter from the config decides which types count. An empty result ends with
        // callback(false) without touching the database.
        ArrayList<Medium> scanMedia = this.mediaFetcher.scanMedia(this.path, false, false, true, AppConfig.getMediaFilter(this.owner));
        if (!scanMedia.isEmpty()) {
            Iterable<Directory> all = AppConfig.getGalleryDB(this.owner).getDirectoryDao().getAll();
            ArrayList<Directory> arrayList = new ArrayList<>();
            for (Directory directory : all) {
                // Paths are compared by exact string equality, so the same folder written with a
                // trailing slash or different case does not match.
                if (kotlin.jvm.internal.Intrinsics.areEqual((Object) directory.getPath(), (Object) this.path)) {
                    arrayList.add(directory);
                }
            }
            // Only store the directory when it is not in the database yet
            if (arrayList.isEmpty()) {
                // The last argument is true only when bit 1024 of the sort order is clear. For
                // example, 1025 has it set and gives false, while 1 gives true.
                Directory buildDirectory = this.owner.buildDirectory(this.path, scanMedia, AppConfig.getConfig(this.owner).getAlbumCoverList(), AppConfig.getConfig(this.owner).getIncludedFolders(), (AppConfig.getConfig(this.owner).getDirectorySortOrder() & 1024) == 0);
                AppConfig.getGalleryDB(this.owner).getDirectoryDao().insert(buildDirectory);
                this.callback.invoke(true);
                return;
            }
            this.callback.invoke(false);
            return;
        }
        this.callback.invoke(false);
    }
}
