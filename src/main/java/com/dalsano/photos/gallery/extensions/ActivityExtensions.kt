package com.dalsano.photos.gallery.extensions

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import java.io.ByteArrayOutputStream
import java.io.File

// screen and theme

fun Context.isPortrait() = AppConfig.isPortrait(this)
fun Context.isLargeScreen() = AppConfig.isLargeScreen(this)
val Context.isNarrowScreen get() = AppConfig.isNarrowScreen(this)
fun Context.canShowActionIcons() = !isNarrowScreen
fun Context.hasPermission(permissionId: Int) = AppConfig.hasPermission(this, permissionId)
fun Context.getColorCompat(colorId: Int) = ContextCompat.getColor(this, colorId)
fun Context.applyBackground(view: View) = view.setBackgroundColor(config.backgroundColor)
fun Context.setupAboutHolder(holder: ViewGroup, background: Boolean) = AppConfig.updateTextColors(this, holder, background)

/** The thumbnail of path in target; a GIF animates only with animateGifs. */
fun Activity.loadImage(type: Int, path: String, target: ImageView, horizontalScroll: Boolean, animateGifs: Boolean, cropThumbnails: Boolean, roundCorners: Boolean) =
        AppConfig.loadImage(this, if (type == 4 && !animateGifs) 1 else type, File(path), target, if (cropThumbnails) 0 else 1,
                if (roundCorners) config.thumbnailCornerRadius else 0, ColorDrawable(config.cardBackground))

// opening a file in other apps

private fun Activity.startChooser(intent: Intent, forceChooser: Boolean, requestCode: Int = -1) {
    val start = if (forceChooser) Intent.createChooser(intent, null) else intent
    if (start.resolveActivity(packageManager) != null) startActivityForResult(start, requestCode) else toast(R.string.no_app_found)
}

private fun Activity.fileIntent(action: String, path: String) = Intent(action)
        .setDataAndType(DialogHelper.getShareUri(this, path, "") ?: Uri.fromFile(File(path)), PathUtils.getMimeType(path))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

/** Offers the image to the apps that take one as wallpaper, contact photo and the like; the viewer answers result 1002. */
fun Activity.setAs(path: String) = startChooser(fileIntent(Intent.ACTION_ATTACH_DATA, path).putExtra("mimeType", PathUtils.getMimeType(path)), true, 1002)

fun Activity.openPath(path: String, forceChooser: Boolean) = startChooser(fileIntent(Intent.ACTION_VIEW, path), forceChooser)

/** Edits the image in the app's editor. */
fun Activity.openEditor(path: String) = DialogHelper.openEditor(this, Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(File(path)), PathUtils.getMimeType(path)))

/** Takes the .nomedia file out of the folder and the folder off the hidden list, then rescans it. */
fun Activity.unhideFolder(path: String, callback: () -> Unit) {
    val noMedia = File(path, ".nomedia")
    if (FileUtils.needsDocumentAccess(this, noMedia.path)) FileUtils.getDocumentFile(this, noMedia.path)?.delete() else noMedia.delete()
    config.removeHiddenFolder(path)
    rescanPath(noMedia.path) { callback() }
}

private val SYSTEM_FOLDERS = setOf("Android", "DCIM", "Pictures", "Movies", "Download", "Music", "Documents", "Alarms", "Notifications", "Podcasts", "Ringtones")

/** The storage root and its standard folders, which the app never deletes. */
fun FileDirItem.isSystemFolder() = Environment.getExternalStorageDirectory().absolutePath.let { root ->
    path.trimEnd('/') == root || (path.getParentPath() == root && name in SYSTEM_FOLDERS)
}
fun FileDirItem.isProtectedFolder() = isSystemFolder()

object DialogKt {
    /** Deletes the folder at path when the setting allows it and no file is left in it. */
    @JvmStatic fun deleteEmptyFolder(activity: Activity, path: String) {
        val folder = FileDirItem(path, path.getFilenameFromPath(), true)
        if (activity.config.deleteEmptyFolders && !folder.isSystemFolder() && File(path).isDirectory && folder.getProperFileCount(activity, true) == 0) {
            activity.deleteFileItem(folder, true, true)
        }
    }
}

/** Makes the medium's picture the photo of the contact with the id (its _id; name is its display name). */
fun Activity.setContactPhoto(medium: Medium?, id: String, name: String) {
    val bitmap = medium?.let { BitmapFactory.decodeFile(it.path) } ?: return
    val rawId = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf(ContactsContract.RawContacts._ID),
            "${ContactsContract.RawContacts.CONTACT_ID} = ?", arrayOf(id), null)?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return
    val photo = ByteArrayOutputStream().also { Bitmap.createScaledBitmap(bitmap, 720, 720 * bitmap.height / bitmap.width, true).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    val values = ContentValues().apply {
        put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
        put(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
        put(ContactsContract.CommonDataKinds.Photo.PHOTO, photo.toByteArray())
        put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
    }
    val where = "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?"
    if (contentResolver.update(ContactsContract.Data.CONTENT_URI, values, where, arrayOf(rawId.toString(), ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)) == 0) {
        contentResolver.insert(ContactsContract.Data.CONTENT_URI, values)
    }
}
