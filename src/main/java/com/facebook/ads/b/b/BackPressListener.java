/*
 * Handles the back key for an ad activity, letting the press through when there is no skip
 * controller or skipping is allowed, and swallowing it before then.
 */
package com.facebook.ads.b.b;

import com.facebook.ads.AudienceNetworkActivity;

class BackPressListener implements AudienceNetworkActivity.BackPressHandler {
  final AdActivityState host;

  BackPressListener(final AdActivityState host) {
    this.host = host;
  }

  @Override
  public boolean onBackPressed() {
    if (host.skipController == null) {
      return false;
    }

    if (host.skipController.canSkip()) {
      // A skip is reported only when a nonzero skip delay was set; the close is reported either
      // way.
      if (host.skipController.getSkipSeconds() != 0 && host.listener != null) {
        host.listener.reportSkip();
      }
      if (host.listener != null) {
        host.listener.reportClose();
      }
      return false;
    }
    // Consume the back press while skipping is not yet allowed.
    return true;
  }
}
