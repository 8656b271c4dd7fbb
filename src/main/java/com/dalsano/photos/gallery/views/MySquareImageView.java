/*
 * Image view kept square by passing one measure spec for both width and height;
 * setHorizontalScrolling chooses which incoming spec that is.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class MySquareImageView extends ImageView {
   private boolean horizontalScrolling;

   public MySquareImageView(Context context) {
      super(context);
   }

   public MySquareImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public MySquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // square: both sides follow the height when scrolling horizontally, else the width
      int measureSpec = widthMeasureSpec;
      if (this.horizontalScrolling) {
         measureSpec = heightMeasureSpec;
      }

      // For example, with horizontalScrolling false, a width spec of exactly 300 px and a height
      // spec of exactly 500 px measure as 300 by 300.
      super.onMeasure(measureSpec, measureSpec);
   }

   /**
    * Does not request a layout, so the new choice applies at the next measure pass.
    */
   public final void setHorizontalScrolling(boolean horizontalScrolling) {
      this.horizontalScrolling = horizontalScrolling;
   }
}
