/*
 * Finishes the ad activity when a touch on the close view is released, first reporting skip and
 * close once skipping is allowed; with no skip controller it finishes at once.
 */
package com.facebook.ads.b.b;

import android.view.MotionEvent;
import android.view.View;

class CloseTouchListener implements View.OnTouchListener {
  final AdActivityState host;

  CloseTouchListener(final AdActivityState host) {
    this.host = host;
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent event) {
    switch (event.getAction()) {
      // Action 1 is MotionEvent.ACTION_UP, so only the release of a touch acts.
      case 1:
        if (host.skipController != null) {
          if (host.skipController.canSkip()) {
            if (host.skipController.getSkipSeconds() != 0 && host.listener != null) {
              host.listener.reportSkip();
            }
            if (host.listener != null) {
              host.listener.reportClose();
            }
            host.activity.finish();
          }
          // The touch is consumed even while skipping is still locked.
          return true;
        }
        host.activity.finish();
        break;
    }
    return true;
  }
}
