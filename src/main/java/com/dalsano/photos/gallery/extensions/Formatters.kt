/*
 * Turns byte counts, epoch-millisecond times, image dimensions and sets of paths into display
 * strings; the Long and Point extensions forward to these objects.
 */
package com.dalsano.photos.gallery.extensions

import android.graphics.Point
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileSizeFormatter {
    /** Bytes as "0 B", "1.2 MB", ... (steps of 1024). */
    @JvmStatic fun formatSize(size: Long): String {
        // Zero and negative sizes stop here, which also keeps log10 from getting zero.
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // The unit index is the whole part of log base 1024, capped at TB. For example, 1,500,000
        // bytes gives 2 (MB), and 1,500,000 / 1024² ≈ 1.43 prints as "1.4 MB".
        val group = minOf((Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt(), units.size - 1)
        return "${DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, group.toDouble()))} ${units[group]}"
    }
    @JvmStatic fun format(size: Long) = formatSize(size)
    @JvmStatic fun formatDate(time: Long): String = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(time))
}

object ResolutionFormatter {
    /** "4000 x 3000 (12MP)". */
    @JvmStatic fun format(point: Point) = "${point.x} x ${point.y} (${Math.round(point.x * point.y / 1000000.0)}MP)"
}

object MimeTypes {
    // The one type all paths share; the kind with any subtype when only the kind agrees; else any type.
    @JvmStatic fun getMimeType(paths: ArrayList<String>): String {
        val types = paths.map { PathUtils.getMimeType(it) }.distinct()
        if (types.size == 1 && types[0].isNotEmpty()) return types[0]
        val kinds = types.map { it.substringBefore('/') }.distinct()
        return if (kinds.size == 1 && kinds[0].isNotEmpty()) "${kinds[0]}/*" else "*/*"
    }
}

fun Long.formatSize() = FileSizeFormatter.formatSize(this)
fun Point.formatAsResolution() = ResolutionFormatter.format(this)
