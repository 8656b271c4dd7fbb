/*
 * Decodes a whole image for the subsampling image view by loading its URI synchronously through
 * Picasso. Each decode tags the request with the stored tag, forces ARGB_8888, bypasses the memory
 * cache and counter-rotates by the stored rotation.
 */
package com.dalsano.photos.gallery.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class PicassoImageDecoder implements ImageDecoder {
   private final Picasso picasso;
   private final String tag;
   private final int rotation;

   public PicassoImageDecoder(String tag, Picasso picasso, int rotation) {
      Intrinsics.checkParameterIsNotNull(tag, "tag");
      Intrinsics.checkParameterIsNotNull(picasso, "picasso");
      this.tag = tag;
      this.picasso = picasso;
      this.rotation = rotation;
   }

   public Bitmap decode(Context context, Uri uri) throws IOException {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(uri, "uri");
      RequestCreator request = this.picasso.load(uri);
      request.tag(this.tag);
      request.config(Bitmap.Config.ARGB_8888);
      // NO_CACHE skips both reading from and writing to Picasso's memory cache, so each decode
      // yields a freshly decoded bitmap.
      request.memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]);
      // The rotation is negated: a stored rotation of 90 turns the bitmap by -90 degrees.
      request.rotate(-(float) this.rotation);
      // get() blocks until the bitmap is loaded, and Picasso throws if it is called on the main
      // thread.
      Bitmap bitmap = request.get();
      Intrinsics.checkExpressionValueIsNotNull(bitmap, "picasso\n                \u2026))\n                .get()");
      return bitmap;
   }
}
