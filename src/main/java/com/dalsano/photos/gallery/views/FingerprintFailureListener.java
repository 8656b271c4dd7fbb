/*
 * Fingerprint authentication listener for a FingerprintTab. Success is reported through the tab's
 * hash listener. A failed or locked-out attempt shows a snackbar message over the activity's
 * content, and every other failure reason is ignored.
 */
package com.dalsano.photos.gallery.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

public final class FingerprintFailureListener
  implements AuthenticationListener
{
  final FingerprintTab tab;

  FingerprintFailureListener(FingerprintTab tab)
  {
    this.tab = tab;
  }
  
  /**
   * Passes an empty string and the constant 2 to the tab's onHashReceived.
   */
  @Override
  public void onSuccess(int moduleTag) { this.tab.getHashListener().onHashReceived("", 2); }
  
  @Override
  public void onFailure(AuthenticationFailureReason reason, boolean fatal, CharSequence errorMessage, int moduleTag, int errorCode)
  {
    switch (reason)
    {
    case AUTHENTICATION_FAILED:
    {
      Activity activity = this.tab.getMActivity();
      SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
      // The snackbar is anchored to the first child of the activity's content frame; if the
      // content is not a ViewGroup or has no child, a NullPointerException is thrown instead.
      View content = activity.findViewById(android.R.id.content);
      ViewGroup group = !(content instanceof ViewGroup) ? null : (ViewGroup)content;
      View child = group != null ? group.getChildAt(0) : null;
      if (child == null) {
        throw new NullPointerException();
      }
      ViewKt.showSnackbarRes(child, R.string.authentication_failed, 0, callback);
      break;
    }
    // Same anchor lookup and exception as the case above, but with the blocked message.
    case LOCKED_OUT:
    {
      Activity activity = this.tab.getMActivity();
      SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
      View content = activity.findViewById(android.R.id.content);
      ViewGroup group = !(content instanceof ViewGroup) ? null : (ViewGroup)content;
      View child = group != null ? group.getChildAt(0) : null;
      if (child == null) {
        throw new NullPointerException();
      }
      ViewKt.showSnackbarRes(child, R.string.authentication_blocked, 0, callback);
      break;
    }
    default: 
      break;
    }
  }
}
