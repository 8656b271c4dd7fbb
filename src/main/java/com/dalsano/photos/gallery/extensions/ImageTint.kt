/*
 * Tints an ImageView with one color through an SRC_IN color filter. Every alias forwards to
 * applyColorFilter, and Java sees them on ImageTint.
 */
@file:JvmName("ImageTint")

package com.dalsano.photos.gallery.extensions

import android.graphics.PorterDuff
import android.widget.ImageView

fun ImageView.applyColorFilter(color: Int) = setColorFilter(color, PorterDuff.Mode.SRC_IN)

fun ImageView.applyTint(color: Int) = applyColorFilter(color)

fun ImageView.tint(color: Int) = applyColorFilter(color)

fun ImageView.tintImage(color: Int) = applyColorFilter(color)

fun ImageView.colorize(color: Int) = applyColorFilter(color)
