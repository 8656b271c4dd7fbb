package com.dalsano.photos.gallery.views;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalsano.photos.gallery.extensions.ImageTint;

public final class ThemedImageView
  extends AppCompatImageView
{
  /**
   * Tints the image with a single colour through ImageTint.
   */
  public final void setColors(int color) { ImageTint.tintImage(this, color); }

  protected ThemedImageView()
  {
    super(null);
  }
}
