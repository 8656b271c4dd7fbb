/*
 * Callback that passes the bitmap produced by a BlurBack.BlurTask to the same BlurBack through
 * setBlurredBitmap.
 */
package com.dalsano.photos.gallery.views.blur;

import android.graphics.Bitmap;

class BlurBitmapListener implements BlurBack.BlurTask.BitmapCallback {
   final BlurBack blurBack;

   BlurBitmapListener(BlurBack blurBack) {
      this.blurBack = blurBack;
   }

   @Override
   public void onBitmap(Bitmap blurredBitmap) {
      blurBack.setBlurredBitmap(blurredBitmap);
   }
}
