/*
 * Kotlin no-argument callback that copies the view's current width and height into the scroller,
 * which uses them as the clamp bounds for its scroll position, then calls show followed by hide so
 * the scroller ends on hide.
 */
package com.dalsano.photos.gallery.views;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FastScrollerSizeTask
  extends Lambda<Unit>
  implements Function0<Unit>
{
  final FastScroller scroller;

  FastScrollerSizeTask(FastScroller scroller)
  {
    super(0);
    this.scroller = scroller;
  }

  @Override
  public Unit invoke()
  {
    updateDimensions();
    return Unit.INSTANCE;
  }
  
  public void updateDimensions()
  {
    FastScroller fastScroller = this.scroller;
    View view = fastScroller.view;
    fastScroller.viewWidth = view.getWidth();
    view = this.scroller.view;
    fastScroller.viewHeight = view.getHeight();
    this.scroller.show();
    this.scroller.hide();
  }
}
