/*
 * On a true result, clears the all-photos grid, restarts media loading from an empty list and
 * tells the main activity that content was reloaded. A false result does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AllPhotosResetCallback extends Lambda implements Function1 {
   final AllPhotosFragment fragment;

   AllPhotosResetCallback(AllPhotosFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object value) {
      this.onAllPhotosReset(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onAllPhotosReset(boolean confirmed) {
      if(confirmed) {
         MyRecyclerView grid = (MyRecyclerView)this.fragment.getRootLayout().findViewById(ViewIds.allphotos_grid);
         Intrinsics.checkExpressionValueIsNotNull(grid, "view.allphotos_grid");
         // The adapter is detached before the media list is swapped, so the grid holds no adapter
         // while the list is emptied.
         grid.setAdapter(null);
         // The getting-media flag is reset before loadMedia runs, so the reload starts with it
         // false.
         this.fragment.setGettingMedia(false);
         // The media list is replaced through the companion, not through this fragment instance.
         AllPhotosFragment.Companion.setMedia(new ArrayList<ThumbnailItem>());
         AllPhotosFragment.loadMedia(this.fragment);
         AllPhotosFragment.getMainActivity(this.fragment).onContentReloaded();
      }

   }
}
