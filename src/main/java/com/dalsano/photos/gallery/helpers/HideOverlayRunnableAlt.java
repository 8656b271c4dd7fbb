/*
 * Runnable that, when run, animates the side-scroll overlay view's alpha down to zero, hiding it.
 */
package com.dalsano.photos.gallery.helpers;

final class HideOverlayRunnableAlt implements Runnable {
   final MediaSideScroll mediaSideScroll;

   HideOverlayRunnableAlt(MediaSideScroll scroll) {
      this.mediaSideScroll = scroll;
   }

   public final void run() {
      this.mediaSideScroll.getOverlayView().animate().alpha(0.0F);
   }
}
