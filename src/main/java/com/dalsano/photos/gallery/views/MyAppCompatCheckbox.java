package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

/** Themed checkbox; checked state and listener are inherited. */
public class MyAppCompatCheckbox extends AppCompatCheckBox {
   public MyAppCompatCheckbox(Context context) {
      super(context);
   }

   public MyAppCompatCheckbox(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /** Text in textColor; the box in accentColor when checked and in backgroundColor otherwise. */
   public final void setColors(int textColor, int accentColor, int backgroundColor) {
      setTextColor(textColor);
      int[][] states = new int[][]{{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
      CompoundButtonCompat.setButtonTintList(this, new ColorStateList(states, new int[]{backgroundColor, accentColor}));
   }
}
