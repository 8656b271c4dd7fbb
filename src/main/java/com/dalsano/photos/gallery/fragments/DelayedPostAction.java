/*
 * Zero-argument callback that schedules PhotoFragment.refreshPhoto through a
 * DelayedRefreshRunnable 50 ms later.
 */
package com.dalsano.photos.gallery.fragments;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DelayedPostAction extends Lambda<Unit> implements Function0<Unit> {

  final PhotoFragment fragment;

  DelayedPostAction(PhotoFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Unit invoke() {
    postRefresh();
    return Unit.INSTANCE;
  }

  public final void postRefresh() {
    // A no-argument Handler binds to the calling thread's Looper, so this must be invoked on a
    // thread that has one.
    new Handler().postDelayed(new DelayedRefreshRunnable(this), 50);
  }
}
