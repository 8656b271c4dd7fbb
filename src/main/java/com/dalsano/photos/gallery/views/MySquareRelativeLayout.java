/*
 * Relative layout kept square by handing the same measure spec to both dimensions;
 * setHorizontalScrolling chooses which incoming spec is used.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class MySquareRelativeLayout extends RelativeLayout {
   private boolean horizontalScrolling;

   public MySquareRelativeLayout(Context context) {
      super(context);
   }

   public MySquareRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public MySquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // square: both sides follow the height when scrolling horizontally, else the width
      int baseValue = widthMeasureSpec;
      if (this.horizontalScrolling) {
         baseValue = heightMeasureSpec;
      }

      // For example, with horizontalScrolling true and a height spec of exactly 200 px, the layout
      // measures as 200 by 200 whatever width it is offered.
      super.onMeasure(baseValue, baseValue);
   }

   /**
    * Takes effect at the next measure pass; no layout is requested here.
    */
   public final void setHorizontalScrolling(boolean horizontalScrolling) {
      this.horizontalScrolling = horizontalScrolling;
   }
}
