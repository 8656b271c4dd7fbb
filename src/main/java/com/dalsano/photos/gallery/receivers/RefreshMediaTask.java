/*
 * Builds a Medium record for one file path and inserts it through the gallery database's medium
 * DAO; it runs on the receiver's worker thread.
 */
package com.dalsano.photos.gallery.receivers;

import android.content.Context;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.models.Medium;

import java.io.File;

final class RefreshMediaTask implements Runnable {
   final Context context;
   final String path;
   final RefreshMediaReceiver receiver;

   RefreshMediaTask(RefreshMediaReceiver receiver, String path, Context context) {
      this.receiver = receiver;
      this.path = path;
      this.context = context;
   }

   public final void run() {
      // Both timestamps are the current time, not the file's own, and File.length gives 0 if the
      // file does not exist. The type comes from the receiver's classifier.
      Medium medium = new Medium(PathUtils.getFilenameFromPath(this.path), this.path, PathUtils.getParentPath(this.path), System.currentTimeMillis(), System.currentTimeMillis(), (new File(this.path)).length(), RefreshMediaReceiver.computeMediaType(this.receiver, this.path), false, 0L, 0, 512, null);
      AppConfig.getGalleryDB(this.context).getMediumDao().insert(medium);
   }
}
