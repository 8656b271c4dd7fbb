/*
 * Tints a drawable with one colour; tint and tintDrawable forward to applyColorFilter.
 */
@file:JvmName("DrawableTint")

package com.dalsano.photos.gallery.extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

/**
 * mutate keeps the tint off other drawables that share this one's state.
 */
fun Drawable.applyColorFilter(color: Int) = mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)

fun Drawable.tint(color: Int) = applyColorFilter(color)

fun Drawable.tintDrawable(color: Int) = applyColorFilter(color)
