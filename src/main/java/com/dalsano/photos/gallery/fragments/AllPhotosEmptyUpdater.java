/*
 * Switches the all-photos screen to its empty state. It shows the empty-text label and hides the
 * photo grid, looking both up in the root layout of the fragment held by the given
 * AllPhotosMediaCallback.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyRecyclerView;
import com.dalsano.photos.gallery.views.MyTextView;

final class AllPhotosEmptyUpdater implements Runnable {
   final AllPhotosMediaCallback holder;

   AllPhotosEmptyUpdater(AllPhotosMediaCallback holder) {
      this.holder = holder;
   }

   @Override
   public final void run() {
      MyTextView emptyLabel = (MyTextView)this.holder.fragment.getRootLayout().findViewById(ViewIds.allphotos_empty_text_label);
      ViewKt.beVisible(emptyLabel);
      MyRecyclerView grid = (MyRecyclerView)this.holder.fragment.getRootLayout().findViewById(ViewIds.allphotos_grid);
      ViewKt.beGone(grid);
   }
}
