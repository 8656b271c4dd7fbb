/*
 * Base class for a pager page showing one medium: it tracks which page is visible, builds the text
 * of the details overlay and resolves the medium's file path. Subclasses supply
 * setFragmentVisible; setMenuVisibility sets it to the page's menu state, and onDestroyView forces
 * it to false after clearing the cache. The listener is lateinit, so it must be assigned before
 * any code uses it.
 */
package com.dalsano.photos.gallery.fragments

import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.FileSizeFormatter
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.extensions.ResolutionFormatter
import com.dalsano.photos.gallery.models.Medium
import java.io.File

abstract class MediumFragment : Fragment() {
    lateinit var listener: MediumFragmentListener
    /**
     * This class only ever clears this map, on view teardown and through clearCache.
     */
    private var cache: HashMap<*, *>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
        // A page whose view is gone (the pager dropped it) is no longer the visible one.
        setFragmentVisible(false)
    }

    /**
     * Returns an empty string when the file is missing; otherwise it writes one line for each
     * enabled flag bit and skips empty values, so flags 0x05 give the name line followed by the
     * size line.
     */
    fun getMediumDetails(medium: Medium): String {
        val file = File(medium.path)
        if (!file.exists()) {
            return ""
        }
        // Normalizes the parent to exactly one trailing slash, so /sdcard/DCIM becomes
        // /sdcard/DCIM/.
        val folderPath = file.parent.trimEnd('/') + "/"
        // The EXIF reader is built once and shared by the three EXIF lines below.
        val exif = ExifInterface(medium.path)
        val sb = StringBuilder()
        // each bit of the flags enables one line of the details text
        val flags = AppConfig.getConfig(context!!).detailsFlags

        if (flags and 1 != 0 && medium.name.isNotEmpty()) {
            sb.append(medium.name)
            sb.appendln()
        }
        if (flags and 2 != 0 && folderPath.isNotEmpty()) {
            sb.append(folderPath)
            sb.appendln()
        }
        if (flags and 4 != 0) {
            val fileSize = FileSizeFormatter.formatSize(file.length())
            if (fileSize.isNotEmpty()) {
                sb.append(fileSize)
                sb.appendln()
            }
        }
        if (flags and 8 != 0) {
            val size = PathUtils.getImageSize(file.absolutePath)
            val resolution = size?.let { ResolutionFormatter.format(it) }
            if (!resolution.isNullOrEmpty()) {
                sb.append(resolution)
                sb.appendln()
            }
        }
        if (flags and 0x10 != 0) {
            val lastModified = FileSizeFormatter.formatDate(file.lastModified())
            if (lastModified.isNotEmpty()) {
                sb.append(lastModified)
                sb.appendln()
            }
        }
        if (flags and 0x20 != 0) {
            val info = PathUtils.getExifInfo(folderPath, exif)
            if (info.isNotEmpty()) {
                sb.append(info)
                sb.appendln()
            }
        }
        if (flags and 0x40 != 0) {
            val details = PathUtils.getExifDetails(folderPath, exif)
            if (details.isNotEmpty()) {
                sb.append(details)
                sb.appendln()
            }
        }
        if (flags and 0x80 != 0) {
            val location = PathUtils.getExifLocation(folderPath, exif)
            if (location.isNotEmpty()) {
                sb.append(location)
                sb.appendln()
            }
        }

        // trim drops the line break left after the last appended line.
        return sb.toString().trim()
    }

    /**
     * Paths beginning with otg:/ are mapped through PathUtils.getOtgPath; any other path is
     * returned unchanged.
     */
    fun resolvePath(medium: Medium): String = if (medium.path.startsWith("otg:/")) {
        PathUtils.getOtgPath(medium.path, context!!)
    } else {
        medium.path
    }

    abstract fun setFragmentVisible(visible: Boolean)

    /** The pager's adapter shows the menu of the page on screen only: that page is the visible one. */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        setFragmentVisible(menuVisible)
    }

    /**
     * Subclasses may override this, and because onDestroyView calls it, an override runs on every
     * view teardown.
     */
    open fun clearCache() {
        cache?.clear()
    }

    interface MediumFragmentListener {
        fun isReady(): Boolean
        fun onDismiss()
        fun onFullscreenToggle()
        fun onSwipeUp()
        fun onSwipeDown()
        fun onPageChanged()
    }
}
