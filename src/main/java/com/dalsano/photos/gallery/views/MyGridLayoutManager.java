package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose only change is an override of supportsPredictiveItemAnimations() that returns false.
 */
public final class MyGridLayoutManager extends GridLayoutManager {
   public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }

   @Override
   public boolean supportsPredictiveItemAnimations() {
      return false;
   }
}
