/*
 * Spinner that recolours itself by swapping in a DocumentFileUtils adapter built from a copy of
 * its current items with the given text and background colours. It then restores the selection,
 * wraps its item-selected listener in a SpinnerItemColorListener and tints its background with the
 * text colour. Nothing happens before an adapter is set.
 */
package com.dalsano.photos.gallery.views;

import android.util.AttributeSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.DocumentFileUtils;
import com.dalsano.photos.gallery.extensions.DrawableTint;

public final class TintedSpinner
  extends AppCompatSpinner
{
  private AdapterView.OnItemSelectedListener tintWrapper;
  private AdapterView.OnItemSelectedListener tintInnerListener;

  public final void applyTint(int textColor, int accentColor, int backgroundColor)
  {
    if (getAdapter() == null) {
      return;
    }
    // Copy the current items so they can be handed to a recoloured adapter
    SpinnerAdapter adapter = getAdapter();
    Object[] items = new Object[adapter.getCount()];
    // For 3 items, last is 2 and indexes 0 to 2 are copied; an empty adapter gives -1 and skips
    // the loop.
    int last = items.length - 1;
    int i = 0;
    if (last >= 0) {
      for (;;)
      {
        items[i] = getAdapter().getItem(i);
        if (i == last) {
          break;
        }
        i += 1;
      }
    }
    // Read before setAdapter so the same position can be selected again on the new adapter.
    int selectedPosition = getSelectedItemPosition();
    // The activity margin dimension, truncated to whole pixels, is passed to the new adapter.
    int margin = (int)getResources().getDimension(R.dimen.activity_margin);
    Context context = getContext();
    setAdapter(new DocumentFileUtils(context, android.R.layout.simple_spinner_item, items, textColor, backgroundColor, margin));
    setSelection(selectedPosition);
    AdapterView.OnItemSelectedListener listener = getOnItemSelectedListener();
    if (listener != null && listener == tintWrapper) {
      listener = tintInnerListener;
    }
    // Wraps the current listener so it still runs. A wrapper from an earlier applyTint call is
    // replaced rather than wrapped again.
    tintInnerListener = listener;
    tintWrapper = (AdapterView.OnItemSelectedListener)new SpinnerItemColorListener(textColor, listener);
    setOnItemSelectedListener(tintWrapper);
    Drawable background = getBackground();
    DrawableTint.tintDrawable(background, textColor);
  }

  public TintedSpinner(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
