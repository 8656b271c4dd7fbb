/*
 * Scroll view whose scrolling can be switched off: while the scrollable flag is false it does not
 * intercept touches from its children and does not accept a down event.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public final class MyScrollView extends ScrollView {
   /**
    * Starts true, so the view scrolls normally until setScrollable(false) is called.
    */
   private boolean scrollable = true;

   public MyScrollView(Context context) {
      super(context);
   }

   public MyScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      return !this.scrollable ? false : super.onInterceptTouchEvent(ev);
   }

   @Override
   public boolean onTouchEvent(MotionEvent ev) {
      boolean handled;
      if (ev.getAction() != 0) {
         handled = super.onTouchEvent(ev);
      } else {
         // a down event is only consumed while scrolling is allowed
         if (this.scrollable) {
            handled = super.onTouchEvent(ev);
         } else {
            // Here scrollable is false, so the down event is reported as unhandled; events other
            // than down still reach the superclass whatever the flag says.
            handled = this.scrollable;
         }
      }

      return handled;
   }

   public final void setScrollable(boolean scrollable) {
      this.scrollable = scrollable;
   }
}
