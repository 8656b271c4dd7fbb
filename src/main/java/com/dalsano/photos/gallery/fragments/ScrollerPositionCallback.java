/*
 * Updates the fast scroller's bubble for the vault grid. Given a scroll position, it asks
 * VaultFragment.getItemTitle for a title, passing along the scroll offset fixed at construction,
 * and shows that title as the bubble text.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.FastScroller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScrollerPositionCallback extends Lambda implements Function1 {
   final VaultFragment fragment;
   final int scrollOffset;

   ScrollerPositionCallback(VaultFragment fragment, int scrollOffset) {
      super(1);
      this.fragment = fragment;
      this.scrollOffset = scrollOffset;
   }

   @Override
   public Object invoke(Object position) {
      // Accepts any Number, not only Integer, and truncates it to an int.
      this.onScrolled(((Number)position).intValue());
      return Unit.INSTANCE;
   }

   public final void onScrolled(int position) {
      ((FastScroller)this.fragment.getRootView().findViewById(ViewIds.vault_vertical_fastscroller)).updateBubbleText(VaultFragment.getItemTitle(this.fragment, position, this.scrollOffset));
   }
}
