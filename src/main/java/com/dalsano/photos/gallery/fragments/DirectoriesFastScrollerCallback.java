/*
 * Receives a scroll position as a Number and sets the folders fast scroller's bubble text to the
 * label that the fragment gives for that position.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.FastScroller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DirectoriesFastScrollerCallback extends Lambda implements Function1 {
   final FoldersFragment fragment;

   DirectoriesFastScrollerCallback(FoldersFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object value) {
      this.updateFastScroller(((Number)value).intValue());
      return Unit.INSTANCE;
   }

   /**
    * The scroller is found in the fragment's root view on every call, so that view must exist
    * whenever scrolling reports a position.
    */
   public final void updateFastScroller(int position) {
      ((FastScroller)this.fragment.getRootView().findViewById(ViewIds.directories_vertical_fastscroller)).updateBubbleText(FoldersFragment.bubbleTextAt(this.fragment, position));
   }
}
