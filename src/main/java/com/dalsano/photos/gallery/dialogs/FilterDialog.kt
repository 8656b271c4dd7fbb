/*
 * Reads the saved bit mask into one check per type and lets the multi-choice list update that
 * array in place. OK goes through DialogClickListener, and applyFilter rebuilds the mask from the
 * checks.
 */
package com.dalsano.photos.gallery.dialogs

import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.extensions.config

// Which media types are shown: bits 1 images, 2 videos, 4 GIFs, 8 RAW; at least one stays on.
class FilterDialog(val activity: BaseActivity, val callback: (Boolean) -> Unit) {
    private val checked: BooleanArray

    init {
        val filter = activity.config.filterMedia
        checked = BooleanArray(TYPES.size) { filter and TYPES[it] != 0 }
        AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setTitle("Filter media")
                .setMultiChoiceItems(LABELS, checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton(R.string.ok, DialogClickListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    fun applyFilter() {
        // The bits are distinct powers of two, so the sum equals a bitwise OR; Images and GIFs
        // give 1 + 4 = 5.
        val filter = TYPES.indices.filter { checked[it] }.sumOf { TYPES[it] }
        // With nothing checked, the old filter is kept and callback does not run.
        if (filter == 0) return
        activity.config.filterMedia = filter
        callback(true)
    }

    companion object {
        /**
         * TYPES and LABELS pair by index.
         */
        private val TYPES = intArrayOf(1, 2, 4, 8)
        private val LABELS = arrayOf("Images", "Videos", "GIFs", "RAW images")
    }
}
