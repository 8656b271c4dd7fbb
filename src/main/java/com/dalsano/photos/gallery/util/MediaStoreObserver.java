/*
 * Content observer that writes one debug log line through Timber for each change notification,
 * delivered on the handler it was given.
 */
package com.dalsano.photos.gallery.util;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class MediaStoreObserver extends ContentObserver {
   private final Context context;

   public MediaStoreObserver(Handler handler, Context context) {
      super(handler);
      Intrinsics.checkParameterIsNotNull(handler, "handler");
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
   }

   public void onChange(boolean selfChange) {
      // The single-argument callback forwards to the two-argument form with a null URI, so both
      // callbacks log the same way.
      this.onChange(selfChange, (Uri)null);
   }

   public void onChange(boolean selfChange, Uri uri) {
      String format = "bigdx %s";
      Object[] args = new Object[]{"CONTENT_OBSERVER onChange"};
      Timber.d(format, args);
   }
}
