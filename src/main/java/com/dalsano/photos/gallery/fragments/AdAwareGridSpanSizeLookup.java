/*
 * Tells the media grid how many columns each adapter position spans when ad rows are mixed into
 * the list. Headers and ads fill the whole row, and every other item takes one column. The header
 * check uses the position translated back through the mapper. The ad check uses the raw grid
 * position.
 */
package com.dalsano.photos.gallery.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsano.photos.gallery.adapters.AdPositionMapper;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class AdAwareGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   final MediaAdapter adapter;
   final AdPositionMapper adsAdapter;
   final MyGridLayoutManager layoutManager;

   AdAwareGridSpanSizeLookup(MediaAdapter adapter, AdPositionMapper adsAdapter, MyGridLayoutManager layoutManager) {
      this.adapter = adapter;
      this.adsAdapter = adsAdapter;
      this.layoutManager = layoutManager;
   }

   @Override
   public int getSpanSize(int position) {
      MediaAdapter adapter = this.adapter;
      int defaultSpan = 1;
      int spanSize;
      if(adapter != null) {
         AdPositionMapper mapper = this.adsAdapter;
         Integer originalPosition;
         if(mapper != null) {
            originalPosition = mapper.getOriginalPosition(position);
         } else {
            originalPosition = null;
         }

         // When a media adapter is set, a null mapper or a null result from getOriginalPosition
         // throws NullPointerException rather than falling through to the ad check.
         if(originalPosition == null) {
            Intrinsics.throwNpe();
         }

         // Example: with a span count of 3, a header at original position 0 returns 3, and the ad
         // check is never reached.
         if(adapter.isHeaderPosition(originalPosition.intValue())) {
            spanSize = this.layoutManager.getSpanCount();
            return spanSize;
         }
      }

      // Reached when there is no adapter or the item is not a header. The result stays 1 unless
      // the mapper flags this grid position as an ad.
      AdPositionMapper adsMapper = this.adsAdapter;
      spanSize = defaultSpan;
      if(adsMapper != null) {
         boolean isAd = adsMapper.isAd(position);
         spanSize = defaultSpan;
         if(isAd) {
            spanSize = this.layoutManager.getSpanCount();
         }
      }

      return spanSize;
   }
}
