/*
 * Click listener for a filter row that reports the holder's adapter position to
 * FilterAdapter.onFilterClicked, reading the position at click time so it stays correct after
 * items move.
 */
package com.dalsano.photos.gallery.adapters;

import android.view.View;

import com.dalsano.photos.gallery.models.FilterItem;

final class FilterClickListener implements View.OnClickListener {
   final FilterAdapter.FilterViewHolder holder;
   final FilterItem item;

   FilterClickListener(FilterAdapter.FilterViewHolder holder, FilterItem item) {
      this.holder = holder;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      FilterAdapter.FilterViewHolder holder = this.holder;
      holder.adapter.onFilterClicked(holder.getAdapterPosition());
   }
}
