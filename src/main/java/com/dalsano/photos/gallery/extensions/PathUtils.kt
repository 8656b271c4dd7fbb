package com.dalsano.photos.gallery.extensions

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import com.dalsano.photos.gallery.helpers.MediaUtils
import java.io.File
import java.util.Locale

/** Tests and pieces of a file path, by its text only (image, video, GIF and RAW by extension). */
object PathUtils {
    @JvmStatic fun getFilenameFromPath(path: String) = path.substringAfterLast('/')
    @JvmStatic fun getFilename(path: String) = getFilenameFromPath(path)
    @JvmStatic fun getParentPath(path: String): String = path.trimEnd('/').let { val i = it.lastIndexOf('/'); if (i > 0) it.substring(0, i) else "/" }
    /** The path without trailing slashes, so that "a/" and "a" compare equal. */
    @JvmStatic fun normalizePath(path: String) = if (path.length > 1) path.trimEnd('/') else path
    /** Folders whose paths differ only in case or a trailing slash share one key. */
    @JvmStatic fun getDirectoryKey(path: String) = normalizePath(path).lowercase(Locale.getDefault())

    private fun hasExtension(path: String, extensions: Array<String>) = extensions.any { path.endsWith(it, true) }
    @JvmStatic fun isImage(path: String) = hasExtension(path, MediaUtils.getImageExtensions())
    @JvmStatic fun isImageFile(path: String) = isImage(path)
    @JvmStatic fun isVideo(path: String) = hasExtension(path, MediaUtils.getVideoExtensions())
    @JvmStatic fun isVideoFile(path: String) = isVideo(path)
    @JvmStatic fun isGif(path: String) = path.endsWith(".gif", true)
    @JvmStatic fun isRaw(path: String) = hasExtension(path, MediaUtils.getRawExtensions())
    @JvmStatic fun isMedia(path: String) = isImage(path) || isVideo(path) || isGif(path) || isRaw(path)
    @JvmStatic fun isMediaFile(path: String) = isMedia(path)
    @JvmStatic fun isMediaPath(path: String) = isMedia(path)
    @JvmStatic fun isSupportedMedia(path: String) = isMedia(path)
    @JvmStatic fun isRecycleBin(path: String) = path.startsWith("recycle_bin") || path.contains("/recycle_bin/")
    @JvmStatic fun fileExists(path: String) = File(path).exists()

    /** A name without the characters file systems refuse. */
    @JvmStatic fun isAValidFilename(name: String) = name.isNotEmpty() && name.none { it in "/\n\r\t\u0000\u000c`?*\\<>|\":" }
    @JvmStatic fun isValidFileName(name: String) = isAValidFilename(name)
    @JvmStatic fun isValidName(name: String) = isAValidFilename(name)

    @JvmStatic fun getMimeType(path: String): String {
        val extension = path.substringAfterLast('.', "").lowercase(Locale.getDefault())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: when {
            isImage(path) || isGif(path) || isRaw(path) -> "image/" + if (extension == "jpg") "jpeg" else extension
            isVideo(path) -> "video/$extension"
            else -> ""
        }
    }

    /** "otg:/a/b" as the file path on the USB drive's partition. */
    @JvmStatic fun getOtgPath(path: String, context: Context) = "/storage/${context.config.otgPartition}/${path.removePrefix("otg:/").trimStart('/')}"

    /** Width and height read from the image file's header; null when it is no image. */
    @JvmStatic fun getImageSize(path: String): Point? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return if (options.outWidth > 0 && options.outHeight > 0) Point(options.outWidth, options.outHeight) else null
    }

    /** Aperture, focal length, exposure time and ISO, as far as the EXIF holds them. */
    @JvmStatic fun getExifInfo(path: String, exif: ExifInterface): String {
        val parts = ArrayList<String>()
        exif.getAttribute(ExifInterface.TAG_F_NUMBER)?.toDoubleOrNull()?.let { parts.add("F/${it.toString().trimEnd('0').trimEnd('.')}") }
        exif.getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 0.0).takeIf { it > 0 }?.let { parts.add("${it.toString().trimEnd('0').trimEnd('.')}mm") }
        exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)?.toDoubleOrNull()?.takeIf { it > 0 }?.let { parts.add(if (it < 1) "1/${Math.round(1 / it)}s" else "${it}s") }
        exif.getAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY)?.let { parts.add("ISO-$it") }
        return parts.joinToString("  ")
    }

    /** The camera's make and model. */
    @JvmStatic fun getExifDetails(path: String, exif: ExifInterface) =
        listOfNotNull(exif.getAttribute(ExifInterface.TAG_MAKE), exif.getAttribute(ExifInterface.TAG_MODEL)).joinToString(" ").trim()

    /** "latitude, longitude" of the shot, or "" without GPS data. */
    @JvmStatic fun getExifLocation(path: String, exif: ExifInterface) = exif.latLong?.let { "${it[0]}, ${it[1]}" } ?: ""
}

val String.filename get() = PathUtils.getFilenameFromPath(this)
fun String.getFilenameFromPath() = PathUtils.getFilenameFromPath(this)
fun String.getParentPath() = PathUtils.getParentPath(this)
fun String.getDistinctPath() = PathUtils.getDirectoryKey(this)
fun String.isMediaFile() = PathUtils.isMedia(this)
fun String.isImageFast() = PathUtils.isImage(this)
fun String.isVideoFast() = PathUtils.isVideo(this)
fun String.isGif() = PathUtils.isGif(this)
/** Images the editor opens: not RAW and not GIF. */
fun String.isEditable() = PathUtils.isImage(this)
fun String.getImageResolution() = PathUtils.getImageSize(this)
fun String.getExifInfo(exif: ExifInterface) = PathUtils.getExifInfo(this, exif)
fun String.getCameraInfo(exif: ExifInterface) = PathUtils.getExifDetails(this, exif)
fun File.isGif() = PathUtils.isGif(name)
fun File.isImageFile() = PathUtils.isImage(name)
fun File.isVideoFile() = PathUtils.isVideo(name)
fun File.isRawFile() = PathUtils.isRaw(name)
fun File.isMedia() = PathUtils.isMedia(name)
