/*
 * Extension functions on View for themed snackbars, visibility toggles, a synthetic tap, a
 * double-click listener and a one-shot layout callback. The snackbar overloads funnel into the
 * String version. That version styles the snackbar with the config background and text color, runs
 * the caller's builder, then shows it.
 */
@file:JvmName("ViewKt")

package com.dalsano.photos.gallery.extensions

import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.dalsano.photos.gallery.R

fun View.snackbar(resId: Int, duration: Int, builder: Snackbar.() -> Unit): Snackbar {
    return snackbar(context.getString(resId), duration, builder)
}

fun View.snackbar(text: String, duration: Int, builder: Snackbar.() -> Unit): Snackbar {
    val snackbar = Snackbar.make(this, text, duration)
    val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
    snackbar.view.background = context.config.backgroundDrawable
    textView.setTextColor(context.config.textColor)
    // The builder runs before show, so any actions or changes it adds are in place when the
    // snackbar appears.
    builder(snackbar)
    snackbar.show()
    return snackbar
}

fun View.showSnackbarRes(resId: Int, duration: Int, builder: Snackbar.() -> Unit = {}) = snackbar(resId, duration, builder)

fun View.showSnackbar(resId: Int, duration: Int, builder: Snackbar.() -> Unit = {}) = snackbar(resId, duration, builder)

fun View.showSnackbar(text: String, duration: Int, builder: Snackbar.() -> Unit = {}) = snackbar(text, duration, builder)

// Runs the callback once the view has been laid out.
fun View.showSnackbarLayout(callback: () -> Unit) = onGlobalLayout(callback)

fun View.getString(stringResId: Int) = resources.getString(stringResId)

fun View.beGone() {
    visibility = View.GONE
}

fun View.sendFakeClick(x: Float, y: Float) {
    val downTime = SystemClock.uptimeMillis()
    val downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0)
    dispatchTouchEvent(downEvent)

    // The same event object is reused with its action switched to UP, so the release lands at the
    // same point and timestamp as the press.
    downEvent.action = MotionEvent.ACTION_UP
    dispatchTouchEvent(downEvent)
}

@JvmOverloads fun View.setDoubleClickListener(listener: View.OnClickListener, intervalMillis: Long = 1000) {
    // Each call keeps its own lastClickTime in the closure, and the starting value 0 makes the
    // first click only record its time.
    var lastClickTime = 0L
    setOnClickListener {
        // a second click within the interval triggers the listener
        val now = System.currentTimeMillis()
        // Example with 1000 ms: clicks at 0, 600 and 900 ms fire the listener once, at 600. The
        // reset to 0 makes the 900 ms click start a new pair.
        if (now - lastClickTime < intervalMillis) {
            lastClickTime = 0L
            listener.onClick(it)
        } else {
            lastClickTime = now
        }
    }
}

fun View.onGlobalLayout(callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Unregistering before the callback makes it run only for the first layout pass after
            // registration.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

/**
 * beGoneIf(false) sets VISIBLE, even for a view that was INVISIBLE.
 */
fun View.beGoneIf(beGone: Boolean) = beVisibleIf(!beGone)

fun View.beInvisible() {
    visibility = View.INVISIBLE
}

fun View.beInvisibleIf(beInvisible: Boolean) = if (beInvisible) beInvisible() else beVisible()

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beVisibleIf(beVisible: Boolean) = if (beVisible) beVisible() else beGone()

fun View.isGone() = visibility == View.GONE

fun View.isVisible() = visibility == View.VISIBLE

fun View.performHapticFeedback() = performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
