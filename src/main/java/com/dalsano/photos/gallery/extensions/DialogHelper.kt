package com.dalsano.photos.gallery.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.documentfile.provider.DocumentFile
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.views.blur.BlurDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/** Activity helpers: toasts, links, sharing, file streams and folders, dialogs and media actions. */
object DialogHelper {
    @JvmStatic fun showMessage(activity: Activity, id: Int, length: Int) = Toast.makeText(activity, id, length).show()
    @JvmStatic fun showMessage(activity: Activity, text: String, length: Int) = Toast.makeText(activity, text, length).show()
    @JvmStatic fun showMessage(activity: Activity, id: Int) = showMessage(activity, id, Toast.LENGTH_SHORT)

    /** Shows the toast on the main thread, from whatever thread calls. */
    @JvmStatic @JvmOverloads fun toast(activity: Activity, id: Int, length: Int = Toast.LENGTH_SHORT) =
        if (Looper.myLooper() == Looper.getMainLooper()) showMessage(activity, id, length) else activity.runOnUiThread(ActivityIntIntRunnable(activity, id, length))
    @JvmStatic @JvmOverloads fun toastText(activity: Activity, text: String, length: Int = Toast.LENGTH_SHORT) =
        if (Looper.myLooper() == Looper.getMainLooper()) showMessage(activity, text, length) else activity.runOnUiThread(ActivityStringIntRunnable(activity, text, length))
    @JvmStatic @JvmOverloads fun showToast(activity: Activity, id: Int, length: Int = Toast.LENGTH_SHORT) = toast(activity, id, length)
    @JvmStatic @JvmOverloads fun showErrorToast(activity: Activity, exception: Exception, length: Int = Toast.LENGTH_LONG) =
        toastText(activity, String.format(activity.getString(R.string.an_error_occurred), exception.toString()), length)

    // links

    /** Opens url in the app that views it, or tells that there is none. */
    @JvmStatic fun openUrl(activity: Activity, url: String) = activity.runOnUiThread(OpenUriTask(activity, url))
    @JvmStatic fun openLink(activity: Activity, url: String) = openUrl(activity, url)
    @JvmStatic fun openLicense(activity: Activity, urlId: Int) = openUrl(activity, activity.getString(urlId))
    /** Starts the camera app for a new photo. */
    /** Opens the intent's image in the app's editor, for result 3 (IntentPickerActivity answers its caller with it). */
    @JvmStatic fun openEditor(activity: Activity, intent: Intent) =
        activity.startActivityForResult(Intent(intent).setClassName(activity, "com.dalsano.photos.gallery.activities.EditActivity"), 3)
    @JvmStatic fun launchAction(activity: Activity) {
        val intent = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent) else toast(activity, R.string.no_app_found)
    }

    // sharing

    /** A content Uri that other apps may read for the file at path; null when it is gone. */
    @JvmStatic fun getShareUri(activity: Activity, path: String, folderPath: String): Uri? =
        if (path.startsWith("content://")) Uri.parse(path)
        else File(path).takeIf { it.exists() }?.let { AppConfig.getFileUri(activity, it, activity.packageName) }
    @JvmStatic fun shareSingleFile(activity: Activity, path: String, folderPath: String) = activity.runOnUiThread(ShareSingleFileTask(activity, path, folderPath))
    @JvmStatic fun shareMedium(activity: Activity, path: String) = shareSingleFile(activity, path, File(path).parent ?: "")
    /** A file uri is shared as its file, a content uri as it is. */
    @JvmStatic fun shareUri(activity: Activity, uri: String) =
        Uri.parse(uri).let { if (it.scheme == "file") shareMedium(activity, it.path ?: "") else shareSingleFile(activity, uri, "") }
    @JvmStatic fun sharePaths(activity: Activity, paths: ArrayList<String>) = activity.runOnUiThread(ShareMultipleFilesTask(activity, paths, paths.firstOrNull()?.let { File(it).parent } ?: ""))

    // streams: plain files through java.io, SD card files through the document tree

    @JvmStatic fun getFileOutputStream(activity: Activity, path: String, mimeType: String, parentDocument: DocumentFile?): OutputStream? {
        if (!FileUtils.needsDocumentAccess(activity, path)) return FileOutputStream(File(path))
        val document = FileUtils.getDocumentFile(activity, path) ?: (parentDocument ?: FileUtils.getDocumentFile(activity, PathUtils.getParentPath(path)))
            ?.createFile(mimeType, PathUtils.getFilenameFromPath(path)) ?: return null
        return activity.contentResolver.openOutputStream(document.uri)
    }
    @JvmStatic fun getOutputStream(activity: Activity, path: String, mimeType: String, parentDocument: DocumentFile?) = getFileOutputStream(activity, path, mimeType, parentDocument)
    @JvmStatic fun getFileOutputStreamDefault(activity: Activity, path: String, mimeType: String) = getFileOutputStream(activity, path, mimeType, null)
    @JvmStatic fun getFileOutputStreamSync(activity: Activity, path: String, mimeType: String) = getFileOutputStream(activity, path, mimeType, null)
    /** Hands callback a stream for item, null when none can be opened; the document tree is used for SD card paths. */
    @JvmStatic fun getFileOutputStream(activity: Activity, item: FileDirItem, allowCreatingNewFile: Boolean, callback: (OutputStream?) -> Unit) {
        if (FileUtils.needsDocumentAccess(activity, item.path)) {
            CreateOutputStreamTask(activity, item, allowCreatingNewFile, callback).invoke()
        } else {
            val file = File(item.path)
            callback(if (allowCreatingNewFile || file.exists()) try { file.parentFile?.mkdirs(); FileOutputStream(file) } catch (e: Exception) { null } else null)
        }
    }
    @JvmStatic fun getFileInputStream(activity: Activity, path: String): InputStream? =
        if (FileUtils.needsDocumentAccess(activity, path) || path.startsWith("otg:/")) FileUtils.getDocumentFile(activity, path)?.let { activity.contentResolver.openInputStream(it.uri) }
        else FileInputStream(File(path))
    @JvmStatic fun getFileInputStreamSync(activity: Activity, path: String) = getFileInputStream(activity, path)
    @JvmStatic fun getInputStream(activity: Activity, path: String) = getFileInputStream(activity, path)

    // folders

    /** Makes the folder, through the document tree on the SD card; true when it exists afterwards. */
    @JvmStatic fun createDirectory(activity: Activity, path: String): Boolean {
        if (File(path).exists()) return File(path).isDirectory
        if (FileUtils.needsDocumentAccess(activity, path)) {
            val parent = FileUtils.getDocumentFile(activity, PathUtils.getParentPath(path))
                ?: (if (createDirectory(activity, PathUtils.getParentPath(path))) FileUtils.getDocumentFile(activity, PathUtils.getParentPath(path)) else null)
                ?: return false
            return parent.createDirectory(PathUtils.getFilenameFromPath(path)) != null
        }
        return File(path).mkdirs()
    }
    @JvmStatic fun createDirectoryIfNeeded(activity: Activity, path: String) = createDirectory(activity, path)
    @JvmStatic fun canCreateDirectory(activity: Activity, path: String) = createDirectory(activity, path)
    /** Deletes the folder off the main thread. */
    @JvmStatic fun deleteFolder(activity: Activity, item: FileDirItem, allowDeleteFolder: Boolean, isDeletingMultiple: Boolean) =
        activity.deleteFileItem(item, allowDeleteFolder, isDeletingMultiple)

    /** Lets MediaStore scan a file just written (a .nomedia for one), then runs callback. */
    @JvmStatic fun processFile(activity: Activity, file: File, callback: () -> Unit) =
        if (FileUtils.needsDocumentAccess(activity, file.path) && !file.exists()) CreateNoMediaFileTask(activity, file.parent ?: "", file, callback).invoke()
        else StorageExtensions.scanFile(activity, file, callback)

    /** Brings MediaStore and the gallery's own rows in step with path, then runs callback on the main thread. */
    @JvmStatic @JvmOverloads fun rescanPath(activity: Activity, path: String, callback: (() -> Unit)? = null) {
        FileUtils.rescanPath(activity, path)
        ScanCompletionCallback(activity, true, FileDirItem(path, PathUtils.getFilenameFromPath(path))) { callback?.invoke() }.invoke(true)
    }
    @JvmStatic @JvmOverloads fun scanPath(activity: Activity, path: String, callback: (() -> Unit)? = null) = rescanPath(activity, path, callback)

    // dialogs

    /** Shows dialog with view and a title, then runs callback. */
    @JvmStatic @JvmOverloads fun setupDialogStuff(activity: Activity, view: View, dialog: AlertDialog, titleId: Int = 0, callback: (() -> Unit)? = null) {
        if (activity.isDestroyed || activity.isFinishing) return
        dialog.setView(view)
        if (titleId != 0) dialog.setTitle(titleId)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val accent = activity.config.accentColor
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(accent)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(accent)
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.setTextColor(accent)
        callback?.invoke()
    }
    @JvmStatic @JvmOverloads fun showDialog(activity: Activity, view: View, dialog: AlertDialog, titleId: Int = 0, callback: (() -> Unit)? = null) = setupDialogStuff(activity, view, dialog, titleId, callback)
    @JvmStatic @JvmOverloads fun showDialogWithView(activity: Activity, view: View, dialog: AlertDialog, titleId: Int = 0, callback: (() -> Unit)? = null) = setupDialogStuff(activity, view, dialog, titleId, callback)
    @JvmStatic @JvmOverloads fun setupDialog(activity: Activity, view: View, dialog: AlertDialog, titleId: Int = 0, callback: (() -> Unit)? = null) = setupDialogStuff(activity, view, dialog, titleId, callback)

    /** Shows the preview popup while the activity lives. */
    @JvmStatic fun showPopup(activity: Activity, layout: View, popup: BlurDialog) { if (!activity.isFinishing) popup.show() }

    /** Remembers the folder the last copy or move went to. */
    @JvmStatic fun handleDestinationPath(activity: Activity, path: String) { activity.config.lastDestination = path }

    /** Makes the picked folder when it is missing, then runs callback; an error toast when it can't be made. */
    @JvmStatic fun handleFolderPath(activity: Activity, path: String, callback: () -> Unit) =
        if (createDirectory(activity, path)) callback() else toast(activity, R.string.unknown_error_occurred)

    /** Colours the toolbar's title, navigation, menu and overflow icons. */
    @JvmStatic fun tintToolbar(activity: Activity, toolbar: Toolbar, color: Int) {
        toolbar.setTitleTextColor(color)
        toolbar.navigationIcon?.applyColorFilter(color)
        for (i in 0 until toolbar.menu.size()) toolbar.menu.getItem(i).icon?.applyColorFilter(color)
        toolbar.viewTreeObserver.addOnGlobalLayoutListener(ToolbarOverflowTinter(toolbar, color))
    }

    /** The app's password prompt (SecurityExtensions); callback learns whether it was given right. */
    @JvmStatic fun showPasswordDialog(activity: Activity, callback: (Boolean) -> Unit) = activity.showPasswordDialog(callback)
    @JvmStatic fun showDialog(activity: Activity, callback: (Boolean) -> Unit) = activity.showPasswordDialog(callback)

    /** A file picked in the settings' file dialog: its folder becomes the saved folder (a hidden file only with includeHidden). */
    @JvmStatic fun handlePickedFile(activity: Activity, path: String, savedPath: String, includeHidden: Boolean) {
        val parent = File(path).parent ?: return
        if ((includeHidden || !File(path).name.startsWith(".")) && parent != savedPath) activity.config.savedFolder = parent
    }
}

fun Activity.toast(id: Int, length: Int = Toast.LENGTH_SHORT) = DialogHelper.toast(this, id, length)
fun Activity.tintToolbar(toolbar: Toolbar, color: Int) = DialogHelper.tintToolbar(this, toolbar, color)
fun Activity.setupDialogStuff(view: View, dialog: AlertDialog, titleId: Int = 0, callback: (() -> Unit)? = null) = DialogHelper.setupDialogStuff(this, view, dialog, titleId, callback)
fun Activity.sharePath(path: String) = DialogHelper.shareMedium(this, path)
fun Activity.rescanPath(path: String, callback: (() -> Unit)? = null) = DialogHelper.rescanPath(this, path, callback)
fun Activity.launchSettings() = startActivity(Intent().setClassName(this, "com.dalsano.photos.gallery.activities.SettingsActivity"))
