/*
 * Shows the gallery's folders as RecyclerView rows or cards and runs the contextual action mode
 * for the folders the user selects. Rows are built from the dirs list, which only updateDirs
 * replaces, by bindDirectory, using style and display flags read from config when the adapter is
 * built and changed later through the setters. Selected positions come from ActionModeAdapter and
 * are turned back into Directory entries or paths on each use. actionItemPressed sends each menu
 * item to a handler that changes config (pinned, hidden, excluded folders, album covers) or calls
 * activity helpers. The handler then reports back through listener, usually with refreshItems,
 * before finishActMode.
 */
package com.dalsano.photos.gallery.adapters

import android.graphics.Color
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.ActionBarContextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.asynctasks.asyncRemoveDirectory
import com.dalsano.photos.gallery.database.DirectoryFetchListener
import com.dalsano.photos.gallery.dialogs.ConfirmationDialog2
import com.dalsano.photos.gallery.dialogs.MessageDialog
import com.dalsano.photos.gallery.dialogs.PropertiesDialog
import com.dalsano.photos.gallery.dialogs.RenameItemDialog2
import com.dalsano.photos.gallery.dialogs.RenameItemDialog
import com.dalsano.photos.gallery.extensions.removeDirectoryFromDB
import com.dalsano.photos.gallery.extensions.updateMediumPath
import com.dalsano.photos.gallery.extensions.applyColorFilter
import com.dalsano.photos.gallery.extensions.applyTint
import com.dalsano.photos.gallery.extensions.beGone
import com.dalsano.photos.gallery.extensions.beVisible
import com.dalsano.photos.gallery.extensions.beVisibleIf
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.copyMoveFilesTo
import com.dalsano.photos.gallery.extensions.getColorCompat
import com.dalsano.photos.gallery.extensions.getFileCount
import com.dalsano.photos.gallery.extensions.getFilenameFromPath
import com.dalsano.photos.gallery.extensions.getFolderNameFromPath
import com.dalsano.photos.gallery.extensions.getIsPathDirectory
import com.dalsano.photos.gallery.extensions.getStorageDocumentFiles
import com.dalsano.photos.gallery.extensions.getString
import com.dalsano.photos.gallery.extensions.internalStoragePath
import com.dalsano.photos.gallery.extensions.isGif
import com.dalsano.photos.gallery.extensions.isImageFast
import com.dalsano.photos.gallery.extensions.isMedia
import com.dalsano.photos.gallery.extensions.isMediaFile
import com.dalsano.photos.gallery.extensions.isStorageRootFolder
import com.dalsano.photos.gallery.extensions.isVideoFast
import com.dalsano.photos.gallery.extensions.isVisible
import com.dalsano.photos.gallery.extensions.loadImage
import com.dalsano.photos.gallery.extensions.needsSafAccess
import com.dalsano.photos.gallery.extensions.showPasswordDialog
import com.dalsano.photos.gallery.extensions.showSnackbar
import com.dalsano.photos.gallery.extensions.tryCopyMoveFilesTo
import com.dalsano.photos.gallery.extensions.unhideFolder
import com.dalsano.photos.gallery.models.AlbumCover
import com.dalsano.photos.gallery.models.CardViewStyle
import com.dalsano.photos.gallery.models.Directory
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyRecyclerView
import com.dalsano.photos.gallery.views.MySquareImageView
import java.io.File

/**
 * listener may be null, and every call on it is null-safe, so the adapter also works with no one
 * listening. useGridConfig picks which saved view type decides list or grid, and isCardLayout
 * forces the material card layout whatever the card style is.
 */
class DirectoryAdapter(
    activity: BaseActivity,
    dirs: ArrayList<Directory>,
    val listener: DirectoryFetchListener?,
    recyclerView: MyRecyclerView,
    private val useGridConfig: Boolean,
    fastScroller: FastScroller? = null,
    private val showAllFolders: Boolean = true,
    private val isCardLayout: Boolean = false,
    itemClick: (Any, View) -> Unit
) : ActionModeAdapter(activity, recyclerView, fastScroller, itemClick) {

    /**
     * Only updateDirs swaps in a new list, but the delete, exclude and move handlers also shrink
     * this same list in place with removeAll.
     */
    var dirs: ArrayList<Directory> = dirs
        private set

    // view type 2 is the list layout
    private var isListView = if (useGridConfig) config.viewTypeFoldersHidden == 2 else config.viewTypeFolders == 2
    /**
     * Read once from config; a style change in settings only takes effect in a newly built
     * adapter.
     */
    private var cardStyle = CardViewStyle.fromValue(config.cardViewStyle)
    /**
     * Cached for the pin icon in bindDirectory; pinFolders reloads it after changing the pinned
     * set.
     */
    private var pinnedPaths = config.pinnedFolders

    // Card settings
    private var roundedThumbnails = config.isScrollHorizontally
    private var hidePhotoCount = config.isShowMediaCount
    private var showFolderPath = config.isShowFolderPath
    private var showFolderNames = config.isAnimateGifs
    private var showThumbnailTitle = config.isCropThumbnails

    /**
     * ArrayList.hashCode combines the element hash codes in order, so a list with equal entries in
     * the same order gives the same value.
     */
    private var dataHash = dirs.hashCode()

    init {
        setSelectable(true)
    }

    /**
     * Computed again on every read. Positions with no row are dropped, and equal paths collapse
     * into one entry.
     */
    private val selectedPaths: HashSet<String>
        get() = selectedPositions.mapNotNull { dirs.getOrNull(it)?.path }.toHashSet()

    override fun getItemCount() = dirs.size

    override fun getSelectableItemCount() = dirs.size

    override fun getActionMenuId() = R.menu.cab_directories

    override fun prepareActionMode(menu: Menu) {
        // Themes the system action bar by finding its views through resource ids looked up by
        // name. If no close button is found under either id, the theming is skipped but the menu
        // is still set up.
        val decorView = activity.window.decorView as ViewGroup
        val closeButtonId = activity.resources.getIdentifier("action_mode_close_button", "id", "android")
        val titleId = activity.resources.getIdentifier("actionbar_title", "id", "android")
        var closeButton: View? = decorView.findViewById<View>(closeButtonId)
        var title: View? = decorView.findViewById<View>(titleId)
        // fall back to the appcompat ids when the platform ones are not found
        if (closeButton == null) {
            closeButton = decorView.findViewById<View>(R.id.action_mode_close_button)
            title = decorView.findViewById<View>(R.id.actionbar_title)
        }
        if (closeButton != null) {
            val contextView = closeButton.parent as ActionBarContextView
            val closeImage = closeButton as AppCompatImageView
            val titleView = title as AppCompatTextView
            contextView.setBackgroundColor(actionBarColor())
            closeImage.setImageDrawable(
                config.getTintedDrawableAlt(R.drawable.ic_arrow_back, accentColorAlt())
            )
            closeImage.applyTint(accentColorAlt())
            titleView.setTextColor(textPrimaryColor())

            // Takes the third child of the context bar as the menu view, so it can get the popup
            // theme and a tinted overflow icon.
            val menuView = contextView.getChildAt(2) as ActionMenuView
            menuView.popupTheme = popupTheme()
            menuView.overflowIcon = config.getTintedDrawableAlt(R.drawable.ic_more_vert, accentColorAlt())
        }

        // With nothing selected, the menu items keep whatever visibility they already had.
        if (selectedPaths.isEmpty()) {
            return
        }

        menu.apply {
            // The recycle bin can never be renamed, even when the list is editable.
            findItem(R.id.cab_rename).isVisible = isEditable() && !selectedPaths.contains("recycle_bin")
            findItem(R.id.cab_change_cover_image).isVisible = isEditable()

            findItem(R.id.cab_delete).icon = config.getTintedDrawableAlt(R.drawable.ic_delete, accentColorAlt())
            findItem(R.id.cab_pin).icon = config.getTintedDrawableAlt(R.drawable.ic_pin, accentColorAlt())
            findItem(R.id.cab_unpin).icon = config.getTintedDrawableAlt(R.drawable.ic_unpin, accentColorAlt())
            findItem(R.id.cab_properties).icon = config.getTintedDrawableAlt(R.drawable.ic_info, accentColorAlt())
            findItem(R.id.cab_rename).icon = config.getTintedDrawableAlt(R.drawable.ic_rename, accentColorAlt())
            // first() on a HashSet returns whatever element its hash order gives first, not the
            // first row the user selected.
            findItem(R.id.cab_exclude).isVisible = selectedPaths.first() != "recycle_bin"
            findItem(R.id.cab_empty_recycle_bin).isVisible = isEditable() && selectedPaths.first() == "recycle_bin"

            // Both helpers count over the whole selection, so mixed selections can show both
            // halves of a pair, such as Pin and Unpin.
            updateHideMenu(this)
            updatePinMenu(this)
        }
    }

    override fun actionItemPressed(itemId: Int) {
        // Guards every handler below, because several of them read selectedPositions.first() or
        // dirs by index.
        if (selectedPositions.isEmpty()) return

        when (itemId) {
            R.id.cab_copy_to -> copyOrMoveFolders(true)
            R.id.cab_delete -> deleteFolders()
            R.id.cab_empty_recycle_bin -> emptyRecycleBin(true)
            R.id.cab_exclude -> excludeFolders()
            R.id.cab_hide -> hideFoldersWithCheck(true)
            R.id.cab_move_to -> copyOrMoveFolders(false)
            R.id.cab_pin -> pinFolders(true)
            R.id.cab_properties -> showProperties()
            R.id.cab_rename -> renameFolder()
            R.id.cab_unhide -> hideFoldersWithCheck(false)
            R.id.cab_unpin -> pinFolders(false)
            // Items not listed here do nothing.
            R.id.cab_select_all -> selectAll()
            R.id.cab_select_photo -> changeCoverImage(false)
            R.id.cab_use_default -> changeCoverImage(true)
        }
    }

    override fun isItemSelectable(position: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A card layout overrides both the list setting and the card style. In a list, MATERIAL,
        // ELEGANT and MODERN all share one layout, while in a grid each style has its own card.
        val layout = if (isCardLayout) {
            R.layout.card_album_material
        } else {
            if (isListView) {
                when (cardStyle) {
                    CardViewStyle.COMPACT -> R.layout.directory_item_list_compact
                    CardViewStyle.FLAT -> R.layout.directory_item_list_flat
                    CardViewStyle.MATERIAL,
                    CardViewStyle.ELEGANT,
                    CardViewStyle.MODERN -> R.layout.directory_item_list_material
                }
            } else {
                when (cardStyle) {
                    CardViewStyle.COMPACT -> R.layout.card_album_compact
                    CardViewStyle.FLAT -> R.layout.card_album_flat
                    CardViewStyle.MATERIAL -> R.layout.card_album_material
                    CardViewStyle.ELEGANT -> R.layout.card_album_elegant
                    CardViewStyle.MODERN -> R.layout.card_album_modern
                }
            }
        }
        return createViewHolder(layout, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions past the end of dirs bind nothing, so the list can shrink ahead of a
        // RecyclerView refresh.
        val dir = dirs.getOrNull(position) ?: return

        bindViewHolder(holder, position, holder.bindView(dir, true, showAllFolders) { itemView, _ ->
            bindDirectory(itemView, dir)
        })
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Glide refuses to start or clear requests for a destroyed activity, so a thumbnail
        // recycled after destruction is left alone.
        if (!activity.isDestroyed) {
            Glide.with(activity).clear(holder.itemView.findViewById<MySquareImageView>(R.id.folder_thumbnail)!!)
        }
    }

    override fun prepareViewHolder(viewHolder: ViewHolder) {
        // The check mark only shows while action mode is active. releaseViewHolder shows it again
        // unconditionally.
        viewHolder.itemView.findViewById<ImageView>(R.id.folder_check)?.beVisibleIf(isActModeActive())
    }

    override fun releaseViewHolder(viewHolder: ViewHolder) {
        viewHolder.itemView.findViewById<ImageView>(R.id.folder_check)?.beVisible()
    }

    override fun clearSelectionColor(holder: ViewHolder?) {
        holder?.itemView?.findViewById<ImageView>(R.id.folder_check)?.visibility = View.GONE
    }

    override fun setItemSelected(value: Boolean, holder: ViewHolder?) {
        // A selected row shows a check on a circle tinted with the accent color. The check itself
        // is tinted fab_alt when the accent is one of the primary palette colors, and white
        // otherwise. An unselected row shows the empty check background in the accent color.
        if (value) {
            holder?.itemView?.findViewById<ImageView>(R.id.folder_check)?.apply {
                setBackgroundResource(R.drawable.circle_background)
                setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_check))
                applyTint(if (config.primaryColorPalette.contains(accentColor())) activity.getColorCompat(R.color.fab_alt) else Color.WHITE)
                background?.applyColorFilter(accentColor())
            }
        } else {
            holder?.itemView?.findViewById<ImageView>(R.id.folder_check)?.apply {
                setImageResource(R.color.transparent)
                setBackgroundResource(R.drawable.ic_selected_check_off)
                background?.applyColorFilter(accentColor())
            }
        }
    }

    /**
     * Replaces the list only when its hash differs from dataHash or from that of dirs, which may
     * have been trimmed in place since. The clone is shallow, so the caller can later add or remove
     * entries without touching this list, but the Directory objects are still shared. A changed
     * list ends action mode because old selected positions no longer match the new rows.
     */
    fun updateDirs(newDirs: ArrayList<Directory>) {
        val cloned = newDirs.clone() as ArrayList<Directory>
        val newHash = cloned.hashCode()

        if (newHash == dataHash && newHash == dirs.hashCode())
            return

        dataHash = newHash
        dirs = cloned
        notifyDataSetChanged()
        finishActMode()
    }

    override fun setSelectionMode(hasSelectedItems: Boolean) {
        // The listener is told whether any row is selected, so it can update its own UI.
        listener?.onSelectionStateChanged(hasSelectedItems)
    }

    /**
     * Counts among the selected paths. For example, with three selected and one of them in
     * hiddenFolders (or holding a .nomedia file), both Hide and Unhide are shown. Any
     * "recycle_bin" entry in the selection hides both items.
     */
    private fun updateHideMenu(menu: Menu) {
        // The local named nonSelectedPaths holds the paths of the selected rows. A folder counts
        // as hidden if config lists it or it holds a .nomedia file.
        val hiddenPaths = config.hiddenFolders

        val nonSelectedPaths = selectedPositions.mapNotNull { dirs.getOrNull(it)?.path }

        val selectedHiddenDirs = nonSelectedPaths.count { hiddenPaths.contains(it) || File(it, ".nomedia").exists() }
        val selectedUnhiddenDirs = nonSelectedPaths.size - selectedHiddenDirs
        val isRecycleBin = nonSelectedPaths.count { it == "recycle_bin" }

        menu.apply {
            if (isRecycleBin > 0) {
                findItem(R.id.cab_hide).isVisible = false
                findItem(R.id.cab_unhide).isVisible = false
            } else {
                findItem(R.id.cab_hide).isVisible = selectedUnhiddenDirs > 0
                findItem(R.id.cab_unhide).isVisible = selectedHiddenDirs > 0
            }
        }
    }

    private fun updatePinMenu(menu: Menu) {
        val pinnedPaths = config.pinnedFolders

        val selectedPaths = selectedPositions.mapNotNull {
            dirs.getOrNull(it)?.path
        }

        // Example: two selected, one of them pinned, gives countPinned 1 and countUnPinned 1, so
        // both Pin and Unpin are shown.
        val countPinned = selectedPaths.count { pinnedPaths.contains(it) }
        val countUnPinned = selectedPaths.size - countPinned

        menu.apply {
            findItem(R.id.cab_pin).isVisible = countUnPinned > 0
            findItem(R.id.cab_unpin).isVisible = countPinned > 0
        }
    }

    private fun confirmDelete() {
        val itemsCnt = selectedPositions.size
        // The recycle bin and favorites checks only look at the first selected position, not the
        // rest of the selection.
        val firstItem = dirs[selectedPositions.first()]

        // One item is named by its quoted folder name, and more items by a plural count such as "3
        // items".
        val items = if (itemsCnt == 1) {
            "\"${selectedPaths.first().getFilenameFromPath()}\""
        } else {
            resources.getQuantityString(R.plurals.delete_items, itemsCnt, itemsCnt)
        }

        val isRecycleBin = firstItem.isRecycleBin()
        // Read as !isDeleteEmptyFolders || (editable && recycle bin) || (editable && favorites).
        // For example, with the setting on, a non-editable adapter and an ordinary folder, every
        // branch is false, so the recycle-bin wording is used.
        val baseString = if (!config.isDeleteEmptyFolders || isEditable() && isRecycleBin || isEditable() && firstItem.areFavorites()) {
            R.string.deletion_confirmation
        } else {
            R.string.move_to_recycle_bin_confirmation
        }

        val question = String.format(resources.getString(baseString), items)
        val warning = "\n\n${resources.getQuantityString(R.plurals.delete_warning, itemsCnt, itemsCnt)}"

        // The actual deletion only runs if the user confirms.
        ConfirmationDialog2(activity, question + warning) {
            selectTargetFolder()
        }
    }

    private fun deleteFolders() {
        // Order is password first, then confirmation, then deletion. Each step is skipped when its
        // setting is off.
        if (config.isPasswordOnDelete) {
            activity.showPasswordDialog {
                if (config.isDeleteConfirmation) {
                    confirmDelete()
                } else {
                    selectTargetFolder()
                }
            }
        } else if (config.isDeleteConfirmation) {
            confirmDelete()
        } else {
            selectTargetFolder()
        }
    }

    private fun selectTargetFolder() {
        if (selectedPositions.isEmpty()) return

        val files = ArrayList<File>(selectedPositions.size)
        val allDirs = ArrayList<Directory>(selectedPositions.size)
        var filePath = ""

        // Out-of-range positions are skipped. If several paths need SAF access, the one from the
        // last of them is kept.
        selectedPositions.forEach {
            if (dirs.size <= it) {
                return@forEach
            }
            val dir = dirs[it]
            val path = dir.path

            if (activity.needsSafAccess(path) && config.treeUri.isEmpty()) {
                filePath = path
            }
        }

        activity.handleSAFDialog(filePath) {
            // Directory objects are collected in descending position order and then removed by
            // equality, not by index. The listener gets one directory FileDirItem per folder, and
            // dirs is already trimmed when removeSelectedItems runs.
            selectedPositions.sortedDescending().forEach {
                val directory = dirs.getOrNull(it) ?: return@forEach
                files.add(File(directory.path))
                allDirs.add(directory)
            }
            dirs.removeAll(allDirs)
            listener?.deleteFolders(files.mapTo(ArrayList()) { FileDirItem(it.absolutePath, it.name, true) })
            removeSelectedItems()
        }
    }

    /**
     * Adds the folders to excludedFolders, clears tempFolderPath when it points at an excluded
     * folder and drops excluded folders from the hidden list. The rows are removed from dirs before
     * removeSelectedItems.
     */
    private fun excludeFolders() {
        if (selectedPositions.isEmpty()) {
            return
        }

        val files = ArrayList<File>(selectedPositions.size)
        val directories = ArrayList<Directory>(selectedPositions.size)
        selectedPositions.sortedDescending().forEach {
            val dir = dirs.getOrNull(it) ?: return@forEach
            files.add(File(dir.path))
            directories.add(dir)
        }

        val fileDirItems = files.map { file ->
            FileDirItem(file.absolutePath, file.name, true)
        }

        fileDirItems.forEach {
            if (it.path == config.tempFolderPath) {
                config.tempFolderPath = ""
            }
        }

        dirs.removeAll(directories)

        directories.forEach {
            config.addExcludedFolder(it.path)
            if (config.hiddenFolders.contains(it.path)) {
                config.removeHiddenFolder(it.path)
            }
            // Runs for each excluded folder after the config updates above.
            activity.asyncRemoveDirectory(it.path)
        }
        removeSelectedItems()
    }

    private fun hideDirectories(
        fileDirItems: ArrayList<FileDirItem>,
        directories: ArrayList<Directory>
    ) {
        // The directories argument is not read here; after hiding, the listener reloads and action
        // mode ends.
        activity.hideFileDirItems(fileDirItems) {
            listener?.refreshItems()
            finishActMode()
        }
    }

    fun copyFilesTo(destination: String) {
        val paths = ArrayList<String>()
        val isOtgShown = config.isHiddenMediaVisible
        // Copies only the files directly inside each selected folder, with no subfolders. The
        // first selected folder is passed on as the source folder.
        val sourceFolder = dirs[selectedPositions.first()].path
        val destinationFolder = dirs[selectedPositions.first()]

        val dirsToCopy = ArrayList<Directory>(selectedPositions.size)

        selectedPositions.forEach {
            val dir = dirs.getOrNull(it) ?: return@forEach
            dirsToCopy.add(dir)

            val pathToCopy = dir.path
            // Folders with an otg:/ path are listed through storage document files. The favorites
            // entry is not a real folder, so it is skipped.
            if (pathToCopy.startsWith("otg:/")) {
                paths.addAll(getOtgPaths(pathToCopy, isOtgShown))
            } else if (pathToCopy != "favorites") {
                File(pathToCopy).listFiles()?.filter {
                    // Names starting with a dot are only included when isHiddenMediaVisible is
                    // true.
                    !activity.getIsPathDirectory(it.absolutePath) && (isOtgShown || !it.name.startsWith('.'))
                }?.forEach { paths.add(it.absolutePath) }
            }
        }

        val fileDirItems = paths.map { path ->
            FileDirItem(path, path.getFilenameFromPath())
        } as ArrayList<FileDirItem>

        // When the copy completes, refreshDirectories recomputes the names and pushes the list
        // back to the listener.
        activity.copyMoveFilesTo(fileDirItems, sourceFolder, destination, isOtgShown) {
            refreshDirectories()
        }
    }

    private fun getOtgPaths(pathToCopy: String, isOtgShown: Boolean): ArrayList<String> {
        val paths = ArrayList<String>()
        val files = activity.getStorageDocumentFiles(pathToCopy)

        files?.forEach { documentFile ->
            if (!documentFile.isDirectory && documentFile.name!!.isMediaFile()) {
                if (!isOtgShown && documentFile.name!!.startsWith('.')) {
                    return@forEach
                }
                // Turns the document URI path back into an otg:/ path by keeping what follows the
                // last "<partition>:". For example, "/document/P:Pics/a.jpg" with partition P
                // gives "otg:/Pics/a.jpg". If the marker is missing, substringAfterLast returns
                // the whole path.
                paths.add("otg:/" + documentFile.uri.path!!.substringAfterLast("${activity.config.otgPartition}:"))
            }
        }

        return paths
    }

    private fun pinFolders(pin: Boolean) {
        // selectedPaths is read before finishActMode clears the selection. The cache is then
        // reloaded so the rebind draws the new pin icons.
        if (pin) config.addPinnedFolders(selectedPaths) else config.removePinnedFolders(selectedPaths)
        pinnedPaths = config.pinnedFolders
        listener?.recheckPinnedFolders()
        notifyDataSetChanged()
        finishActMode()
    }

    private fun hideFoldersWithCheck(hide: Boolean) {
        // The disclaimer only shows when hiding, and only until isHideDisclaimer is set. Unhiding
        // goes straight through.
        if (hide && !config.isHideDisclaimer) {
            MessageDialog(activity, R.string.hide_disclaimer) {
                hideFolders(hide)
            }
        } else {
            hideFolders(hide)
        }
    }

    private fun hideFolders(hide: Boolean) {
        val files = ArrayList<File>(selectedPositions.size)
        val directories = ArrayList<Directory>(selectedPositions.size)
        // The order is descending, so directories.last() is the selected row with the lowest
        // position.
        selectedPositions.sortedDescending().forEach {
            val dir = dirs.getOrNull(it) ?: return@forEach
            files.add(File(dir.path))
            directories.add(dir)
        }

        val fileDirItems = files.map { file ->
            FileDirItem(file.absolutePath, file.name, true)
        } as ArrayList<FileDirItem>

        if (hide) {
            // In an editable adapter, hiding stops with a message when the first selected folder's
            // getFileCount(false) is zero. Either way, a selection that includes the internal
            // storage root is refused.
            if (isEditable()) {
                val firstDir = files.first()
                val itemsCnt = File(firstDir.path).getFileCount(false)
                if (itemsCnt == 0) {
                    MessageDialog(activity, R.string.hide_empty) {}
                } else {
                    if (directories.any { it.path == activity.internalStoragePath }) {
                        MessageDialog(activity, R.string.hide_internal) {}
                    } else {
                        hideDirectories(fileDirItems, directories)
                    }
                }
            } else {
                if (directories.any { it.path == activity.internalStoragePath }) {
                    MessageDialog(activity, R.string.hide_internal) {}
                } else {
                    hideDirectories(fileDirItems, directories)
                }
            }
        } else {
            // unhideFolder runs once per folder. The refresh and finishActMode happen only in the
            // callback for the last directory of the list, not once per folder.
            directories.forEach { directory ->
                activity.unhideFolder(directory.path) {
                    if (directory == directories.last()) {
                        listener?.refreshItems()
                        finishActMode()
                    }
                }
            }
        }
    }

    private fun copyOrMoveFolders(isCopy: Boolean) {
        val paths = ArrayList<String>()
        val isOtgShown = activity.config.isHiddenMediaVisible

        val selectedDirs = ArrayList<Directory>(selectedPositions.size)

        selectedPositions.forEach {
            // Unlike copyFilesTo, files here must also pass isMedia to be included.
            val pathToCopy = dirs[it].path
            dirs.getOrNull(it)?.let { dir -> selectedDirs.add(dir) }

            if (pathToCopy.startsWith("otg:/")) {
                paths.addAll(getOtgPaths(pathToCopy, isOtgShown))
                return@forEach
            }

            // skip favorites path
            if (pathToCopy == "favorites") {
                return@forEach
            }

            File(pathToCopy).listFiles()?.filter {
                !activity.getIsPathDirectory(it.absolutePath) && it.isMedia() && (isOtgShown || !it.name.startsWith('.'))
            }?.forEach { paths.add(it.absolutePath) }
        }

        val fileDirItems = paths.map { path ->
            FileDirItem(path, path.getFilenameFromPath())
        } as ArrayList<FileDirItem>

        // A move removes the selected folders from dirs before the refresh. A copy leaves dirs as
        // it is.
        activity.tryCopyMoveFilesTo(fileDirItems, isCopy) {
            if (!isCopy) {
                dirs.removeAll(selectedDirs)
            }
            listener?.refreshItems()
            finishActMode()
        }
    }

    private fun changeCoverImage(useDefault: Boolean) {
        // The cover can only be changed with exactly one folder selected.
        if (selectedPositions.size != 1) {
            return
        }

        val path = dirs[selectedPositions.first()].path
        if (useDefault) {
            // Using the default cover just drops any saved cover entry for this folder.
            val albumCovers = filterCovers(path)
            saveAlbumCovers(albumCovers)
        } else
            showRenameDialog(path, path)
    }

    fun saveAlbumCovers(albumCovers: ArrayList<AlbumCover>) {
        // The whole cover list is stored as one JSON string, then action mode ends and the
        // listener reloads.
        activity.config.albumCovers = (Gson().toJson(albumCovers))
        finishActMode()
        listener?.refreshItems()
    }

    fun filterCovers(path: String): ArrayList<AlbumCover> {
        val albumCovers = config.albumCoverList

        // Drops every entry for this path, so adding one afterwards leaves exactly one cover for
        // the folder.
        return albumCovers.asSequence()
            .filter { it.path != path }
            .toCollection(ArrayList())
    }

    private fun renameFolder() {
        val oldPath = dirs[selectedPositions.first()].path
        val dir = File(oldPath)
        // Storage root folders cannot be renamed; a snackbar on the first child of the content
        // view says so.
        if (activity.isStorageRootFolder(dir.absolutePath)) {
            val content = activity.findViewById<View>(android.R.id.content) as? ViewGroup
            content?.getChildAt(0)!!.showSnackbar(R.string.rename_folder_root, 0) {}
            return
        }
        // The dialog renames the folder on disk and passes the new path; the media rows and the album follow it.
        RenameItemDialog2(activity, dir.absolutePath) {
            // Each medium's stored path is moved from oldPath/name to its new location, keeping
            // the file's last modified time. The old folder's row is then removed from the
            // database.
            File(it).listFiles()?.forEach { file -> activity.updateMediumPath("$oldPath/${file.name}", file.path, file.lastModified()) }
            activity.removeDirectoryFromDB(oldPath)
            listener?.refreshItems()
            finishActMode()
        }
    }

    private fun showProperties() {
        // With one folder selected, favorites and the recycle bin get no properties dialog. With
        // several, those two are filtered out and the rest are shown together.
        if (selectedPositions.size <= 1) {
            val path = dirs[selectedPositions.first()].path
            if (path == "favorites" || path == "recycle_bin") {
                return
            }
            PropertiesDialog(activity, dirs[selectedPositions.first()].path, config.isHiddenMediaVisible, fromSecureFolder = false)
        } else {
            val paths = selectedPaths.filter { it != "favorites" && it != "recycle_bin" }.toMutableList()
            PropertiesDialog(activity, paths, config.isHiddenMediaVisible, fromSecureFolder = false)
        }
    }

    private fun emptyRecycleBin(needPasswordProtection: Boolean) {
        // actionItemPressed always passes true, so the menu route always goes through
        // showEmptyRecycleBinDialog first.
        if (needPasswordProtection) {
            activity.showEmptyRecycleBinDialog {
                doEmptyRecycleBin()
            }
        } else {
            doEmptyRecycleBin()
        }
    }

    private fun doEmptyRecycleBin() {
        activity.emptyTheRecycleBin {
            listener?.refreshItems()
        }
    }

    private fun refreshDirectories() {
        val includedFolders = config.includedFolders
        // Each Directory name is recomputed in place from its path and the included folders. The
        // listener gets a shallow copy of the list.
        dirs.forEach {
            it.name = activity.getFolderNameFromPath(it.path, includedFolders)
        }
        listener?.updateDirectories(dirs.toMutableList() as ArrayList<Directory>)
        // Posting to the UI thread lets this run from a callback on any thread.
        activity.runOnUiThread {
            notifyDataSetChanged()
        }
    }

    fun setupZoomListener(listener: MyRecyclerView.AdapterScrollListener?) = setScrollListener(listener)

    fun refreshList() = refreshDirectories()

    fun reloadDirectories() = refreshDirectories()

    // the password was right: the selected hidden folders are shown again
    fun unlockFolders() = hideFolders(false)

    fun setDirectories(dirs: ArrayList<Directory>) = updateDirs(dirs)

    fun updateDirectories(dirs: ArrayList<Directory>) = updateDirs(dirs)

    fun pause() {
        if (!activity.isDestroyed) Glide.with(activity).pauseRequests()
    }

    fun updateAnimateGifs(value: Boolean) = setShowFolderNames(value)

    fun updateShowDetails(value: Boolean) = setShowFolderPath(value)

    fun updateShowMediaCount(value: Boolean) = setHidePhotoCount(value)

    /**
     * The values are not stored; the call only rebinds every row.
     */
    fun updateCardDimensions(margin: Int, spacing: Int, elevation: Int) = notifyDataSetChanged()

    fun setShowFolderNames(value: Boolean) {
        showFolderNames = value
        notifyDataSetChanged()
    }

    /**
     * Each setter stores its flag and rebinds all rows, since bindDirectory reads the flags on
     * every bind.
     */
    fun setShowThumbnailTitle(value: Boolean) {
        showThumbnailTitle = value
        notifyDataSetChanged()
    }

    fun setShowFolderPath(value: Boolean) {
        showFolderPath = value
        notifyDataSetChanged()
    }

    fun setHidePhotoCount(value: Boolean) {
        hidePhotoCount = value
        notifyDataSetChanged()
    }

    fun showRenameDialog(path: String, newPath: String) {
        // The dialog result becomes the saved cover for path, replacing any earlier cover for it.
        RenameItemDialog(activity, newPath) {
            val albumCovers = filterCovers(path)
            albumCovers.add(AlbumCover(path, it))
            saveAlbumCovers(albumCovers)
        }
    }

    fun bindDirectory(itemView: View, directory: Directory) {
        itemView.apply {
            findViewById<TextView>(R.id.folder_name).text = directory.name

            // Shows the parent path with a trailing slash. For example,
            // "/storage/emulated/0/DCIM/Camera" becomes "/storage/emulated/0/DCIM/". A path with
            // no slash comes back whole, so "abc" becomes "abc/".
            findViewById<TextView>(R.id.folder_path)?.text = directory.path.substringBeforeLast("/") + "/"
            findViewById<TextView>(R.id.photo_cnt).text = directory.mediaCnt.toString()

            // The first matching test wins: image, then video, then gif, and anything else falls
            // through to the last code.
            val thumbnailType = when {
                directory.tmb.isImageFast() -> 1
                directory.tmb.isVideoFast() -> 2
                directory.tmb.isGif() -> 4
                else -> 8
            }
            activity.loadImage(thumbnailType, directory.tmb, findViewById<MySquareImageView>(R.id.folder_thumbnail),
                roundedThumbnails, showFolderNames, showThumbnailTitle, cardStyle == CardViewStyle.ELEGANT && !isCardLayout && !isListView)

            findViewById<ImageView>(R.id.folder_pin).beVisibleIf(pinnedPaths.contains(directory.path))

            // location 1 shows no badge, 2 shows the SD card icon, anything else the USB icon
            if (config.dirColumnCount <= 3 && cardStyle != CardViewStyle.ELEGANT && cardStyle != CardViewStyle.MODERN) {
                findViewById<ImageView>(R.id.folder_location_top).beGone()
                findViewById<ImageView>(R.id.folder_location).beVisibleIf(directory.location != 1)
                if (findViewById<ImageView>(R.id.folder_location).isVisible()) {
                    val icon = if (directory.location == 2) R.drawable.ic_sd_card else R.drawable.ic_usb
                    findViewById<ImageView>(R.id.folder_location).setImageDrawable(config.getTintedDrawable(icon, primaryColor()))
                }
            } else {
                findViewById<ImageView>(R.id.folder_location).beGone()
                findViewById<ImageView>(R.id.folder_location_top).beVisibleIf(directory.location != 1)
                if (findViewById<ImageView>(R.id.folder_location_top).isVisible()) {
                    val icon = if (directory.location == 2) R.drawable.ic_sd_card else R.drawable.ic_usb
                    findViewById<ImageView>(R.id.folder_location_top).setImageDrawable(config.getTintedDrawable(icon, Color.WHITE))
                }
            }

            val folderCard = findViewById<CardView>(R.id.folder_card)
            // Card layout and MATERIAL style set the same elevation, padding and footer color.
            // COMPACT and FLAT stay flat with a translucent footer. ELEGANT and MODERN only change
            // the card in grid mode.
            if (isCardLayout) {
                folderCard.cardElevation = 4f
                folderCard.useCompatPadding = true
                if (!isListView) {
                    findViewById<LinearLayout>(R.id.folder_footer).setBackgroundColor(cardBackgroundColor())
                }
            } else {
                when (cardStyle) {
                    CardViewStyle.COMPACT,
                    CardViewStyle.FLAT -> {
                        folderCard.cardElevation = 0f
                        if (!isListView) {
                            findViewById<LinearLayout>(R.id.folder_footer).setBackgroundColor(config.getColorWithAlpha(backgroundColor(), 150))
                        }
                    }
                    CardViewStyle.MATERIAL -> {
                        folderCard.cardElevation = 4f
                        folderCard.useCompatPadding = true
                        if (!isListView) {
                            findViewById<LinearLayout>(R.id.folder_footer).setBackgroundColor(cardBackgroundColor())
                        }
                    }
                    CardViewStyle.ELEGANT -> {
                        if (!isListView) {
                            folderCard.cardElevation = 0f
                        }
                    }
                    CardViewStyle.MODERN -> {
                        if (!isListView) {
                            folderCard.cardElevation = 0f
                            folderCard.useCompatPadding = false
                            folderCard.radius = 30f
                        }
                    }
                }
            }
            folderCard.setCardBackgroundColor(cardBackgroundColor())

            val photoCnt = findViewById<TextView>(R.id.photo_cnt)
            val photoCntLabel = findViewById<TextView>(R.id.photo_cnt_label)
            // Counts are hidden only when hidePhotoCount is false and the style is neither ELEGANT
            // nor MODERN. When they show, a count of 1 gets the singular type label, 2 or more the
            // plural label, and 0 hides the number and shows "no media".
            if (!hidePhotoCount && cardStyle != CardViewStyle.ELEGANT && cardStyle != CardViewStyle.MODERN) {
                photoCnt.beGone()
                photoCntLabel.beGone()
            } else {
                photoCnt.beVisible()
                photoCntLabel.beVisible()
                if (directory.mediaCnt == 1) {
                    val label = config.getMediaTypeLabel(directory.types)
                    photoCnt.beVisible()
                    photoCntLabel.text = label
                } else if (directory.mediaCnt >= 2) {
                    val label = config.getMediaTypeLabelPlural(directory.types)
                    photoCnt.beVisible()
                    photoCntLabel.text = label
                } else {
                    photoCnt.beGone()
                    photoCntLabel.text = this.getString(R.string.no_media)
                }
            }

            // White text only applies to the ELEGANT grid cards, the same case in which loadImage
            // above receives true as its last flag.
            if (cardStyle == CardViewStyle.ELEGANT && !isCardLayout && !isListView) {
                findViewById<TextView>(R.id.folder_name).setTextColor(Color.WHITE)
                photoCnt.setTextColor(Color.WHITE)
                photoCntLabel.setTextColor(Color.WHITE)
            } else {
                findViewById<TextView>(R.id.folder_name).setTextColor(primaryColor())
                photoCnt.setTextColor(config.mediaCountColor)
                photoCntLabel.setTextColor(config.mediaCountColor)
            }

            // Read as (not ELEGANT and not MODERN) || isListView, so list rows always use the path
            // setting and the primary tint.
            if (cardStyle != CardViewStyle.ELEGANT && cardStyle != CardViewStyle.MODERN || isListView) {
                findViewById<TextView>(R.id.folder_path).beVisibleIf(showFolderPath)
                findViewById<TextView>(R.id.folder_path).setTextColor(secondaryColor())
                findViewById<ImageView>(R.id.folder_pin).applyTint(primaryColor())
            } else {
                findViewById<TextView>(R.id.folder_path).beGone()
                findViewById<ImageView>(R.id.folder_pin).applyTint(Color.WHITE)
            }

            // The inline badge is tinted with the primary color after any icon is set above, even
            // when the top badge is the one shown.
            findViewById<ImageView>(R.id.folder_location).applyTint(primaryColor())
        }
    }
}
