/*
 * An AlertDialog that, while it is being created, sets a centered window animation and shows the
 * BlurBack it was given. The content view must be set through setPopupContent before the dialog is
 * shown. The activity is kept in a public field, and any exception during setup is logged to
 * Crashlytics instead of being thrown.
 */
package com.dalsano.photos.gallery.views.blur;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.dalsano.photos.gallery.R;

public final class BlurDialog extends AlertDialog {
   public Activity activity;
   private BlurBack blurBack;

   public BlurDialog(Context context, int theme, Activity activity, BlurBack blurBack) {
      super(context, theme);
      this.activity = activity;
      this.blurBack = blurBack;
   }

   /** The popup's content, placed as the dialog's view before it is shown. */
   public final void setPopupContent(View content) {
      setView(content);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      try {
         Window window = this.getWindow();
         // With no window, the method returns before the animation is set and before the blur is
         // shown.
         if (window == null) {
            return;
         }

         Window window1 = this.getWindow();
         window1.setWindowAnimations(R.style.DialogAnimationsFromCenter);
         BlurBack blurBack = this.blurBack;
         // The blur is optional: a dialog built with a null blurBack still opens, just without the
         // background.
         if (blurBack != null) {
            blurBack.show();
         }
      } catch (Exception ex) {
         Crashlytics.logException(ex);
      }
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
   }
}
