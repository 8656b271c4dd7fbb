/*
 * Factory that creates a new MediaScanner bound to the given context on every call.
 */
package com.dalsano.photos.gallery.helpers;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFetcherKt {
   public static final MediaScanner mediaFetcher(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "$this$mediaFetcher");
      return new MediaScanner(context);
   }
}
