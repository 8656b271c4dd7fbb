/*
 * Seek bar recolored by applyColor, which puts a SRC_IN color filter made from accentColor on the
 * progress drawable and on the thumb.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class MySeekBar extends SeekBar {
   public MySeekBar(Context context) {
      super(context);
   }

   public MySeekBar(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public final void applyColor(int bgColor, int accentColor, int textColor) {
      Drawable progressDrawable = this.getProgressDrawable();
      // SRC_IN keeps the drawable's own alpha shape and fills it with the filter color, so the bar
      // keeps its outline and takes only the color.
      progressDrawable.setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN));
      Drawable thumb = this.getThumb();
      thumb.setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN));
   }
}
