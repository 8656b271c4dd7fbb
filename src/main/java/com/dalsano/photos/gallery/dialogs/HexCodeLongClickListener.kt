/*
 * Copies the hex code shown in the colour picker dialog to the clipboard when it is long-pressed.
 */
package com.dalsano.photos.gallery.dialogs

import android.view.View
import ca.allanwang.kau.utils.copyToClipboard
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.extensions.getTrimmedText
import com.dalsano.photos.gallery.views.MyTextView

internal class HexCodeLongClickListener(private val view: View, private val dialog: ColorPickerDialog) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val activity = dialog.activity
        val hexCode = view.findViewById<MyTextView>(ViewIds.hex_code)
        // drop the leading '#'
        val string = hexCode.getTrimmedText().substring(1)
        activity.copyToClipboard(string)
        // Returning true marks the long click as consumed, so no ordinary click follows it.
        return true
    }
}
