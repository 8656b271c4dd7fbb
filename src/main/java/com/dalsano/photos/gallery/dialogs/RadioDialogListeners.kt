/*
 * Row, OK, Cancel and dismiss listeners that share one RadioDialog. OK sets its isChosen flag
 * before dismissing, so the dismiss listener, which runs on every close, calls cancelCallback only
 * when the dialog closed without a choice.
 */
package com.dalsano.photos.gallery.dialogs

import android.content.DialogInterface
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.ViewIds

// Button and row listeners of RadioDialog.

class RadioItemClickListener(private val index: Int, private val dialog: RadioDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.updateSelection(index)
}

// OK: the checked row's value goes to the callback, and the dialog closes
class OkButtonClickListener(private val alertDialog: AlertDialog, private val dialog: RadioDialog, private val view: View) : View.OnClickListener {
    override fun onClick(v: View) {
        val checked = view.findViewById<RadioGroup>(ViewIds.dialog_radio_group).checkedRadioButtonId
        // checkedRadioButtonId is -1 when no button is checked, and then dialog.selectedIndex is
        // used instead. Button ids are read as row indices.
        val index = if (checked != -1) checked else dialog.selectedIndex
        // An out-of-range index skips the callback but the dialog still closes, so cancelCallback
        // runs.
        if (index in dialog.items.indices) {
            dialog.isChosen = true
            dialog.callback(dialog.items[index].value)
        }
        alertDialog.dismiss()
    }
}

class CancelButtonClickListener(private val alertDialog: AlertDialog, private val dialog: RadioDialog, private val view: View) : View.OnClickListener {
    override fun onClick(v: View) = alertDialog.dismiss()
}

// closing without a choice runs cancelCallback
class DismissListener(private val dialog: RadioDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        if (!dialog.isChosen) dialog.cancelCallback?.invoke()
    }
}
