/*
 * Decides how many columns each AlbumsAdapter position fills in a MyGridLayoutManager. It reads
 * the span count from the layout manager on each call.
 */
package com.dalsano.photos.gallery.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsano.photos.gallery.adapters.AlbumsAdapter;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   final AlbumsAdapter adapter;
   final MyGridLayoutManager layoutManager;

   GridSpanSizeLookup(AlbumsAdapter adapter, MyGridLayoutManager layoutManager) {
      this.adapter = adapter;
      this.layoutManager = layoutManager;
   }

   @Override
   public int getSpanSize(int position) {
      AlbumsAdapter currentAdapter = this.adapter;
      boolean isHeader;
      // A null adapter means no position counts as a header, so every item gets one span. For
      // example, with 4 columns a header gets 4 and a photo gets 1.
      if (currentAdapter != null && (currentAdapter.isHeader(position))) {
         isHeader = true;
      } else {
         isHeader = false;
      }

      // headers take the whole row
      byte defaultSpan = 1;
      int span = defaultSpan;
      if (isHeader) {
         span = this.layoutManager.getSpanCount();
      }

      return span;
   }
}
