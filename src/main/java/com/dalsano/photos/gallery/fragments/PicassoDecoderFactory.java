/*
 * Decoder factory for the subsampling image view. Each make() call builds a new
 * PicassoImageDecoder for the stored path and orientation, using the shared Picasso instance from
 * Picasso.get().
 */
package com.dalsano.photos.gallery.fragments;

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder;
import com.dalsano.photos.gallery.helpers.PicassoImageDecoder;
import com.squareup.picasso.Picasso;

public final class PicassoDecoderFactory implements DecoderFactory<ImageDecoder> {
   final String path;
   final int orientation;

   PicassoDecoderFactory(String path, int orientation) {
      this.path = path;
      this.orientation = orientation;
   }

   @Override
   public PicassoImageDecoder make() {
      String path = this.path;
      Picasso picasso = Picasso.get();
      return new PicassoImageDecoder(path, picasso, this.orientation);
   }
}
