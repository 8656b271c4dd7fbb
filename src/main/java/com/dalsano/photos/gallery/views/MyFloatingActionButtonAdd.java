/*
 * Styles a floating action button: updateColors sets the background tint to the given color, loads
 * the add icon, and picks the icon's tint by whether colorToCheck appears in lightColors.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DrawableTint;

import kotlin.collections.ArraysKt;

public final class MyFloatingActionButtonAdd extends FloatingActionButton {
   public MyFloatingActionButtonAdd(Context context) {
      super(context);
   }

   public MyFloatingActionButtonAdd(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public MyFloatingActionButtonAdd(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public final void updateColors(int backgroundColor, int colorToCheck, Integer[] lightColors) {
      this.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
      Context context = this.getContext();
      Drawable drawable = AppConfig.getDrawable(context, R.drawable.ic_add);
      // The lookup compares boxed values, so colorToCheck matches any array element with the same
      // int value; a match tints the icon with the fab_alt resource color, and otherwise the icon
      // is tinted with -1.
      if (ArraysKt.contains(lightColors, Integer.valueOf(colorToCheck))) {
         if (drawable != null) {
            Context context1 = this.getContext();
            DrawableTint.tint(drawable, AppConfig.getColor(context1, R.color.fab_alt));
         }
      } else if (drawable != null) {
         DrawableTint.tint(drawable, -1);
      }

      // A null drawable skips both tint calls and is still passed here.
      this.setImageDrawable(drawable);
   }
}
