/*
 * Region-decoder factory with no state of its own. It returns a new RegionImageDecoder on every
 * make() call.
 */
package com.dalsano.photos.gallery.fragments;

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;
import com.dalsano.photos.gallery.helpers.RegionImageDecoder;

public final class RegionDecoderFactory implements DecoderFactory<ImageRegionDecoder> {
   RegionDecoderFactory() {}

   @Override
   public RegionImageDecoder make() {
      return new RegionImageDecoder();
   }
}
