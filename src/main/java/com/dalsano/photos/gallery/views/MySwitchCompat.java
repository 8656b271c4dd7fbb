/*
 * Switch whose applyColors sets the text color and tints the thumb and track through two-entry
 * ColorStateLists, using fixed deactivated resource colors for one state and primaryBg for the
 * other.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.ColorUtils;

public final class MySwitchCompat extends SwitchCompat {
   public MySwitchCompat(Context context) {
      super(context);
   }

   public MySwitchCompat(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public MySwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public final void applyColors(int textColor, int primaryBg) {
      this.setTextColor(textColor);
      int xorValue = 1 ^ 2;
      // The first state set is the negated form of the second, so exactly one of them matches any
      // view state.
      int[][] states = new int[][]{{-16842912}, {16842912}};
      int[] thumbColors = new int[]{this.getResources().getColor(R.color.thumb_deactivated), primaryBg};
      // The track's second color is primaryBg passed through ColorUtils.withAlpha with 0.3, while
      // the thumb uses primaryBg as it is.
      int[] trackColors = new int[]{this.getResources().getColor(R.color.track_deactivated), ColorUtils.withAlpha(primaryBg, 0.3F)};
      DrawableCompat.setTintList(DrawableCompat.wrap(this.getThumbDrawable()), new ColorStateList(states, thumbColors));
      DrawableCompat.setTintList(DrawableCompat.wrap(this.getTrackDrawable()), new ColorStateList(states, trackColors));
   }
}
