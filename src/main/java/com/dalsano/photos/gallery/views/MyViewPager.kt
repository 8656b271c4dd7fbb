/*
 * A ViewPager whose touch paging can be switched off, and whose scroller is replaced with a
 * ViewPagerScroller built from ViewPager's own interpolator. While setSwipeLocked(true) holds,
 * both touch handlers return false without calling the superclass. Otherwise they delegate,
 * logging any exception to Crashlytics and reporting the event as unhandled.
 */
package com.dalsano.photos.gallery.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager
import com.crashlytics.android.Crashlytics

class MyViewPager : ViewPager {
    /**
     * Starts false, so swiping works until setSwipeLocked(true) is called.
     */
    private var swipeLocked: Boolean = false

    constructor (context: Context) : super(context) {
        installScroller()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        installScroller()
    }

    // Swaps ViewPager's private scroller for a custom one via reflection, reusing its interpolator
    private fun installScroller() {
        // Any reflection failure, such as a field not found, is caught and ignored, leaving
        // ViewPager's default scroller in place.
        try {
            val viewPagerJava = ViewPager::class.java

            val scroller = viewPagerJava.getDeclaredField("mScroller")
            scroller.isAccessible = true

            val interpolator = viewPagerJava.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true

            val context = context
            // "sInterpolator" is read with a null receiver, so it has to be a static field of
            // ViewPager, while "mScroller" is set on this instance.
            val scrollerEdit = ViewPagerScroller(context, interpolator.get(null) as Interpolator)
            scroller[this] = scrollerEdit
        } catch (e: Exception) {
        }
    }

    fun setSwipeLocked(swipeLocked: Boolean) {
        this.swipeLocked = swipeLocked
    }

    /**
     * Returning false here lets touches reach child views rather than being claimed for a page
     * swipe.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeLocked) {
            false
        } else {
            try {
                super.onInterceptTouchEvent(ev)
            } catch (e: Exception) {
                Crashlytics.logException(e)
                false
            }

        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeLocked) {
            false
        } else {
            try {
                super.onTouchEvent(ev)
            } catch (e: Exception) {
                Crashlytics.logException(e)
                false
            }

        }
    }
}
