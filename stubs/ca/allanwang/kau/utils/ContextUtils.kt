// Stand-in for KAU's context helpers (ca.allanwang.kau:core, JitPack only): not served by Maven.
package ca.allanwang.kau.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts [text] on the clipboard as plain text. */
fun Context.copyToClipboard(text: String?, label: String = "Copied Text") {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}
