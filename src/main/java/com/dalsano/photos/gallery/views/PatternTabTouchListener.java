/*
 * Stops the tab's scroll view from scrolling while a finger is down on the tab, and lets it scroll
 * again once the touch lifts or is cancelled.
 */
package com.dalsano.photos.gallery.views;

import android.view.MotionEvent;
import android.view.View;

final class PatternTabTouchListener implements View.OnTouchListener {
   final PatternTab tab;

   PatternTabTouchListener(PatternTab tab) {
      this.tab = tab;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      boolean handled = false;
      // The codes are MotionEvent actions: 0 down, 1 up, 3 cancel, 2 move. Every branch returns
      // false, so the touch is not consumed and still reaches the tab. When scrollView is null,
      // nothing is changed.
      switch(event.getAction()) {
      case 0:
         MyScrollView scrollView = this.tab.scrollView;
         if (scrollView != null) {
            scrollView.setScrollable(false);
            return handled;
         } else {
            return false;
         }
      case 1:
      case 3:
         scrollView = this.tab.scrollView;
         if (scrollView != null) {
            scrollView.setScrollable(true);
            return handled;
         } else {
            return false;
         }
      case 2:
      default:
         return handled;
      }
   }
}
