package com.dalsano.photos.gallery.extensions

import android.graphics.Color
import java.util.Locale

object ColorUtils {
    /** The colour with its alpha multiplied by factor. */
    @JvmStatic fun adjustAlpha(color: Int, factor: Float) =
        Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color))

    @JvmStatic fun withAlpha(color: Int, alpha: Float) = adjustAlpha(color, alpha)

    /** The colour with its brightness lowered by a fifth. */
    @JvmStatic fun darkenColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.8f
        return Color.HSVToColor(Color.alpha(color), hsv)
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    @JvmStatic fun formatSeconds(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s) else String.format(Locale.getDefault(), "%d:%02d", m, s)
    }
}
