/*
 * Animator update listener that feeds each change in the animated integer to the view pager's fake
 * drag. Here reverse false drags by the positive step, for example values 0 then 40 give +40.
 */
package com.dalsano.photos.gallery.activities

import android.animation.ValueAnimator
import kotlinx.android.synthetic.main.activity_medium.view_pager

class ViewPagerSwipeListener(private val activity: ViewPagerActivity, private val reverse: Boolean) : ValueAnimator.AnimatorUpdateListener {
    private var lastValue = 0
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (activity.view_pager != null && activity.view_pager.isFakeDragging) {
            val value = animation.animatedValue as Int
            val diff = value - lastValue
            lastValue = value

            try {
                activity.view_pager.fakeDragBy(diff * if (reverse) -1f else 1f)
            } catch (e: Exception) {
                // Cancelling ends further updates, so a failing drag is not retried on every
                // frame.
                animation.cancel()
            }
        }
    }
}
