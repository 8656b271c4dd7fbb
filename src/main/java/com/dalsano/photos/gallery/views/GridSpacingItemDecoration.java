package com.dalsano.photos.gallery.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing around grid cells: every cell gets spacing on each side, shared between
 * neighbours, so outer and inner gaps are the same.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
   private final int spacing;

   public GridSpacingItemDecoration(int spacing) {
      this.spacing = spacing;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      RecyclerView.LayoutManager manager = parent.getLayoutManager();
      int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
      int position = parent.getChildAdapterPosition(view);
      if (position == RecyclerView.NO_POSITION) {
         return;
      }
      int column = position % spanCount;
      outRect.left = spacing - column * spacing / spanCount;
      outRect.right = (column + 1) * spacing / spanCount;
      outRect.top = position < spanCount ? spacing : 0;
      outRect.bottom = spacing;
   }
}
