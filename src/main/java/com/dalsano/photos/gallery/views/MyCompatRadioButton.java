package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** Radio button of the dialogs; checked state is inherited. */
public class MyCompatRadioButton extends AppCompatRadioButton {
   public MyCompatRadioButton(Context context) {
      super(context);
   }

   public MyCompatRadioButton(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
