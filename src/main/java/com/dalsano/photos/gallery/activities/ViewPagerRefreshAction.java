/*
 * Zero-argument action that refreshes the viewer's pager by calling
 * ViewPagerActivity.refreshViewPager on the activity given at construction, then returns Unit.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewPagerRefreshAction extends Lambda implements Function0 {
  final ViewPagerActivity activity;

  ViewPagerRefreshAction(final ViewPagerActivity viewPagerActivity) {
    super(0);
    this.activity = viewPagerActivity;
  }

  @Override
  public Object invoke() {
    refresh();
    return Unit.INSTANCE;
  }

  public final void refresh() {
    ViewPagerActivity.refreshViewPager(this.activity);
  }
}
