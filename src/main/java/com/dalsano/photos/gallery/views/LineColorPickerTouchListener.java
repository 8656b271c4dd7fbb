/*
 * Touch listener that selects a colour in a LineColorPicker at the finger's x position while the
 * finger moves or lifts.
 */
package com.dalsano.photos.gallery.views;

import android.view.MotionEvent;
import android.view.View;

final class LineColorPickerTouchListener
  implements View.OnTouchListener
{
  final LineColorPicker picker;

  LineColorPickerTouchListener(LineColorPicker picker)
  {
    this.picker = picker;
  }
  
  public final boolean onTouch(View view, MotionEvent event)
  {
    int action = event.getAction();
    // MotionEvent action 1 is ACTION_UP and 2 is ACTION_MOVE; ACTION_DOWN is consumed without
    // selecting anything.
    if ((action == 1) || (action == 2))
    {
      // Until layout has stored both widths, touches are swallowed without a selection.
      if (this.picker.pickerWidth == 0) {
        return true;
      }
      if (this.picker.itemWidth == 0) {
        return true;
      }
      this.picker.selectAtX((int)event.getX());
    }
    // Returning true for every event, down included, keeps the later move and up events coming.
    return true;
  }
}
