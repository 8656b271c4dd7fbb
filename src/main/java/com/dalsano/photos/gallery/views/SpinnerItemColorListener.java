/*
 * Item-selected listener that recolours the selected item's view with a fixed text colour and then
 * forwards the selection to an optional delegate.
 */
package com.dalsano.photos.gallery.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public final class SpinnerItemColorListener
  implements AdapterView.OnItemSelectedListener
{
  final int textColor;
  final AdapterView.OnItemSelectedListener delegate;

  SpinnerItemColorListener(int textColor, AdapterView.OnItemSelectedListener delegate)
  {
    this.textColor = textColor;
    this.delegate = delegate;
  }
  
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // The view is cast to TextView, so the adapter's item views must be TextViews.
    if (view != null) {
      ((TextView)view).setTextColor(this.textColor);
    }
    AdapterView.OnItemSelectedListener listener = this.delegate;
    if (listener != null) {
      listener.onItemSelected(parent, view, position, id);
    }
  }
  
  /**
   * Nothing-selected events are not passed on to the delegate.
   */
  public void onNothingSelected(AdapterView<?> parent) {}
}
