/*
 * Kotlin no-argument callback that finishes a LineColorPicker's layout work. It records the picker
 * width and the per-colour item width once. On the first run only, it sets up the colours and
 * re-selects the stored position.
 */
package com.dalsano.photos.gallery.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LineColorPickerLayoutTask
  extends Lambda<Unit>
  implements Function0<Unit>
{
  final LineColorPicker picker;

  LineColorPickerLayoutTask(LineColorPicker picker)
  {
    super(0);
    this.picker = picker;
  }

  @Override
  public Unit invoke()
  {
    updateLayout();
    return Unit.INSTANCE;
  }
  
  public void updateLayout()
  {
    if (this.picker.pickerWidth == 0)
    {
      LineColorPicker colorPicker = this.picker;
      colorPicker.pickerWidth = colorPicker.getWidth();
      if (this.picker.getColorCount() != 0) {
        // Integer division, e.g. 610 px over 12 colours gives 50 px each; the colour-count check
        // avoids dividing by zero.
        colorPicker.itemWidth = colorPicker.getWidth() / this.picker.getColorCount();
      }
    }
    if (!this.picker.wasLaidOut)
    {
      // The flag is set first so every later run skips this block.
      this.picker.wasLaidOut = true;
      this.picker.setupColors();
      LineColorPicker colorPicker = this.picker;
      colorPicker.selectPosition(colorPicker.selectedPosition, false);
    }
  }
}
