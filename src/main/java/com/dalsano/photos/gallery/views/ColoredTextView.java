/*
 * A text view whose setColors applies a single color to the text only; the constructor passes the
 * layout attributes through.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public final class ColoredTextView extends AppCompatTextView {
   public final void setColors(int color) {
      this.setTextColor(color);
   }

   public ColoredTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
