package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** Scroller that MyViewPager puts into ViewPager so that page changes take a fixed, slower time. */
public class ViewPagerScroller extends Scroller {
   private static final int DURATION = 400;

   public ViewPagerScroller(Context context, Interpolator interpolator) {
      super(context, interpolator);
   }

   @Override
   public void startScroll(int startX, int startY, int dx, int dy) {
      super.startScroll(startX, startY, dx, dy, DURATION);
   }

   @Override
   public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      super.startScroll(startX, startY, dx, dy, DURATION);
   }
}
