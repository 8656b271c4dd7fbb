package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

/**
 * Buttons of TagsDialog once it shows: "add tag" asks the caller to pick a contact, "remove" shows
 * the remove icon on every tag (a tapped icon removes that tag), OK closes.
 */
class TagsDialogSetup(private val dialog: AlertDialog, private val owner: TagsDialog, private val activity: Activity, private val view: View,
                      private val tagsHolder: LinearLayout) : () -> Unit {
    override fun invoke() {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            owner.callback(true, 0)
            dialog.dismiss()
        }
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { owner.makeIconsVisible(tagsHolder) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { dialog.dismiss() }
    }
}
