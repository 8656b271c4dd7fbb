/*
 * Turns vertical drags on this view into a level from 0 to 100 that drives either the window
 * brightness or the music stream volume. initialize must run before any touch reaches the view,
 * because both level methods read the activity and the overlay it stores. A touch-down records the
 * finger's y and the current level through getLevel. Each move adds the drag distance, as a share
 * of the view height, and writes the result through setLevel. Lifting or cancelling schedules
 * hideOverlay.
 */
package com.dalsano.photos.gallery.helpers

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * A strip at the side of the viewer: dragging up or down on it sets the screen brightness
 * (isBrightness) or the media volume, the overlay shows the level in percent and fades out a second
 * after the finger leaves.
 */
class MediaSideScroll(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    lateinit var overlayView: TextView
    private var activity: Activity? = null
    private var isBrightness = true
    private var startY = 0f
    private var startLevel = 0
    private val hideOverlay = HideOverlayRunnable(this)
    private val audioManager get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun initialize(activity: Activity, overlay: TextView, isBrightness: Boolean) {
        this.activity = activity
        this.overlayView = overlay
        this.isBrightness = isBrightness
    }

    /**
     * A negative screenBrightness means the window follows the system setting, so the system value
     * (0 to 255) is scaled instead: 128 gives 128/255 ≈ 0.50, which becomes 50. Volume uses
     * integer division, so volume 7 of a maximum of 15 gives 700/15 = 46.
     */
    private fun getLevel() = if (isBrightness) (activity!!.window.attributes.screenBrightness.let {
                if (it < 0f) Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0) / 255f else it
            } * 100).toInt()
            else audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    private fun setLevel(level: Int) {
        if (isBrightness) {
            val window = activity!!.window
            // Assigning the attributes back is what makes the window apply the new brightness;
            // level 0 sets it to 0f.
            window.attributes = window.attributes.apply { screenBrightness = level / 100f }
        } else {
            // Level 50 with a maximum of 15 gives 750/100 = 7; flags 0 shows no system volume
            // panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0)
        }
        overlayView.text = "$level%"
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                startLevel = getLevel()
                // Cancelling the pending hide and the running animation lets a new touch during
                // the fade bring the overlay back at full opacity.
                removeCallbacks(hideOverlay)
                overlayView.animate().cancel()
                overlayView.alpha = 1f
            }
            // The level is always startLevel plus the total drag since touch-down. On a view 1000
            // px high, moving up 250 px adds 250*100/1000 = 25, moving down subtracts, and
            // coerceIn keeps the result within 0..100.
            MotionEvent.ACTION_MOVE -> setLevel((startLevel + ((startY - event.y) * 100 / height).toInt()).coerceIn(0, 100))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> postDelayed(hideOverlay, 1000)
        }
        // Returning true claims the gesture, so the move and up events keep arriving here.
        return true
    }
}
