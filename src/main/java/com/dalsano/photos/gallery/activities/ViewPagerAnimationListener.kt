/*
 * Animator update listener that turns each change in the animated integer into a fake drag step on
 * the activity's view pager. Nothing happens unless a fake drag is in progress.
 */
package com.dalsano.photos.gallery.activities

import android.animation.ValueAnimator
import kotlinx.android.synthetic.main.activity_medium.view_pager
import com.crashlytics.android.Crashlytics

class ViewPagerAnimationListener(private val activity: ViewPagerActivity, private val reverse: Boolean) : ValueAnimator.AnimatorUpdateListener {

    private var lastValue = 0

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (activity.view_pager != null && activity.view_pager.isFakeDragging) {
            val value = animation.animatedValue as Int
            // Example: values 0, 30 and 75 give steps 30 and 45, so with reverse false the pager
            // is dragged by -30 and then -45.
            val diff = value - lastValue
            lastValue = value

            try {
                activity.view_pager.fakeDragBy(diff * if (reverse) 1f else -1f)
            } catch (e: Exception) {
                // The failure is logged and the animation keeps running.
                Crashlytics.logException(e)
            }
        }
    }
}
