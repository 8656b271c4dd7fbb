/*
 * Keeps a colour array, the selected index and the swatch width. updateColors rebuilds the swatch
 * views only once wasLaidOut is set, so before the first layout it just stores the colours and the
 * clamped selection.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsano.photos.gallery.database.OnColorSelectedListener;

/**
 * A row of colour swatches. Touching or sliding over the row selects the swatch under the finger
 * and reports it to the listener; the selected swatch stands taller than the others.
 */
public class LineColorPicker extends LinearLayout {
   int pickerWidth;
   /**
    * Width of one swatch in pixels, pickerWidth divided by the colour count; selectAtX divides the
    * touch x by it.
    */
   int itemWidth;
   int selectedPosition;
   boolean wasLaidOut;
   private int[] colors = new int[0];
   private OnColorSelectedListener listener;

   public LineColorPicker(Context context) {
      this(context, null);
   }

   public LineColorPicker(Context context, AttributeSet attrs) {
      super(context, attrs);
      setOrientation(HORIZONTAL);
      FastScroller.onLayout(this, new LineColorPickerLayoutTask(this));
      setOnTouchListener(new LineColorPickerTouchListener(this));
   }

   int getColorCount() {
      return colors.length;
   }

   public final void setListener(OnColorSelectedListener listener) {
      this.listener = listener;
   }

   public final void updateColors(int[] colors) {
      updateColors(colors, selectedPosition);
   }

   /** New swatches with selectPosition selected, without telling the listener. */
   public final void updateColors(int[] colors, int selectPosition) {
      this.colors = colors;
      // Clamps into range: with 5 colours, 7 becomes 4 and -2 becomes 0; an empty array also gives
      // 0.
      selectedPosition = Math.max(0, Math.min(selectPosition, colors.length - 1));
      // Skipped while the width is unknown or there are no colours, which also avoids a division
      // by zero.
      if (pickerWidth != 0 && colors.length != 0) {
         itemWidth = pickerWidth / colors.length;
      }
      if (wasLaidOut) {
         setupColors();
         selectPosition(selectedPosition, false);
      }
   }

   /**
    * Needs a non-empty colour array, since selectedPosition is never below 0.
    */
   public final int getCurrentColor() {
      return colors[selectedPosition];
   }

   void setupColors() {
      removeAllViews();
      for (int color : colors) {
         View swatch = new View(getContext());
         swatch.setBackgroundColor(color);
         // Zero width with weight 1 shares the row equally among the swatches.
         addView(swatch, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
      }
   }

   void selectAtX(int x) {
      // Example: itemWidth 40 and x 130 give index 3; a touch past either end is clamped to the
      // first or last swatch.
      int index = Math.max(0, Math.min(x / itemWidth, colors.length - 1));
      // Only a change of swatch notifies, so sliding within one swatch reports nothing.
      if (index != selectedPosition) {
         selectPosition(index, true);
      }
   }

   void selectPosition(int index, boolean notify) {
      selectedPosition = index;
      for (int i = 0; i < getChildCount(); i++) {
         float scale = i == index ? 1f : 0.6f;
         getChildAt(i).setScaleY(scale);
      }
      // The length check keeps colors[index] from reading an empty array.
      if (notify && listener != null && colors.length != 0) {
         listener.onColorChanged(index, colors[index]);
      }
   }
}
