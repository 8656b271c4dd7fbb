/*
 * Broadcast receiver that, given a file path in the refresh_path extra, starts a background thread
 * to insert a medium record for that file. Broadcasts without that extra are ignored. It also
 * classifies the path into a numeric media type, which the task uses.
 */
package com.dalsano.photos.gallery.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsano.photos.gallery.extensions.PathUtils;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshMediaReceiver extends BroadcastReceiver {
   /**
    * Static bridge that lets the task reach the private classifier.
    */
   public static final int computeMediaType(RefreshMediaReceiver receiver, String path) {
      return receiver.mediaTypeOf(path);
   }

   private final int mediaTypeOf(String path) {
      byte type;
      // The checks run in order, so the first match wins; a path matching none of them gets type
      // 8.
      if (PathUtils.isImage(path)) {
         type = 1;
      } else if (PathUtils.isVideo(path)) {
         type = 2;
      } else if (PathUtils.isGif(path)) {
         type = 4;
      } else {
         type = 8;
      }

      return type;
   }

   public void onReceive(Context context, Intent intent) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(intent, "intent");
      Timber.d("bigdx %s", new Object[]{"RECEIVER_REFRESH_MEDIA onReceive"});
      String path = intent.getStringExtra("refresh_path");
      // A plain thread keeps the file and database work off the thread that onReceive runs on.
      if (path != null) {
         (new Thread((Runnable)(new RefreshMediaTask(this, path, context)))).start();
      }

   }
}
