package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/** The screens' toolbar; callers use the Toolbar API only. */
public class MyToolbar extends Toolbar {
   public MyToolbar(Context context) {
      super(context);
   }

   public MyToolbar(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
