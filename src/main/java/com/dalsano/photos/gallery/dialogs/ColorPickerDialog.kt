/*
 * Builds the picker from a fixed list of hues, each expanded by getColorList into a row of blended
 * shades. On open it selects the hue and shade closest to the starting colour. Shade picks go
 * through setSecondaryColor, which keeps selectedColor, the hex label and the preview callback in
 * step. Hue picks are handled by ColorPickerListener, and setPrimaryColor only records the index.
 * The OK, cancel and back paths each report with one of the companion's three keys.
 */
package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.database.OnColorSelectedListener
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.setupDialogStuff
import com.dalsano.photos.gallery.views.LineColorPicker
import com.dalsano.photos.gallery.views.MyTextView

/**
 * Theme colour picker: a row of hues and a row of shades of the chosen hue. Each pick is previewed
 * through callback("color_test", colour); OK sends "color_apply" with the chosen colour, cancel
 * "color_cancel" with the colour it started from.
 */
class ColorPickerDialog(val activity: Activity, private val color: Int, removeDimmedBackground: Boolean = false, val isPrimaryColorPicker: Boolean = false,
                        currentColorCallback: Int = 0, extra: Any? = null, val callback: (String, Int) -> Unit) {
    var isSecondaryPicked = false
    private var primaryIndex = 0
    private var selectedColor = color
    private val view = activity.layoutInflater.inflate(R.layout.dialog_color_picker, null)

    init {
        // Chooses the hue whose shade row holds the colour nearest to color, measured by
        // colorDistance. The nearest shade in that row is then selected on the second picker, so a
        // colour outside the palette opens on its closest match. The ?: 0 fallbacks matter only
        // for an empty list.
        primaryIndex = HUES.indices.minByOrNull { i -> getColorList(i).minOf { colorDistance(it, color) } } ?: 0
        val shades = getColorList(primaryIndex)
        view.findViewById<LineColorPicker>(R.id.primary_line_color_picker).apply {
            updateColors(HUES, primaryIndex)
            setListener(ColorPickerListener(view, this@ColorPickerDialog))
        }
        view.findViewById<LineColorPicker>(ViewIds.secondary_line_color_picker).apply {
            updateColors(shades, shades.indices.minByOrNull { colorDistance(shades[it], color) } ?: 0)
            setListener(OnColorSelectedListener { _, picked ->
                isSecondaryPicked = true
                setSecondaryColor(picked)
            })
        }
        view.findViewById<MyTextView>(ViewIds.hex_code).apply {
            text = hex(color)
            setOnLongClickListener(HexCodeLongClickListener(view, this@ColorPickerDialog))
        }
        val dialog = AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setPositiveButton(R.string.ok) { _, _ -> callback(APPLY, selectedColor) }
                .setNegativeButton(R.string.cancel) { _, _ -> callback(CANCEL, color) }
                .setOnCancelListener { callback(CANCEL, color) }
                .create()
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        if (removeDimmedBackground) dialog.window?.setDimAmount(0f)
        activity.setupDialogStuff(view, dialog)
    }

    // shades of one hue, from light to dark
    fun getColorList(primaryIndex: Int) = IntArray(SHADES.size) {
        // Negative shades blend toward white by their size, positive ones toward black, and 0
        // keeps the hue. SHADES[0] = -0.8 gives blendARGB(hue, WHITE, 0.8), a colour 80% of the
        // way to white; SHADES[8] = 0.6 gives one 60% of the way to black. Each row has nine
        // entries.
        val shade = SHADES[it]
        if (shade < 0) ColorUtils.blendARGB(HUES[primaryIndex], Color.WHITE, -shade) else ColorUtils.blendARGB(HUES[primaryIndex], Color.BLACK, shade)
    }

    fun setPrimaryColor(index: Int) {
        primaryIndex = index
    }

    /**
     * Called for every shade pick. It updates the colour that OK reports before sending the
     * preview, so OK right after a pick applies that pick. Without any pick, OK reports the
     * starting colour.
     */
    fun setSecondaryColor(color: Int) {
        selectedColor = color
        view.findViewById<MyTextView>(ViewIds.hex_code).text = hex(color)
        callback(TEST, color)
    }

    /**
     * Masks off the alpha byte and prints six upper-case hex digits; 0x80123456 becomes #123456.
     */
    private fun hex(color: Int) = String.format("#%06X", 0xFFFFFF and color)

    /**
     * Sums the absolute red, green and blue differences and ignores alpha. The result ranges from
     * 0 to 765; pure red against black gives 255.
     */
    private fun colorDistance(a: Int, b: Int) = Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b))

    companion object {
        const val APPLY = "color_apply"
        const val TEST = "color_test"
        const val CANCEL = "color_cancel"
        // primaryIndex indexes this array, and the primary picker shows the hues in this order.
        private val HUES = intArrayOf(0xFFF44336.toInt(), 0xFFE91E63.toInt(), 0xFF9C27B0.toInt(), 0xFF673AB7.toInt(), 0xFF3F51B5.toInt(), 0xFF2196F3.toInt(),
                0xFF03A9F4.toInt(), 0xFF00BCD4.toInt(), 0xFF009688.toInt(), 0xFF4CAF50.toInt(), 0xFF8BC34A.toInt(), 0xFFCDDC39.toInt(), 0xFFFFEB3B.toInt(),
                0xFFFFC107.toInt(), 0xFFFF9800.toInt(), 0xFFFF5722.toInt(), 0xFF795548.toInt(), 0xFF9E9E9E.toInt(), 0xFF607D8B.toInt())
        private val SHADES = floatArrayOf(-0.8f, -0.6f, -0.4f, -0.2f, 0f, 0.15f, 0.3f, 0.45f, 0.6f)
    }
}

// debug line of this package's pickers
internal fun loge(msg: String) = android.util.Log.e("ColorPicker", msg)
