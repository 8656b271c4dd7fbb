/*
 * Receives a scroll position from the fast scroller as a Number and sets the all-photos scroller's
 * bubble text to the path label that the fragment gives for that position and the stored offset.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.FastScroller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AllPhotosFastScrollerCallback extends Lambda implements Function1 {
   final AllPhotosFragment fragment;
   final int offset;

   AllPhotosFastScrollerCallback(AllPhotosFragment fragment, int offset) {
      super(1);
      this.fragment = fragment;
      this.offset = offset;
   }

   @Override
   public Object invoke(Object value) {
      this.updateFastScroller(((Number)value).intValue());
      return Unit.INSTANCE;
   }

   /**
    * The scroller is looked up in the fragment's root layout on every call, so that layout must
    * already be inflated.
    */
   public final void updateFastScroller(int position) {
      ((FastScroller)this.fragment.getRootLayout().findViewById(ViewIds.allphotos_vertical_fastscroller)).updateBubbleText(AllPhotosFragment.getPathAt(this.fragment, position, this.offset));
   }
}
