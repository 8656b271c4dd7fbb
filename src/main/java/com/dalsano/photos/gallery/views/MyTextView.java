package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Themed text view of the layouts; callers use the TextView API only. */
public class MyTextView extends AppCompatTextView {
   public MyTextView(Context context) {
      super(context);
   }

   public MyTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
