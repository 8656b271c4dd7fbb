/*
 * Fades the side-scroll overlay view out when run, by animating its alpha to fully transparent.
 */
package com.dalsano.photos.gallery.helpers;

final class HideOverlayRunnable implements Runnable {
   final MediaSideScroll mediaSideScroll;

   HideOverlayRunnable(MediaSideScroll scroll) {
      this.mediaSideScroll = scroll;
   }

   public final void run() {
      this.mediaSideScroll.getOverlayView().animate().alpha(0.0F);
   }
}
