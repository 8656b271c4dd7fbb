/*
 * Starts and stops fingerprint listening as the tab's visibility changes, and passes itself to the
 * helper objects it creates, so they can reach the activity and hash listener that initTab stores
 * through the getters.
 */
package com.dalsano.photos.gallery.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalsano.photos.gallery.ViewIds;
import com.github.ajalt.reprint.core.Reprint;

/**
 * Fingerprint page of the security dialog: listens for a fingerprint while visible; a match
 * reports an empty hash of type 2 (FingerprintFailureListener), the settings link opens the
 * system settings.
 */
public class FingerprintTab extends RelativeLayout {
   /**
    * Milliseconds between the tab becoming visible and the start of listening.
    */
   private static final long START_DELAY = 500;

   private final Handler startHandler = new Handler(Looper.getMainLooper());
   private Activity mActivity;
   private HashListener hashListener;

   public FingerprintTab(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public final void initTab(Activity activity, HashListener hashListener, MyScrollView scrollView) {
      mActivity = activity;
      this.hashListener = hashListener;
      // The settings view must already be a child of this tab when initTab runs, or findViewById
      // returns null and this call throws.
      findViewById(ViewIds.fingerprint_settings).setOnClickListener(new FingerprintSettingsClickListener(this));
   }

   public final void visibilityChanged(boolean isVisible) {
      if (isVisible) {
         // Listening starts only after START_DELAY, so a tab hidden within that time never begins
         // authentication.
         startHandler.postDelayed(new FingerprintStartTask(this), START_DELAY);
      } else {
         // Both steps are needed: this drops a start not yet run, and the next stops a listen
         // already begun.
         startHandler.removeCallbacksAndMessages(null);
         Reprint.cancelAuthentication();
      }
   }

   void startListening() {
      Reprint.authenticate(new FingerprintFailureListener(this));
   }

   public final Activity getMActivity() {
      return mActivity;
   }

   public final HashListener getHashListener() {
      return hashListener;
   }
}
