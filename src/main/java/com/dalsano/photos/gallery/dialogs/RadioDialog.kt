/*
 * Shows a single-choice list of RadioItem entries in an AlertDialog, with an optional message
 * above it. One RadioButton is inflated per item, with its view id set to its list index. The item
 * whose id equals selectedId starts checked and sets selectedIndex. The OK and Cancel buttons and
 * dismissal are handed to separate listener objects that receive this dialog. updateSelection
 * changes selectedIndex only once construction has finished.
 */
package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.extensions.beVisible
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.setupDialogStuff
import com.dalsano.photos.gallery.models.RadioItem
import com.dalsano.photos.gallery.views.MyTextView

class RadioDialog (
    private val activity: Activity, val items: ArrayList<RadioItem>, private val selectedId: Int = -1,
    private val titleId: Int = 0, cancelable: Boolean = false, message: String? = null, val cancelCallback: (() -> Unit)? = null,
    val callback: (newValue: Any) -> Unit) {

    private val dialog: AlertDialog
    /**
     * -1 means no item's id matched selectedId. Otherwise it is a position in items.
     */
    var selectedIndex = -1
    var isChosen = false
    private var isCreated = false

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_radio_group, null)
        view.findViewById<RadioGroup>(ViewIds.dialog_radio_group).apply {
            for (it in items.indices) {
                val radioButton = (activity.layoutInflater.inflate(R.layout.radio_button, null) as RadioButton).apply {
                    val radioItem=items[it]
                    text = radioItem.title
                    isChecked = radioItem.id == selectedId
                    // Using the index as the view id lets a checked button map straight back to
                    // its position in items.
                    id = it
                    setOnClickListener(RadioItemClickListener(it, this@RadioDialog))
                }

                // If several items share selectedId, the last match sets selectedIndex.
                if (items[it].id == selectedId) {
                    selectedIndex = it
                }

                addView(radioButton, RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        if (!message.isNullOrEmpty()) {
            view.findViewById<MyTextView>(ViewIds.message).beVisible()
            view.findViewById<View>(ViewIds.radio_dialog_divider).beVisible()
            view.findViewById<MyTextView>(ViewIds.message).text = message
        }

        val builder = AlertDialog.Builder(activity, activity.config.dialogStyle).apply {
            // The buttons get null handlers here; their real listeners are attached after create.
            setPositiveButton(activity.getString(R.string.ok), null)
            setNegativeButton(activity.getString(R.string.cancel), null)
            setOnDismissListener(DismissListener(this@RadioDialog))
        }

        dialog = builder.create().apply {
            activity.setupDialogStuff(view, this, titleId)
            // -1 and -2 are AlertDialog.BUTTON_POSITIVE and BUTTON_NEGATIVE.
            getButton(-1).setOnClickListener(OkButtonClickListener(this, this@RadioDialog, view))
            getButton(-2).setOnClickListener(CancelButtonClickListener(this, this@RadioDialog, view))
        }
        // Set last, so any updateSelection call made while init is still running is ignored.
        isCreated = true
    }

    fun updateSelection(index: Int) {
        // don't update anything before the dialog was created at least once
        if (isCreated) {
            selectedIndex = index
        }
    }
}
