/*
 * Decodes rectangular tiles of a large image for the subsampling image view with a platform region
 * decoder. init must run first: it opens the URI, creates the decoder, closes the stream and
 * returns the full image size. decodeRegion then decodes tiles under a shared lock, isReady
 * reports whether a usable decoder exists, and recycle releases it.
 */
package com.dalsano.photos.gallery.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.InputStream;

import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class RegionImageDecoder implements ImageRegionDecoder {
   private BitmapRegionDecoder decoder;
   /**
    * Serializes decodeRegion calls so the single decoder is never used by two threads at once.
    */
   private final Object lock = new Object();

   public Bitmap decodeRegion(Rect rect, int sampleSize) {
      Intrinsics.checkParameterIsNotNull(rect, "rect");
      synchronized (this.lock) {
         BitmapFactory.Options options = new BitmapFactory.Options();
         // inSampleSize shrinks the output: with 4, a 1024x1024 region yields a 256x256 bitmap.
         options.inSampleSize = sampleSize;
         options.inPreferredConfig = Bitmap.Config.ARGB_8888;
         BitmapRegionDecoder regionDecoder = this.decoder;
         // Calling this before init, or after init failed, leaves decoder null and throws here.
         if (regionDecoder == null) {
            Intrinsics.throwNpe();
         }

         Bitmap bitmap = regionDecoder.decodeRegion(rect, options);
         if (bitmap != null) {
            return bitmap;
         }

         // A null result is turned into an exception rather than returned.
         throw new RuntimeException("Region decoder returned null bitmap - image format may not be supported");
      }
   }

   public Point init(Context context, Uri uri) throws Exception {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(uri, "uri");
      InputStream inputStream = context.getContentResolver().openInputStream(uri);
      try {
         // With isShareable false the decoder keeps its own copy of the data, so the stream can be
         // closed right after.
         this.decoder = BitmapRegionDecoder.newInstance(inputStream, false);
      } finally {
         if (inputStream != null) {
            inputStream.close();
         }
      }
      if (this.decoder == null) {
         Intrinsics.throwNpe();
      }

      int width = this.decoder.getWidth();
      BitmapRegionDecoder regionDecoder = this.decoder;
      if (regionDecoder == null) {
         Intrinsics.throwNpe();
      }

      int height = regionDecoder.getHeight();
      return new Point(width, height);
   }

   /**
    * True only when init has produced a decoder and that decoder has not been recycled.
    */
   public boolean isReady() {
      BitmapRegionDecoder regionDecoder = this.decoder;
      boolean ready;
      if (regionDecoder != null) {
         if (regionDecoder == null) {
            Intrinsics.throwNpe();
         }

         if (!regionDecoder.isRecycled()) {
            ready = true;
            return ready;
         }
      }

      ready = false;
      return ready;
   }

   /**
    * Calling this before init throws; after it runs, isReady returns false.
    */
   public void recycle() {
      BitmapRegionDecoder regionDecoder = this.decoder;
      if (regionDecoder == null) {
         Intrinsics.throwNpe();
      }

      regionDecoder.recycle();
   }
}
