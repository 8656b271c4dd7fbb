/*
 * Image view whose only addition is setColors, which passes the view itself and the given color to
 * ImageTint.tint; construction and drawing are left to AppCompatImageView.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalsano.photos.gallery.extensions.ImageTint;

public final class MyIcon extends AppCompatImageView {
   public MyIcon(Context context) {
      super(context);
   }

   public MyIcon(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public MyIcon(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public final void setColors(int color) {
      ImageTint.tint(this, color);
   }
}
