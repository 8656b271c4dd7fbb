package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager whose only change is an override of supportsPredictiveItemAnimations() that returns false.
 */
public final class MyLinearLayoutManager extends LinearLayoutManager {
   public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }

   @Override
   public boolean supportsPredictiveItemAnimations() {
      return false;
   }
}
