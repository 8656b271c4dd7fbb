/*
 * Shows a browsable list of storage folders with breadcrumbs and a fast scroller, starting from
 * internal storage and the SD card. Each reload starts a new thread running ExcludedFoldersLoader
 * with the activity. The companion object's static entries give other code access to fetchFolders,
 * showFolders, updateScrollbar, the child-folder count and the progress dialog. The fields
 * currentPath, isAtRoot, lastPath and scrollStates carry navigation between loads. showFolders
 * must save the old scroll position before it swaps the adapter, then clear isAtRoot so later
 * loads list the children of currentPath.
 */
package com.dalsano.photos.gallery.activities

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.adapters.ExcludedFolderAdapter
import com.dalsano.photos.gallery.database.ActionCallback
import com.dalsano.photos.gallery.database.ItemClickListener
import com.dalsano.photos.gallery.dialogs.MessageDialog
import com.dalsano.photos.gallery.dialogs.ProcessingDialogFragment
import com.dalsano.photos.gallery.extensions.beGoneIf
import com.dalsano.photos.gallery.extensions.fetchFileDirItems
import com.dalsano.photos.gallery.extensions.getDirectorySize
import com.dalsano.photos.gallery.extensions.getDocumentFile
import com.dalsano.photos.gallery.extensions.getFilenameFromPath
import com.dalsano.photos.gallery.extensions.hasSdCard
import com.dalsano.photos.gallery.extensions.internalStoragePath
import com.dalsano.photos.gallery.extensions.isRootFolder
import com.dalsano.photos.gallery.extensions.onGlobalLayout
import com.dalsano.photos.gallery.extensions.prefs
import com.dalsano.photos.gallery.extensions.sdCardPath
import com.dalsano.photos.gallery.extensions.setupAboutHolder
import com.dalsano.photos.gallery.extensions.toast
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.views.Breadcrumbs
import com.dalsano.photos.gallery.views.MyGridLayoutManager
import kotlinx.android.synthetic.main.activity_excluded.*
import java.io.File

class ExcludedFolders : SimpleActivity(), ActionCallback, Breadcrumbs.Listener, ItemClickListener {
    /**
     * Together with isCopyOperation, lets showFolders display a list that holds no directory, and
     * switches validateCurrentPath between expecting a file and expecting a directory.
     */
    private var isMoveOperation = false
    private var isCopyOperation = false
    private var showHidden = false

    /**
     * While true, loadFolders returns only the storage roots and ignores the path it is given;
     * showFolders sets it back to false after each display.
     */
    private var isAtRoot = true
    internal var currentPath = "/"
    /**
     * Saved LinearLayoutManager states keyed by path, so going back to a folder restores its
     * scroll position.
     */
    private val scrollStates = HashMap<String, Parcelable>()
    /**
     * Path of the list currently on screen; it is "" until the first display, so the first saved
     * scroll state is stored under "".
     */
    private var lastPath = ""
    private var progressDialog: ProcessingDialogFragment = ProcessingDialogFragment()

    // A tap on a crumb goes to that folder.
    override fun onBreadcrumbClicked(index: Int) {
        currentPath = (filepicker_breadcrumbs.getChildAt(index).tag as FileDirItem).path
        reloadFolders()
    }

    /**
     * Example: with three crumbs, the last is removed and currentPath becomes the path of the new
     * last crumb. With one crumb on a non-root path, the list returns to the storage roots.
     * Otherwise the activity closes.
     */
    override fun onBackPressed() {
        timber.log.Timber.d("", "ACTIVITY_EXCLUDED onBackPressed childcount:${filepicker_breadcrumbs.childCount}")
        if (filepicker_breadcrumbs.childCount > 1) {
            filepicker_breadcrumbs.removeLastItem()
            currentPath = filepicker_breadcrumbs.getLastItem().path
            reloadFolders()
        } else if (filepicker_breadcrumbs.childCount == 1 && currentPath != "/") {
            filepicker_breadcrumbs.removeLastItem()
            currentPath = "/"
            isAtRoot = true
            reloadFolders()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_excluded)

        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(navigationClickListener)
        // The folder load runs on its own thread and is started before progressDialog is replaced
        // on the next line.
        reloadFolders()
        progressDialog = ProcessingDialogFragment.newInstance(R.string.processing)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so colors and icons read from prefs are applied again each time
        // the screen returns.
        setupToolbar()
    }

    private fun setupToolbar() {
        updateBackgroundColor()
        updateStatusBarIcons()
        updateNavigationBarColor()
        updateActionBarColor()

        toolbar.setNavigationIcon(
            prefs.getIconDrawable(
                R.drawable.ic_arrow_back
            )
        )

        toolbar.setBackgroundColor(prefs.getCachedPrimaryColor())

        setupAboutHolder(about_holder, true)

        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_excluded, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.about -> {
                MessageDialog(
                    this,
                    R.string.albums_visibility_dialog
                ) {}
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSelectionChanged(size: Int) {

    }

    override fun onSelectionCleared() {

    }

    override fun setShowAll(showAll: Boolean) {
        TODO("not implemented")
    }

    override fun createFolder(path: String) {
        Thread(AddExcludedPathTask(this, path)).start()
    }

    override fun renameFolder(path: String) {
        Thread(RemoveExcludedPathTask(this, path)).start()
    }

    override fun copyFileDirItems(fileDirItems: ArrayList<FileDirItem>) {
        TODO("not implemented")
    }

    override fun deleteFolders(paths: ArrayList<String>) {
        TODO("not implemented")
    }

    override fun onDeleteRequested() {

    }

    override fun onMoveRequested() {
        TODO("not implemented")
    }

    override fun onCopyRequested() {
        TODO("not implemented")
    }

    internal fun reloadFolders() {
        Thread(ExcludedFoldersLoader(this)).start()
    }

    private fun setupFastScroller() {
        // The vertical scroller is hidden only when horizontal scrolling is enabled and the folder
        // view type is 1.
        val allowHorizontalScroll = prefs.isScrollHorizontally() && prefs.getViewTypeFolders() == 1
        excluded_vertical_fastscroller.setHorizontal(false)
        excluded_vertical_fastscroller.beGoneIf(allowHorizontalScroll)
        excluded_vertical_fastscroller.allowBubbleDisplay = prefs.isShowInfoBubble()
        excluded_vertical_fastscroller.setViews(manage_folders_list, ExcludedScrollCallback(this))
    }

    private fun fetchFolders(
        path: String,
        getProperFileSize: Boolean,
        callback: (List<FileDirItem>) -> Unit
    ) {
        // Paths with the "otg:/" prefix go through fetchFileDirItems, which gets showHidden; every
        // other path is read with java.io.File.
        if (path.startsWith("otg:/")) {
            fetchFileDirItems(
                path,
                showHidden,
                getProperFileSize,
                callback
            )
        } else {
            loadFolders(path, getProperFileSize, callback)
        }
    }

    private fun loadFolders(
        path: String,
        getProperFileSize: Boolean,
        callback: (List<FileDirItem>) -> Unit
    ) {
        // Calls the callback synchronously on the calling thread with a list that may be empty.
        val dirs = ArrayList<FileDirItem>()
        if (isAtRoot) {
            // Size is getDirectorySize when getProperFileSize is set, and File.length() otherwise.
            with(File(internalStoragePath())) {
                dirs.add(
                    FileDirItem(
                        absolutePath,
                        getString(R.string.internal_storage),
                        isDirectory,
                        0,
                        if (getProperFileSize) getDirectorySize(
                            showHidden
                        ) else length()
                    )
                )
            }

            if (hasSdCard()) {
                with(File(sdCardPath())) {
                    dirs.add(
                        FileDirItem(
                            absolutePath,
                            getString(R.string.sd_card_storage),
                            isDirectory,
                            0,
                            if (getProperFileSize) getDirectorySize(
                                showHidden
                            ) else length()
                        )
                    )
                }
            }

            callback(dirs)
        } else {
            val base = File(path)
            // listFiles returns null when the path is not a readable directory; in that case an
            // empty list is passed on.
            val files = base.listFiles()

            if (files == null) {
                callback(dirs)
                return
            }

            val hiddenFolders = prefs.getHiddenFolders()

            for (file in files) {
                // Unless showHidden is set, both filesystem-hidden entries and paths listed in
                // prefs' hidden folders are skipped. Only directories reach the list.
                if (!showHidden && file.isHidden) continue
                if (!showHidden && hiddenFolders.contains(file.path)) continue

                if (file.isDirectory) {
                    with(file) {
                        val curPath = absolutePath
                        val curFolderName = curPath.getFilenameFromPath()
                        dirs.add(
                            FileDirItem(
                                curPath, curFolderName, isDirectory, 0, if (getProperFileSize) getDirectorySize(
                                    showHidden
                                ) else length()
                            )
                        )
                    }
                }
            }

            callback(dirs)
        }
    }

    private fun countChildFolders(path: String): Int {
        var count = 0
        // walk with maxDepth(1) yields the start folder and its direct children only. Example: 4
        // subfolders and 2 files give 5 directories, so the method returns 4; an empty folder
        // returns 0.
        File(path).walk().maxDepth(1).forEach {
            if (it.isDirectory)
                count++
        }
        // walk() also yields the starting folder itself
        return count - 1
    }

    private fun showFolders(folders: List<FileDirItem>) {
        // An empty or file-only listing is shown only at root or during a copy or move; otherwise
        // the path is checked instead.
        if (folders.containsDirectory() || isAtRoot || isCopyOperation || isMoveOperation) {
            // false sorts before true, so directories come first, then each group is ordered by
            // name.
            val sortedFolders = folders.sortedWith(compareBy({
                !it.isDirectory
            }, { it.name }))

            val adapter = ExcludedFolderAdapter(
                this,
                sortedFolders,
                manage_folders_list,
                this,
                itemClick = FolderItemClickListener(this)
            )
            adapter.setShowCheckboxes(true)

            val currentLayoutManager = manage_folders_list.layoutManager as LinearLayoutManager
            // Saves the old list's position under lastPath before the adapter is replaced; after
            // the swap it would describe the new list.
            scrollStates[lastPath.trimEnd(*charArrayOf())] = currentLayoutManager.onSaveInstanceState()!!

            manage_folders_list.adapter = adapter
            filepicker_breadcrumbs.setBreadcrumb(currentPath)
            toolbar.title = currentPath

            val newPath = currentPath.trimEnd(*charArrayOf())
            // Restores the position last saved for this path, if any, so a folder opens where it
            // was left.
            currentLayoutManager.onRestoreInstanceState(scrollStates[newPath])
            postLayoutUpdate(sortedFolders)
            setupFastScroller()

            // Later loads list the children of currentPath instead of the storage roots.
            isAtRoot = false
            lastPath = currentPath
            progressDialog.show(supportFragmentManager, getString(R.string.rename))
            // Child loading runs on another thread with the sorted list and the adapter just
            // attached, while the progress dialog is shown.
            Thread(LoadChildrenRunnable(this, sortedFolders, adapter)).start()
        } else {
            validateCurrentPath()
        }
    }

    private fun List<FileDirItem>.containsDirectory() = any { it.isDirectory }

    private fun postLayoutUpdate(folders: List<FileDirItem>) {
        manage_folders_list.onGlobalLayout(ExcludedFoldersUpdater(this, folders))
    }

    /**
     * Update the height of the vertical fast scroller to the computed height of the content. Update the current scroll
     * position, based on the current scroll information on the recycler view.
     */
    private fun updateScrollbar(folders: List<FileDirItem>) {
        // Example: 7 folders with spanCount 3 give (7-1)/3+1 = 3 rows. With a first item 120 px
        // tall, the content height is 360. If item 0 is not laid out, its height counts as 0 and
        // the content height becomes 0.
        val layoutManager = manage_folders_list.layoutManager as MyGridLayoutManager
        val oneItemHeight = layoutManager.findViewByPosition(0)?.height ?: 0
        val rowsCount = (folders.size - 1) / layoutManager.spanCount + 1
        val scrollbarHeight = rowsCount * oneItemHeight
        excluded_vertical_fastscroller.setContentHeight(scrollbarHeight)
        excluded_vertical_fastscroller.setScrollToY(manage_folders_list.computeVerticalScrollOffset())
    }

    private fun validateCurrentPath() {
        if (currentPath.startsWith("otg:/")) {
            val otgFolder =
                getDocumentFile(currentPath) ?: return

            val pathValid = if (isCopyOperation) {
                otgFolder.isFile
            } else {
                otgFolder.isDirectory
            }

            if (pathValid) {
                showRootWarning()
            }
        } else {
            val file = File(currentPath)
            val pathValid = if (isCopyOperation) {
                file.isFile
            } else {
                file.isDirectory
            }

            if (pathValid) {
                showRootWarning()
            }
        }
    }

    private fun showRootWarning() {
        // Paths of zero or one character are kept unchanged.
        currentPath = if (currentPath.equals("") || currentPath.length == 1) currentPath else currentPath.trimEnd(*charArrayOf())
        // The root "/" always gets a warning; another root folder warns only during a copy.
        if (currentPath.equals("/"))
            toast(R.string.album_create_root)
        else if (isRootFolder(currentPath) && isCopyOperation)
            toast(R.string.copy_folder_root)
    }

    private val navigationClickListener = BreadcrumbBackListener(this)

    /**
     * Gives other code read and write access to isAtRoot, for example to return to the
     * storage-roots listing.
     */
    var isRootMode: Boolean
        get() = isAtRoot
        set(value) { isAtRoot = value }

    // Entries for the Java helpers of this screen (loader, scroller, child counts, item clicks).
    companion object {
        /**
         * Each entry takes the activity as a parameter, because it calls private members of that
         * instance.
         */
        @JvmStatic fun getFolders(f: ExcludedFolders) = arrayListOf(f.currentPath)
        /**
         * Only the first path is loaded; an empty list throws NoSuchElementException.
         */
        @JvmStatic fun loadItems(f: ExcludedFolders, paths: ArrayList<String>, properSize: Boolean, callback: (List<FileDirItem>) -> Unit) =
            f.fetchFolders(paths.first(), properSize, callback)
        @JvmStatic fun showItems(f: ExcludedFolders, folders: List<FileDirItem>) = f.showFolders(folders)
        @JvmStatic fun saveExcludedFolders(f: ExcludedFolders, folders: List<FileDirItem>) = f.updateScrollbar(folders)
        @JvmStatic fun computeScrollPosition(f: ExcludedFolders, position: Int) = f.manage_folders_list.computeVerticalScrollOffset()
        @JvmStatic fun getChildren(f: ExcludedFolders, path: String) = f.countChildFolders(path)
        @JvmStatic fun getProgressDialog(f: ExcludedFolders) = f.progressDialog
        @JvmStatic fun setCurrentPath(f: ExcludedFolders, path: String) { f.currentPath = path }
        @JvmStatic fun loadCurrentPath(f: ExcludedFolders) = f.reloadFolders()
        @JvmStatic fun allowFileSelection(f: ExcludedFolders) = f.isCopyOperation
        @JvmStatic fun returnSelection(f: ExcludedFolders) = f.validateCurrentPath()
    }

    private fun getBubbleTextAt(pos: Int): String {
        val adapter = getFolderAdapter()
        // Returns "" when no ExcludedFolderAdapter is attached or pos is outside the item list.
        return adapter?.getItems()?.getOrNull(pos)?.getBubbleText() ?: ""
    }

    private fun getFolderAdapter(): ExcludedFolderAdapter? {
        return manage_folders_list.adapter as? ExcludedFolderAdapter
    }
}
