/*
 * Fills the interval field and both switches from config, gives the two switch rows their
 * listeners, and shows the dialog via setupDialogStuff. Only OK writes the three values back to
 * config and then runs callback, so the callback sees the new settings. Cancel leaves config
 * unchanged and does not call it.
 */
package com.dalsano.photos.gallery.dialogs

import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.setupDialogStuff
import com.dalsano.photos.gallery.views.MyEditText
import com.dalsano.photos.gallery.views.MySwitchCompat

// Slideshow settings (seconds per slide, backwards, loop); OK stores them and starts the slideshow.
class SlideshowDialog(val activity: BaseActivity, val callback: () -> Unit) {
    init {
        val config = activity.config
        val view = activity.layoutInflater.inflate(R.layout.dialog_slideshow, null)
        val interval = view.findViewById<MyEditText>(ViewIds.interval_value).apply { setText(config.slideshowInterval.toString()) }
        val backwards = view.findViewById<MySwitchCompat>(ViewIds.move_backwards).apply { isChecked = config.slideshowMoveBackwards }
        val loop = view.findViewById<MySwitchCompat>(ViewIds.loop_slideshow).apply { isChecked = config.loopSlideshow }
        view.findViewById<android.view.View>(R.id.move_backwards_holder).setOnClickListener(IntervalToggleListener(view))
        view.findViewById<android.view.View>(R.id.loop_slideshow_holder).setOnClickListener(LoopSlideshowToggleListener(view))
        val dialog = AlertDialog.Builder(activity, config.dialogStyle)
                .setPositiveButton(R.string.ok) { _, _ ->
                    config.slideshowInterval = (interval.text.toString().toIntOrNull() ?: DEFAULT_INTERVAL).coerceAtLeast(1)
                    config.slideshowMoveBackwards = backwards.isChecked
                    config.loopSlideshow = loop.isChecked
                    callback()
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
        activity.setupDialogStuff(view, dialog)
    }

    companion object {
        /**
         * Seconds used when the field cannot be parsed as a number.
         */
        private const val DEFAULT_INTERVAL = 5
    }
}
