/*
 * Adds or refreshes the media database row for one file path. It is run as a Runnable, for example
 * from ScanPathTask on a background thread. It classifies the file by name and skips non-media
 * files, and skips dot-files unless hidden files are shown. Size and modification time come from
 * disk, while an existing row's date taken and date-fixed flag are carried over.
 */
package com.dalsano.photos.gallery.extensions;

import android.content.Context;

import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.models.Medium;

import java.io.File;

import kotlin.text.StringsKt;

final class MediaInsertTask implements Runnable {
    final Context context;
    final String path;

    MediaInsertTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public final void run() {
        if (!new File(path).exists()) {
            return;
        }

        File file = new File(path);
        String filename = file.getName();
        boolean isImage = PathUtils.isImage(filename);
        // The tests are exclusive in the order image, video, GIF, RAW: a name that matches an
        // earlier kind never reaches the later tests, so at most one flag is true.
        boolean isVideo = isImage ? false : PathUtils.isVideo(filename);
        boolean isGif = !isImage && !isVideo ? PathUtils.isGif(filename) : false;
        boolean isRaw = !isImage && !isVideo && !isGif ? PathUtils.isRaw(filename) : false;
        if (!isImage && !isVideo && !isGif && !isRaw) {
            return;
        }

        // A name starting with '.' counts as hidden and is skipped while the show-hidden setting
        // is off.
        if (!AppConfig.getInstance(context).getShowHidden() && StringsKt.startsWith(filename, '.', false)) {
            return;
        }

        long size = file.length();
        // Zero-byte files are not stored, and existence is checked again because time has passed
        // since the first check.
        if (size > 0L && file.exists()) {
            MediaDao mediaDao = AppConfig.getDatabase(context).getMediaDao();
            long lastModified = file.lastModified();
            Medium fileModified = mediaDao.getMediumByPath(path);
            // Without a stored row, the date taken becomes the current time and the date-fixed
            // flag becomes 0.
            long dateTaken = fileModified != null ? fileModified.getTaken() : System.currentTimeMillis();
            int dateFixed = fileModified != null ? fileModified.isDateFixed() : 0;
            // The code uses the same values as the bits in getDirMediaTypes. For example, a RAW
            // file, having failed the three earlier tests, gets 8.
            int type = isImage ? 1 : isVideo ? 2 : isGif ? 4 : 8;
            Medium medium = new Medium(filename, path, file.getParent(), lastModified, dateTaken, size, type,
                    mediaDao.isFavorite(path), 0L, dateFixed);
            // Any insert failure is swallowed, so the database is left as it was with no error
            // reported.
            try {
                mediaDao.insertMedium(medium);
            } catch (Exception ignored) {
            }
        }
    }
}
