/*
 * Builds the dialog once in init and keeps it, so confirm, decline and dismissDialog all act on
 * the same instance. The button listeners are separate classes that hold this object.
 * ConfirmationDialog2 subclasses it and passes every argument through unchanged.
 */
package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.setupDialogStuff

/**
 * Yes/no question with a String message, or the messageId text when the message is empty; with
 * negative 0 there is only the positive button. Positive dismisses and runs callback.
 */
open class ConfirmDialog(val activity: Activity, message: String = "", messageId: Int = R.string.deletion_confirmation, positive: Int = R.string.ok,
                         negative: Int = R.string.cancel, val callback: () -> Unit) {
    private val dialog: AlertDialog

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_message, null)
        // When message is not empty, messageId is ignored.
        view.findViewById<TextView>(R.id.message).text = if (message.isEmpty()) activity.resources.getString(messageId) else message
        val builder = AlertDialog.Builder(activity, activity.config.dialogStyle).setPositiveButton(positive, PositiveClickListener(this))
        // 0 is never a valid resource id, so it serves as the marker for no negative button.
        if (negative != 0) {
            builder.setNegativeButton(negative, NegativeClickListener(this))
        }
        dialog = builder.create().apply { activity.setupDialogStuff(view, this) }
    }

    fun confirm() {
        // The dialog is already closed when callback runs.
        dialog.dismiss()
        callback()
    }

    /**
     * decline and dismissDialog only close the dialog; neither runs callback.
     */
    fun decline() = dialog.dismiss()

    fun dismissDialog() = dialog.dismiss()
}

class ConfirmationDialog2(activity: Activity, message: String = "", messageId: Int = R.string.deletion_confirmation, positive: Int = R.string.ok,
                          negative: Int = R.string.cancel, callback: () -> Unit) : ConfirmDialog(activity, message, messageId, positive, negative, callback)
