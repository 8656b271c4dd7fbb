/*
 * Shows five tappable labels in a padded vertical list, and each label gets the listener at its
 * own index. onOptionSelected passes a ratio to callback and then closes the dialog, which was
 * shown as soon as it was built.
 */
package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.extensions.config

// The editor's "other" crop aspect ratios (2:1, 3:2, 4:3, 5:3, 16:9); a tap returns the ratio.
class ColorPickerDialog2(val activity: Activity, color: Int, val callback: (Pair<Int, Int>) -> Unit) {
    private val dialog: AlertDialog

    init {
        val holder = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 24) }
        val listeners = listOf<View.OnClickListener>(ColorPickerOption1Listener(this), ColorPickerOption2Listener(this), ColorPickerOption3Listener(this),
                ColorPickerOption4Listener(this), ColorPickerOption5Listener(this))
        // Labels and listeners are matched by index, so both lists must keep the same length and
        // order. A shorter listener list would throw here.
        listOf("2:1", "3:2", "4:3", "5:3", "16:9").forEachIndexed { i, label ->
            holder.addView(TextView(activity).apply {
                text = label
                textSize = 18f
                setPadding(0, 24, 0, 24)
                setOnClickListener(listeners[i])
            })
        }
        dialog = AlertDialog.Builder(activity, activity.config.dialogStyle).setView(holder).create()
        dialog.show()
    }

    fun onOptionSelected(ratio: Pair<Int, Int>) {
        // The callback runs before dismiss, so the dialog is still open while it runs.
        callback(ratio)
        dialog.dismiss()
    }
}
