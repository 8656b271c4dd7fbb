/*
 * Copies each given file into the recycle bin folder, then reports whether every copy worked. For
 * each file copied, it records a "recycle_bin"-prefixed path, a timestamp and the original path
 * through the DAO. A failed copy shows an error toast and the loop goes on to the next file. At
 * the end, onComplete, if set, gets true only when no file is left uncopied.
 */
package com.dalsano.photos.gallery.activities;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;

import kotlin.jvm.functions.Function1;

final class RecycleBinMoveRunnable implements Runnable {
  final BaseActivity activity;
  final ArrayList paths;
  final MediaDao recycleListener;
  final Function1 onComplete;

  RecycleBinMoveRunnable(BaseActivity activity, ArrayList paths, MediaDao recycleListener, Function1 onComplete) {
    this.activity = activity;
    this.paths = paths;
    this.recycleListener = recycleListener;
    this.onComplete = onComplete;
  }

  @Override
  public final void run() {
    // remaining counts down once for each copy that returns true. With three paths and one
    // failure, it ends at 1, so the result is false. An empty list gives true.
    int remaining = this.paths.size();
    Iterator iterator = this.paths.iterator();

    Boolean allMoved;
    while(true) {
      if (!iterator.hasNext()) {
        allMoved = remaining == 0;
        break;
      }

      String path = (String)iterator.next();
      File source = new File(path);
      // The original path is added under the recycle bin folder, so the folder tree is kept inside
      // the bin.
      File target = new File(AppConfig.getRecycleBinPath(this.activity), path);

      try {
        // The error handler rethrows, so any copy error ends this file's attempt and is caught
        // below, instead of being skipped inside the copy.
        boolean copied = kotlin.io.FilesKt.copyRecursively(source, target, true, (f, e) -> { throw new RuntimeException(e); });
        if (copied) {
          this.recycleListener.updateDeleted("recycle_bin" + path, System.currentTimeMillis(), path);
          --remaining;
        }
      } catch (Exception e) {
        DialogHelper.showErrorToast(this.activity, e);
      }
    }

    Function1 callback = this.onComplete;
    if (callback != null) {
      callback.invoke(allMoved);
    }

  }
}
