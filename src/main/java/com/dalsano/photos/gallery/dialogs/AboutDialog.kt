package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.config

// Credits of the About screen: the libraries the app is built on, each with its note.
class AboutDialog(val activity: Activity, showAll: Boolean, val callback: () -> Unit) {
    init {
        val credits = listOf(R.string.kotlin_title to R.string.kotlin_text, R.string.glide_title to R.string.glide_text,
                R.string.subsampling_title to R.string.subsampling_text, R.string.photoview_title to R.string.photoview_text,
                R.string.cropper_title to R.string.cropper_text, R.string.multiselect_title to R.string.multiselect_text,
                R.string.pattern_title to R.string.pattern_text, R.string.reprint_title to R.string.reprint_text,
                R.string.gif_drawable_title to R.string.gif_drawable_text, R.string.gson_title to R.string.gson_text,
                R.string.exoplayer_title to R.string.exoplayer_text, R.string.material_drawer_title to R.string.material_drawer_text)
        val text = credits.joinToString("\n\n") { activity.getString(it.first) + "\n" + activity.getString(it.second) }
        AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setTitle(R.string.app_name)
                .setMessage(text)
                .setPositiveButton(R.string.ok) { _, _ -> callback() }
                .show()
    }
}
