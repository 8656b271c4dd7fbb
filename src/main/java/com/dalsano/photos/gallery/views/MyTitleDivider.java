/*
 * Builds both children in code: the title text is read once from the layout's android:text, and
 * the divider spans the full width.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Section header of the settings screen: a title (android:text) above a thin divider, both
 * recoloured by setTitleColor.
 */
public class MyTitleDivider extends LinearLayout {
   private final TextView title;
   private final View divider;

   public MyTitleDivider(Context context) {
      this(context, null);
   }

   public MyTitleDivider(Context context, AttributeSet attrs) {
      super(context, attrs);
      setOrientation(VERTICAL);
      title = new MyTextView(context);
      // A one-entry attribute array, so index 0 is android:text; getText gives null when the
      // attribute is absent.
      TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
      title.setText(a.getText(0));
      // The TypedArray must be recycled once read.
      a.recycle();
      title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      divider = new View(context);
      // Height is the density rounded down, at least 1 pixel: density 2.75 gives 2 pixels, 0.75
      // gives 1.
      addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) getResources().getDisplayMetrics().density)));
   }

   public final void setTitleColor(int color) {
      title.setTextColor(color);
      divider.setBackgroundColor(color);
   }
}
