/*
 * Animator listener that takes the blur view off its container when its animation ends or is
 * cancelled, logging any removal error to Crashlytics.
 */
package com.dalsano.photos.gallery.views.blur;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.crashlytics.android.Crashlytics;

class BlurBackRemoveListener extends AnimatorListenerAdapter {

    final BlurBack blurBack;

    BlurBackRemoveListener(BlurBack blurBack) {
        this.blurBack = blurBack;
    }

    /**
     * The finally block clears blurBack.animating even when removeView throws, so the view is
     * never left marked as animating.
     */
    private void removeBlurBack() {
        try {
            blurBack.container.removeView(blurBack);
        } catch (Exception e) {
            Crashlytics.logException(e);
        } finally {
            blurBack.animating = false;
        }
    }
    @Override
    public void onAnimationCancel(Animator animation) {
        removeBlurBack();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        removeBlurBack();
    }
}
