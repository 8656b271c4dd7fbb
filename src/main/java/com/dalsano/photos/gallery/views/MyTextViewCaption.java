package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Caption text of the setting rows; callers use setText and setTextColor only. */
public class MyTextViewCaption extends AppCompatTextView {
   public MyTextViewCaption(Context context) {
      super(context);
   }

   public MyTextViewCaption(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
