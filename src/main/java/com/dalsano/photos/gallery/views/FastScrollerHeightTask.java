/*
 * Kotlin no-argument callback that records the indicator's height on the scroller and then has the
 * scroller refresh its indicator; invoke just runs refreshIndicator and returns Unit.
 */
package com.dalsano.photos.gallery.views;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FastScrollerHeightTask
  extends Lambda<Unit>
  implements Function0<Unit>
{
  final FastScroller scroller;

  FastScrollerHeightTask(FastScroller scroller)
  {
    super(0);
    this.scroller = scroller;
  }

  @Override
  public Unit invoke()
  {
    refreshIndicator();
    return Unit.INSTANCE;
  }
  
  public void refreshIndicator()
  {
    // Zero means no height has been stored yet; a TextView that has not been laid out also reports
    // 0, so the read repeats on each run until a real height comes back.
    if (this.scroller.indicatorHeight == 0)
    {
      FastScroller fastScroller = this.scroller;
      TextView indicator = fastScroller.indicator;
      fastScroller.indicatorHeight = indicator.getHeight();
    }
    this.scroller.updateIndicator();
  }
}
