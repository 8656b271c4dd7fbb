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
    // The widths are captured only while pickerWidth is still 0. Item width uses integer division:
    // 1000 px over 6 colours gives 166, leaving 4 px. A colour count of 0 skips the division.
    if (LineColorPicker.getPickerWidth(this.picker) == 0)
    {
      LineColorPicker colorPicker = this.picker;
      LineColorPicker.setPickerWidth(colorPicker, colorPicker.getWidth());
      if (LineColorPicker.getColorCount(this.picker) != 0) {
        LineColorPicker.setItemWidth(colorPicker, colorPicker.getWidth() / LineColorPicker.getColorCount(this.picker));
      }
    }
    // The laidOut flag makes colour setup and the initial selection run only once, even if this
    // task runs again.
    if (!LineColorPicker.isLaidOut(this.picker))
    {
      LineColorPicker.setLaidOut(this.picker, true);
      LineColorPicker.setupColors(this.picker);
      LineColorPicker colorPicker = this.picker;
      LineColorPicker.selectPosition(colorPicker, LineColorPicker.getSelectedPosition(colorPicker), false);
    }
  }
}
