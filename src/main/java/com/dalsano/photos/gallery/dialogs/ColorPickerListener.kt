/*
 * Reacts to a colour pick on the primary line by loading the matching shade list into the
 * secondary picker and reporting the chosen colours back to the dialog.
 */
package com.dalsano.photos.gallery.dialogs

import android.view.View
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.database.OnColorSelectedListener
import com.dalsano.photos.gallery.views.LineColorPicker

class ColorPickerListener(private val view: View, private val dialog: ColorPickerDialog) : OnColorSelectedListener {

    override fun onColorChanged(pind: Int, color: Int) {

        val intArray = dialog.getColorList(pind)
        intArray.forEachIndexed { i, i1 -> loge(" " + intArray[i] + " ") }

        val view0 = view.findViewById<LineColorPicker>(ViewIds.secondary_line_color_picker)
        view0.updateColors(intArray)
        val view1 = view0
        // If a secondary shade was already picked, the secondary picker's current colour is kept.
        // Otherwise the picked colour is used, and pind is recorded as the primary.
        val current=if (dialog?.isSecondaryPicked==true) {
            view1.currentColor
        } else {
            color
        }
        dialog.setSecondaryColor(current)
        if (dialog?.isSecondaryPicked==false) {
            dialog.setPrimaryColor(pind)
        }
    }
}
