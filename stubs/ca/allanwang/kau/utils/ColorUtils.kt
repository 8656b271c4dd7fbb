// Stand-in for KAU's colour helpers (ca.allanwang.kau:core, JitPack only): not served by Maven.
package ca.allanwang.kau.utils

import android.os.Build
import android.widget.EditText

/** Tints the text cursor (the cursor drawable can be read and set from Android 10). */
fun EditText.tintCursor(color: Int) {
    if (Build.VERSION.SDK_INT < 29) return
    val cursor = textCursorDrawable?.mutate() ?: return
    cursor.setTint(color)
    textCursorDrawable = cursor
}
