/*
 * Inflates the shared message layout, puts the messageId text in it and builds a dialog with one
 * button. setupDialogStuff receives titleId, whose default is 0. Closing the dialog any other way
 * runs nothing.
 */
package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.setupDialogStuff

// One-button notice (disclaimers); the button runs callback.
class MessageDialog(activity: Activity, messageId: Int, titleId: Int = 0, positiveId: Int = R.string.ok, val callback: () -> Unit) {
    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_message, null)
        view.findViewById<TextView>(R.id.message).setText(messageId)
        AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setPositiveButton(positiveId) { _, _ -> callback() }
                .create().apply { activity.setupDialogStuff(view, this, titleId) }
    }
}
