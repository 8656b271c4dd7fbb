package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.setupDialogStuff

/**
 * Two-button question: the callback gets true for the positive button and false for the negative
 * one (copy or move, empty the recycle bin or not). Closing it otherwise calls nothing.
 */
class ConfirmationDialog(activity: Activity, messageId: Int, positive: Int = R.string.ok, negative: Int = R.string.cancel, val callback: (Boolean) -> Unit) {
    /** The Java glue's call: bits 4 and 8 of mask leave positive and negative at their defaults. */
    constructor(activity: Activity, messageId: Int, positive: Int, negative: Int, callback: (Boolean) -> Unit, mask: Int, marker: Any?) :
            this(activity, messageId, if (mask and 4 != 0) R.string.ok else positive, if (mask and 8 != 0) R.string.cancel else negative, callback)

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_message, null)
        view.findViewById<TextView>(R.id.message).setText(messageId)
        AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setPositiveButton(positive) { _, _ -> callback(true) }
                .setNegativeButton(negative) { _, _ -> callback(false) }
                .create().apply { activity.setupDialogStuff(view, this) }
    }
}
