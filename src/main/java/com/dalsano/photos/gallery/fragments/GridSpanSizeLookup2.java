/*
 * Span lookup for a media grid without ads. Header positions fill the full row and every other
 * position takes one column.
 */
package com.dalsano.photos.gallery.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;

public final class GridSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
   final MediaAdapter adapter;
   final MyGridLayoutManager layoutManager;

   GridSpanSizeLookup2(MediaAdapter adapter, MyGridLayoutManager layoutManager) {
      this.adapter = adapter;
      this.layoutManager = layoutManager;
   }

   @Override
   public int getSpanSize(int position) {
      MediaAdapter adapter = this.adapter;
      int spanSize;
      // With no adapter, every position spans 1. With 4 columns, a header returns 4 and a photo
      // returns 1.
      if(adapter != null && adapter.isHeaderPosition(position)) {
         spanSize = this.layoutManager.getSpanCount();
      } else {
         spanSize = 1;
      }

      return spanSize;
   }
}
