/*
 * Adds TextView helpers that read the text trimmed of surrounding whitespace and turn on
 * underlining through the paint flags.
 */
@file:JvmName("EditTextUtils")

package com.dalsano.photos.gallery.extensions

import android.graphics.Paint
import android.widget.TextView

val TextView.value: String get() = text.toString().trim()

fun TextView.getTrimmedText() = value

fun TextView.underlineText() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
