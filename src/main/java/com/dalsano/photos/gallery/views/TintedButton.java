package com.dalsano.photos.gallery.views;

import android.widget.Button;

public final class TintedButton
  extends Button
{
  /**
   * Sets the text colour and nothing else.
   */
  public final void applyTint(int textColor, int isActive, int backgroundColor)
  {
    setTextColor(textColor);
  }

  protected TintedButton()
  {
    super(null);
  }
}
