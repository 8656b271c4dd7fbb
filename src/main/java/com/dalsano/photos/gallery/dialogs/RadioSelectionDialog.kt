/*
 * Inflates the layout, sets the recycle bin switch from config.useRecycleBin, adds one radio
 * button per item, then creates the dialog and hands it to setupDialogStuff. Tapping a row, or OK
 * when showOKButton is set, goes through choose, which reports the item and closes. Back or an
 * outside tap goes to RadioSelectionCancelListener instead.
 */
package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.setupDialogStuff
import com.dalsano.photos.gallery.models.RadioItemLong

/**
 * Recycle bin settings: how long deleted media are kept (a tapped row is the choice) and the switch
 * that turns the bin on or off (RecycleBinToggleListener asks before turning it off).
 */
class RadioSelectionDialog(val activity: Activity, val items: ArrayList<RadioItemLong>, checkedItemId: Long = -1, titleId: Int = 0, showOKButton: Boolean = false,
                           message: String? = null, val cancelCallback: (() -> Unit)? = null, val callback: (Any) -> Unit) {
    private val dialog: AlertDialog

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_radio_selection, null)
        view.findViewById<SwitchCompat>(ViewIds.toggle).isChecked = activity.config.useRecycleBin
        view.findViewById<View>(R.id.toggle_holder).setOnClickListener(RecycleBinToggleListener(this, view))
        if (!message.isNullOrEmpty()) view.findViewById<TextView>(ViewIds.message).apply { text = message; visibility = View.VISIBLE }
        val group = view.findViewById<RadioGroup>(ViewIds.dialog_radio_group)
        items.forEachIndexed { index, item ->
            group.addView((activity.layoutInflater.inflate(R.layout.radio_button, null) as RadioButton).apply {
                text = item.title
                // Each button's id is its list index, which lets OK map checkedRadioButtonId
                // straight back to items.
                id = index
                // With the default checkedItemId of -1, no row starts checked unless an item's id
                // is -1.
                isChecked = item.id == checkedItemId
                setOnClickListener { choose(index) }
            })
        }
        val builder = AlertDialog.Builder(activity, activity.config.dialogStyle).setOnCancelListener(RadioSelectionCancelListener(this))
        // With no row checked the id is -1, which is outside items.indices, so OK just closes with
        // no callback.
        if (showOKButton) builder.setPositiveButton(R.string.ok) { _, _ -> if (group.checkedRadioButtonId in items.indices) choose(group.checkedRadioButtonId) }
        dialog = builder.create()
        activity.setupDialogStuff(view, dialog, titleId)
    }

    private fun choose(index: Int) {
        // A null value falls back to the item's id, so the callback may receive either.
        callback(items[index].value ?: items[index].id)
        dialog.dismiss()
    }
}
