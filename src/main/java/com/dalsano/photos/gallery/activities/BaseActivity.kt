package com.dalsano.photos.gallery.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import co.zsmb.materialdrawerkt.builders.drawer
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.ThemeIdKt
import com.dalsano.photos.gallery.extensions.DialogHelper
import com.dalsano.photos.gallery.extensions.FileUtils
import com.dalsano.photos.gallery.extensions.ShowFilePickerTask
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.deleteFileItem
import com.dalsano.photos.gallery.extensions.getFolderNameFromPath
import com.dalsano.photos.gallery.extensions.needsSafAccess
import com.dalsano.photos.gallery.extensions.recycleBinPath
import com.dalsano.photos.gallery.asynctasks.AddToVaultTask
import com.dalsano.photos.gallery.asynctasks.NoMediaTask
import com.dalsano.photos.gallery.database.ConfigCallback
import com.dalsano.photos.gallery.database.MediaActionCallback
import com.dalsano.photos.gallery.database.DirectoryDao
import com.dalsano.photos.gallery.database.DirectoryListCallback
import com.dalsano.photos.gallery.database.FileActionCallback
import com.dalsano.photos.gallery.extensions.DirMediaTypesKt
import com.dalsano.photos.gallery.models.AlbumCover
import com.dalsano.photos.gallery.models.Directory
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.database.MediaDao
import com.dalsano.photos.gallery.dialogs.ConfirmationDialog
import com.dalsano.photos.gallery.dialogs.PurchaseDialog
import java.io.File
import com.dalsano.photos.gallery.models.FileDirItem
import com.mikepenz.materialdrawer.AccountHeader
import com.mikepenz.materialdrawer.Drawer
import kotlin.jvm.internal.Ref

/**
 * Base of every screen: theme and bar colours from the settings, a view cache, the storage
 * permission request, the navigation drawer, and the pending callbacks that the file-operation
 * helpers of this package hand to one another.
 */
abstract class BaseActivity : AppCompatActivity() {
    private val viewCache = HashMap<Int, View?>()
    private var permissionCallback: ((Boolean) -> Unit)? = null
    private var isTranslucentWindow = false
    private var safCallback: (() -> Unit)? = null

    /** Set before a copy, move or delete is queued; while true the result snackbars are not shown. */
    var confirmPending = false
    var isSyncing = false
    var copyMoveInProgress = false
    var isProEnabled = false
    var isDarkThemeEnabled = false
    var pendingPathCallback: ((Boolean, Boolean, String) -> Unit)? = null
    var pendingFileCallback: ((Boolean, ArrayList<FileDirItem>) -> Unit)? = null
    var pendingSuccessCallback: ((Boolean) -> Unit)? = null
    var pendingDeleteCallback: ((Boolean, ArrayList<FileDirItem>) -> Unit)? = null
    var actionCallback: Function3<*, *, *, *>? = null
    /** The copy or move result callback under the name ExcludedFoldersAction2 stores it by. */
    @Suppress("UNCHECKED_CAST")
    var operationCallback: Function3<*, *, *, *>?
        get() = pendingPathCallback
        set(value) { pendingPathCallback = value as ((Boolean, Boolean, String) -> Unit)? }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!isTranslucentWindow) setTheme(ThemeIdKt.getThemeId(this, config.primaryColor, config.themeBase))
        super.onCreate(savedInstanceState)
        // The SD card is the removable storage volume the system reports now (or none).
        config.sdCardPath = FileUtils.getRemovableStoragePath(this)
        // The recycle bin's retention: what was binned longer ago than the interval set in Settings goes.
        StartThreadRunnable(this).run()
    }

    override fun onResume() {
        super.onResume()
        refreshContent()
    }

    /** Builds or rebuilds the screen's content; also run once the ads SDK has started (DelayedRefreshRunnable). */
    open fun initContentLayout() {}

    /** Runs on every resume, after the content exists. */
    open fun refreshContent() {}

    open fun findViewCached(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    open fun `_$_findCachedViewById`(id: Int): View? = findViewCached(id)

    fun findCachedViewById(id: Int): View? = findViewCached(id)

    fun updateStatusBarColor(color: Int = config.primaryColor) {
        window.statusBarColor = darken(color)
    }

    fun updateStatusBarIcons(light: Boolean = config.isLightStatusBar) = setLightStatusBar(light)

    fun setLightStatusBar(light: Boolean) {
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility =
            if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    fun updateNavigationBarColor(color: Int = config.navbarColor) {
        window.navigationBarColor = color
    }

    fun setNavigationBarColorFor(color: Int = config.navbarColor) = updateNavigationBarColor(color)

    fun updateBackgroundColor(color: Int = config.backgroundColor) {
        window.decorView.setBackgroundColor(color)
    }

    fun updateActionBarColor(color: Int = config.toolbarColor) {
        supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
        updateStatusBarColor(color)
    }

    fun updateTranslucency(translucent: Boolean = config.translucentStatusbar) {
        if (translucent) window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /** Set by the photo and video viewers before onCreate: a translucent window keeps the default theme. */
    fun setWindowTranslucentFlag(translucent: Boolean) {
        isTranslucentWindow = translucent
    }

    /** Lays the content out behind the status bar, as the grids and viewers do. */
    fun setSystemUiFlag() {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun setSystemBarsVisible(visible: Boolean = true) { if (visible) showSystemBars() else hideSystemBars() }

    fun isSystemBarsVisible() = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0

    /** Shows the bars; true when they were hidden (MediaBackClickListener then resets the screen instead of leaving). */
    fun showSystemBars(): Boolean {
        val wasHidden = !isSystemBarsVisible()
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
            (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE).inv()
        return wasHidden
    }

    open fun hideSystemBars() {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    /** Status bar in the primary colour, or see-through when the translucent status bar setting is on. */
    fun applySystemBarTint() {
        if (config.translucentStatusbar) window.statusBarColor = Color.TRANSPARENT else updateStatusBarColor()
    }

    fun initToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        toolbar.setBackgroundColor(config.primaryColor)
        toolbar.setTitleTextColor(config.getContrastColor(config.primaryColor))
        updateStatusBarColor()
    }

    fun attachToolbar(toolbar: Toolbar) = initToolbar(toolbar)

    fun setToolbarTitleAndIcon(title: String, iconRes: Int) {
        supportActionBar?.title = title
        findViewCached(com.dalsano.photos.gallery.R.id.toolbar)?.let {
            (it as Toolbar).navigationIcon = AppConfig.getPrefs(this).getIconDrawable(iconRes, config.getContrastColor(config.primaryColor))
        }
    }

    /** Runs the callback at once when the permission is held; otherwise asks and runs it with the answer. */
    fun handlePermission(permissionId: Int, callback: (Boolean) -> Unit) {
        permissionCallback = null
        if (AppConfig.hasPermission(this, permissionId)) {
            callback(true)
        } else {
            permissionCallback = callback
            ActivityCompat.requestPermissions(this, arrayOf(AppConfig.getPermissionString(this, permissionId)), PERMISSION_REQUEST)
        }
    }

    fun requestStoragePermission(permissionId: Int, callback: (Boolean) -> Unit) = handlePermission(permissionId, callback)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST && grantResults.isNotEmpty()) {
            permissionCallback?.invoke(grantResults[0] == 0)
        }
    }

    /**
     * Builds the navigation drawer (DrawerBuilder: header, home, create album, hidden albums,
     * vault, recycle bin, sections, settings, support, about) and hands drawer and header on.
     */
    fun buildDrawer(toolbar: Toolbar, savedInstanceState: Bundle?, callback: (Pair<Drawer, AccountHeader>) -> Unit) {
        val header = Ref.ObjectRef<AccountHeader>()
        @Suppress("UNCHECKED_CAST")
        val result = drawer(DrawerBuilder(this, toolbar, savedInstanceState, header) as co.zsmb.materialdrawerkt.builders.DrawerBuilderKt.() -> Unit)
        callback(Pair(result, header.element))
    }

    /** The licence check result: a refused licence turns the pro features off (LicenseCallback). */
    fun checkLicenseState() {
        if (!config.isLicenseAllowed) isProEnabled = false
    }

    fun disableProFeatures() {
        isProEnabled = false
        config.setBooleanByKey("proEnabled", false)
        config.setBooleanByKey("proUnlocked", false)
    }

    val mediaDao: MediaDao get() = AppConfig.getDatabase(this).mediaDao
    val directoryDao: DirectoryDao get() = AppConfig.getDatabase(this).directoryDao

    /** Listeners of the copy, delete and vault-restore tasks; the tasks hold them weakly, so they live here. */
    val pathDao: ConfigCallback by lazy { CopyMoveListener(this) }
    private val fileListener by lazy { DeleteFilesCallback(this) }
    fun getFileDao(): DirectoryListCallback = fileListener
    private var vaultCallback: (() -> Unit)? = null
    val configHelper: FileActionCallback by lazy {
        object : FileActionCallback {
            override fun onStart() = DialogHelper.toast(this@BaseActivity, R.string.unknown_error_occurred)
            override fun onComplete(success: Boolean, paths: ArrayList<String>) = rescanPaths(paths) { vaultCallback?.invoke() }
            override fun onFinish() {}
        }
    }

    private val folderHideListener by lazy { FolderHideCallback(this) }
    private val vaultAddListener by lazy {
        object : MediaActionCallback {
            override fun onStart() = DialogHelper.toast(this@BaseActivity, R.string.unknown_error_occurred)
            override fun onComplete(success: Boolean, paths: ArrayList<String>) { vaultCallback?.invoke() }
            override fun onFinish() {}
        }
    }

    /** Deletes the items on the delete task once their folder can be written; callback gets the outcome and the deleted items. */
    fun deleteFiles(items: ArrayList<FileDirItem>, allowDeleteFolder: Boolean = false, callback: ((Boolean, ArrayList<FileDirItem>) -> Unit)? = null) {
        if (items.isEmpty()) return
        pendingFileCallback = callback
        handleSAFDialog(items[0].path) { DeferredListAction(this, items, allowDeleteFolder).invoke() }
    }

    /** Hides the items' folders (NoMediaTask puts a .nomedia file in each); callback runs once done. */
    fun hideFileDirItems(items: ArrayList<FileDirItem>, callback: () -> Unit) {
        pendingDeleteCallback = { _, _ -> callback() }
        NoMediaTask(this, folderHideListener).execute(items)
    }

    /** Copies vault media back to where they came from (MediaCopyTask through QueueRefreshLambda). */
    fun restoreFromVault(media: ArrayList<Medium>, silent: Boolean, callback: () -> Unit) {
        vaultCallback = callback
        QueueRefreshLambda(this, silent, media).invoke(LinkedHashMap())
    }

    /** The task points each medium it moves at the vault: it gets copies, so the caller's media keep their paths. */
    fun moveToVault(media: ArrayList<Medium>, silent: Boolean, callback: () -> Unit) {
        vaultCallback = callback
        AddToVaultTask(this, LinkedHashMap(), vaultAddListener).execute(ArrayList(media.map { Medium(it.name, it.path, it.parentPath, it.modified, it.taken, it.size, it.type, it.isFavorite, it.deletedTS, it.isDateFixed()) }))
    }

    /** Copies (or, by the flags, moves) files into destination once it can be written (ExcludedFoldersAction2). */
    fun copyFiles(files: ArrayList<FileDirItem>, source: String, destination: String, b1: Boolean, b2: Boolean, b3: Boolean, b4: Boolean, b5: Boolean,
                  callback: Function3<*, *, *, *>) = ExcludedFoldersAction2(this, callback, destination, files, destination, b1, b2, b3, b4, b5).invoke()

    fun moveFiles(files: ArrayList<FileDirItem>, source: String, destination: String, b1: Boolean, b2: Boolean, b3: Boolean, b4: Boolean, b5: Boolean,
                  callback: Function3<*, *, *, *>) = ExcludedFoldersAction4(this, callback, destination, files, destination, b1, b2, b3, b4, b5).invoke()

    /** The folder row of path: custom cover or the first medium in the folder's order, count, newest dates, size, storage, kinds. */
    fun buildDirectory(path: String, media: ArrayList<Medium>, albumCovers: ArrayList<AlbumCover>, includedFolders: Set<String>, isSortingAscending: Boolean): Directory {
        val cover = albumCovers.firstOrNull { it.path == path && File(it.tmb).exists() }?.tmb
        val thumbnail = cover ?: (if (isSortingAscending) media.first() else media.last()).path
        val location = if (path.startsWith("otg:")) 3 else if (FileUtils.isSdCardPath(this, path)) 2 else 1
        return Directory(null, path, thumbnail, getFolderNameFromPath(path, includedFolders), media.size, media.maxOf { it.modified },
            media.maxOf { it.taken }, media.sumOf { it.size }, location, DirMediaTypesKt.getDirMediaTypes(media))
    }

    fun createDirectoryFromMedia(path: String, media: ArrayList<Medium>, albumCovers: ArrayList<AlbumCover>, includedFolders: Set<String>, isSortingAscending: Boolean) =
        buildDirectory(path, media, albumCovers, includedFolders, isSortingAscending)

    /** Runs callback once path can be written: an SD card path first asks for the card's folder tree (once). */
    fun handleSAFDialog(path: String, callback: () -> Unit): Boolean {
        if (!needsSafAccess(path) || config.treeUri.isNotEmpty()) {
            callback()
            return false
        }
        safCallback = callback
        runOnUiThread(ShowFilePickerTask(this, OPEN_DOCUMENT_TREE))
        return true
    }

    fun checkPathAccess(path: String, action: () -> Unit) = handleSAFDialog(path, action)
    fun runWithPathAccess(path: String, action: () -> Unit) = handleSAFDialog(path, action)
    fun handleDocumentAccess(path: String, action: () -> Unit) = handleSAFDialog(path, action)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri? = data?.data
        if (requestCode == OPEN_DOCUMENT_TREE && resultCode == RESULT_OK && uri != null) {
            config.treeUri = uri.toString()
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            safCallback?.invoke()
        }
        safCallback = null
    }

    fun deleteRecursively(file: File) = file.deleteRecursively()

    fun rescanPaths(paths: ArrayList<String>, callback: (() -> Unit)? = null) {
        paths.forEach { FileUtils.rescanPath(this, it) }
        callback?.invoke()
    }

    /** A folder that got new files: MediaStore learns of them, then callback runs. The gallery's rows are the caller's: CopyMoveTask2 moves thumbPath next. */
    fun refreshDirectory(path: String, thumbPath: String, callback: () -> Unit) {
        FileUtils.rescanPath(this, thumbPath)
        runOnUiThread(callback)
    }

    fun deleteFileDirItem(item: FileDirItem, allowDeleteFolder: Boolean, callback: (Boolean) -> Unit) =
        FileUtils.runFileAction(this, item, allowDeleteFolder, callback)

    /** Copies the paths into the recycle bin (keeping their folders) and marks them deleted in dao. */
    fun movePathsInRecycleBin(paths: ArrayList<String>, dao: MediaDao, callback: ((Boolean) -> Unit)?) =
        Thread(RecycleBinMoveRunnable(this, paths, dao) { moved: Boolean -> runOnUiThread { callback?.invoke(moved) } }).start()

    /** Moves files out of the recycle bin back to where they were, and marks them undeleted. */
    fun restoreRecycleBinPaths(paths: ArrayList<String>, callback: () -> Unit) = Thread {
        val restored = ArrayList<String>()
        paths.forEach {
            val original = it.removePrefix(recycleBinPath)
            val source = File(recycleBinPath + original)
            try {
                source.copyTo(File(original), true)
                source.delete()
                mediaDao.updateDeleted(original, 0L, "recycle_bin$original")
                restored.add(original)
            } catch (e: Exception) {
                DialogHelper.showErrorToast(this, e)
            }
        }
        rescanPaths(restored)
        runOnUiThread(callback)
    }.start()

    /** Asks, item by item, whether to overwrite or skip a destination file that exists (FileGroupCallback goes on), then hands the answers on. */
    fun groupFiles(items: ArrayList<FileDirItem>, index: Int, resolutions: LinkedHashMap<String, Int>, callback: (LinkedHashMap<String, Int>) -> Unit) {
        val item = items.getOrNull(index) ?: return callback(resolutions)
        val answer = FileGroupCallback(this, resolutions, items, callback, item, index)
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(getString(R.string.file_already_exists_overwrite, item.name))
            .setPositiveButton(R.string.ok) { _, _ -> answer.invoke(2, false) }
            .setNegativeButton(R.string.cancel) { _, _ -> answer.invoke(1, false) }
            .setCancelable(false)
            .show()
    }

    /** MediaActivity's move into the recycle bin (destination is the bin's path). */
    fun moveItems(paths: ArrayList<String>, destination: String, callback: (Boolean) -> Unit) = movePathsInRecycleBin(paths, mediaDao, callback)

    /** Asks before leaving an edited photo; callback runs when the changes may go. */
    fun askToDiscardChanges(callback: () -> Unit) {
        ConfirmationDialog(this, R.string.discard_changes_confirmation) { if (it) callback() }
    }

    /** The reminder of the pro version; its unlock button leads to the store page (PasswordToggleCallback). */
    fun showProDialog2() {
        PurchaseDialog(this, PasswordToggleCallback(this))
    }

    fun openProPurchasePage() = DialogHelper.openUrl(this, "market://details?id=com.dalsano.photos.gallery.pro")

    fun showEmptyRecycleBinDialog(callback: () -> Unit) {
        ConfirmationDialog(this, R.string.empty_recycle_bin_confirmation) { if (it) callback() }
    }

    fun emptyTheRecycleBin(callback: (() -> Unit)? = null) = Thread(EmptyRecycleBinTask(this, callback)).start()

    private fun darken(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.85f
        return Color.HSVToColor(Color.alpha(color), hsv)
    }

    companion object {
        const val PERMISSION_REQUEST = 100
        /** Queues the delete task on the shared executor (ExecutorQueueLambda → DeleteFilesTask). */
        @JvmStatic fun processItems(a: BaseActivity, items: ArrayList<FileDirItem>, allowDeleteFolder: Boolean) =
            ExecutorQueueLambda(a, allowDeleteFolder, items).invoke()
        /**
         * Resolves name clashes in destination, then copies or moves on CopyMoveTask2 (CopyFilesAction).
         * The flags come in the callers' order (ext/CopyFilesAction, ext/MoveFilesAction): b2 photos and videos
         * only, b3 include hidden, b5 copy; CopyFilesAction takes them as confirm-pending, rename mode, copy,
         * photos and videos only, include hidden.
         */
        @JvmStatic fun startFileOperation(a: BaseActivity, files: ArrayList<FileDirItem>, destination: String, b1: Boolean, b2: Boolean, b3: Boolean, b4: Boolean, b5: Boolean) {
            val clashes = files.mapTo(ArrayList()) { FileDirItem("$destination/${it.name}", it.name) }.filterTo(ArrayList()) { File(it.path).exists() }
            a.groupFiles(clashes, 0, LinkedHashMap()) { CopyFilesAction(a, files, destination, b1, b4, b5, b2, b3).invoke(it) }
        }
        /** Deletes a folder left empty (MediaActivity) off the main thread. */
        @JvmStatic fun deleteFolder(activity: BaseActivity, item: FileDirItem, allowDeleteFolder: Boolean, isDeletingMultiple: Boolean) =
            activity.deleteFileItem(item, allowDeleteFolder, isDeletingMultiple)
        const val OPEN_DOCUMENT_TREE = 1000

        // Static entries for the Java screens; bit 1 of the mask asks for the setting's default.
        @JvmStatic fun updateStatusBarColor(a: BaseActivity, color: Int, mask: Int, o: Any?) =
            if (mask and 1 != 0) a.updateStatusBarColor() else a.updateStatusBarColor(color)
        @JvmStatic fun updateStatusBarColorDefault(a: BaseActivity, color: Int, mask: Int, o: Any?) = updateStatusBarColor(a, color, mask, o)
        @JvmStatic fun updateStatusBarIcons(a: BaseActivity, light: Boolean, mask: Int, o: Any?) =
            if (mask and 1 != 0) a.updateStatusBarIcons() else a.updateStatusBarIcons(light)
        @JvmStatic fun updateNavigationBarColor(a: BaseActivity, color: Int, mask: Int, o: Any?) =
            if (mask and 1 != 0) a.updateNavigationBarColor() else a.updateNavigationBarColor(color)
        @JvmStatic fun updateNavigationBarColorDefault(a: BaseActivity, color: Int, mask: Int, o: Any?) = updateNavigationBarColor(a, color, mask, o)
        @JvmStatic fun updateBackgroundColor(a: BaseActivity, color: Int, mask: Int, o: Any?) =
            if (mask and 1 != 0) a.updateBackgroundColor() else a.updateBackgroundColor(color)
        @JvmStatic fun updateActionBarColorDefault(a: BaseActivity, color: Int, mask: Int, o: Any?) =
            if (mask and 1 != 0) a.updateActionBarColor() else a.updateActionBarColor(color)
        @JvmStatic fun updateTranslucencyDefault(a: BaseActivity, flag: Boolean, mask: Int, o: Any?) =
            if (mask and 1 != 0) a.updateTranslucency() else a.updateTranslucency(flag)
    }
}
