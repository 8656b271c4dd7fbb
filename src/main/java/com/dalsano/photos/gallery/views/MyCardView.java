package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** Card container of the help screen; only the CardView API is used. */
public class MyCardView extends CardView {
   public MyCardView(Context context) {
      super(context);
   }

   public MyCardView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
