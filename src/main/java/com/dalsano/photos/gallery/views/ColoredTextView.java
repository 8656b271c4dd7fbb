package com.dalsano.photos.gallery.views;

import androidx.appcompat.widget.AppCompatTextView;

public final class ColoredTextView extends AppCompatTextView {
   /**
    * Only the text color is set; nothing else changes.
    */
   public final void setColors(int color) {
      this.setTextColor(color);
   }

   protected ColoredTextView() {
      super(null);
   }
}
