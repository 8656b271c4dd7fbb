/*
 * Image view whose setColors tints its image with a single colour through ImageTint.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalsano.photos.gallery.extensions.ImageTint;

public final class ThemedImageView
  extends AppCompatImageView
{
  public final void setColors(int color) { ImageTint.tintImage(this, color); }

  public ThemedImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
