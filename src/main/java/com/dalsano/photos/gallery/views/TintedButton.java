/*
 * Button whose applyTint sets the text colour from its first argument.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public final class TintedButton
  extends Button
{
  public final void applyTint(int textColor, int isActive, int backgroundColor)
  {
    setTextColor(textColor);
  }

  public TintedButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
