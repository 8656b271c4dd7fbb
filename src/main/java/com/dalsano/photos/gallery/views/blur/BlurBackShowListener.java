/*
 * Animator listener for the blur view's appearance. When the animation ends or is cancelled, it
 * clears blurBack.animating and asks the view for focus.
 */
package com.dalsano.photos.gallery.views.blur;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BlurBackShowListener extends AnimatorListenerAdapter {

    BlurBackShowListener(BlurBack blurBack){
        this.blurBack = blurBack;
    }
    final BlurBack blurBack;

    @Override
    public void onAnimationCancel(Animator animation) {
      blurBack.animating = false;

      blurBack.requestFocus();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        blurBack.animating = false;
        blurBack.requestFocus();
    }
}
