/*
 * Shows one list that mixes Medium rows and ThumbnailSection headers. The class of each entry
 * decides its view type, and only Medium entries can be selected or counted. Rows are filled
 * through bindCallback, which subclasses replace, and check marks come from selectedPositions
 * while an action mode is open. Each action item gathers the selection in list order with
 * selectedMedia before handing it to a dialog, task or activity helper. The isUpdating flag covers
 * a favourite update running on its own thread: while it is set, shouldRefresh says no and
 * updateMedia takes any new list.
 */
package com.dalsano.photos.gallery.adapters

import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.activities.MainActivity
import com.dalsano.photos.gallery.asynctasks.AddToVaultTask
import com.dalsano.photos.gallery.database.ActionCallback
import com.dalsano.photos.gallery.database.MediaActionCallback
import com.dalsano.photos.gallery.dialogs.ConfirmationDialog
import com.dalsano.photos.gallery.dialogs.PreviewPopup
import com.dalsano.photos.gallery.dialogs.ProcessingDialogFragment
import com.dalsano.photos.gallery.dialogs.PropertiesDialog
import com.dalsano.photos.gallery.dialogs.PurchaseDialog
import com.dalsano.photos.gallery.dialogs.RenameItemDialog2
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.DialogHelper
import com.dalsano.photos.gallery.extensions.loadImage
import com.dalsano.photos.gallery.extensions.showPasswordDialog
import com.dalsano.photos.gallery.extensions.tryCopyMoveFilesTo
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import com.dalsano.photos.gallery.models.ThumbnailSection
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyRecyclerView
import com.dalsano.photos.gallery.views.MySquareImageView
import com.dalsano.photos.gallery.views.blur.BlurBack
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Grid of media thumbnails with date or folder section headers. Selection goes through
 * SelectableRecyclerAdapter; the action mode copies, moves, deletes, hides, shares, favours and
 * adds the selected media to the vault, and reports what changed to actionCallback.
 */
open class MediaAdapter(
    activity: BaseActivity,
    var media: ArrayList<ThumbnailItem>,
    val actionCallback: ActionCallback?,
    val isAGetIntent: Boolean,
    val isAddMedia: Boolean,
    allowMultiplePicks: Boolean,
    recyclerView: MyRecyclerView,
    val isFolderView: Boolean = false,
    val isRecycleBin: Boolean = false,
    val isFavoritesTab: Boolean = false,
    private val fastScroller: FastScroller? = null,
    itemClick: (Any, View) -> Unit
) : SelectableRecyclerAdapter(activity, recyclerView, allowMultiplePicks, { item, view -> itemClick(item!!, view) }, fastScroller) {
    // Null until setPositionMapper is called; getPositionMapper returns it.
    private var positionMapper: AdPositionMapper? = null
    private var isUpdating = false
    // Settings read once at construction; afterwards only the matching setters change them.
    private var showHidden = config.showHidden
    private var animateGifs = config.animateGifs
    private var cropThumbnails = config.cropThumbnails
    private var displayFilenames = config.displayFileNames
    private var showThumbnails = true
    // Setters write slots 0 to 6 of these arrays, each write followed by a full redraw.
    private var gridValues = IntArray(8)
    private var colors = IntArray(8)

    override val actionMenuResId = R.menu.cab_media

    override fun getItemCount() = media.size

    // A position past the end counts as a medium row.
    override fun getItemViewType(position: Int) = if (media.getOrNull(position) is ThumbnailSection) SECTION else MEDIUM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            createViewHolder(if (viewType == SECTION) R.layout.thumbnail_section else R.layout.photo_video_item_grid, parent)

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        // Nothing is bound for a position past the end of media.
        val item = media.getOrNull(position) ?: return
        // The binder comes from bindCallback for each item, so a subclass can change how rows are
        // filled without overriding this method.
        val view = holder.bindItem(item, item is Medium, item is Medium, false, bindCallback(item))
        bindHolder(holder, position, view)
    }

    protected open fun bindCallback(item: ThumbnailItem): (View, Int) -> Unit = GalleryThumbnailBinder(this, item)

    override fun onViewRecycled(holder: AdapterViewHolder) {
        super.onViewRecycled(holder)
        // Glide refuses requests for a destroyed activity, so the clear is skipped then; otherwise
        // the recycled thumbnail's pending load is cancelled so it cannot land on the reused view.
        if (!activity.isDestroyed) {
            holder.itemView.findViewById<MySquareImageView>(R.id.medium_thumbnail)?.let { Glide.with(activity).clear(it) }
        }
    }

    fun bindMedium(view: View, medium: Medium, position: Int) {
        bindMediumViews(view, medium)
        activity.loadImage(medium.type, medium.path, view.findViewById<MySquareImageView>(R.id.medium_thumbnail),
                config.scrollHorizontally, animateGifs, cropThumbnails, config.isRoundedCorners)
        // Taps on the favourite area go to MediaClickListener with the medium and its row view.
        view.findViewById<View>(R.id.fav_container)?.setOnClickListener(MediaClickListener(this, medium, view))
    }

    protected fun bindMediumViews(view: View, medium: Medium) {
        view.findViewById<View>(R.id.play_outline)?.visibility = if (medium.isVideo) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.photo_name)?.apply {
            text = medium.name
            setTextColor(baseImageColor)
            // Names show when the setting is on or when isAGetIntent is set.
            visibility = if (displayFilenames || isAGetIntent) View.VISIBLE else View.GONE
        }
        // The heart hides in the recycle bin and when hearts are hidden by setting, whatever the
        // medium's favourite flag.
        view.findViewById<ImageView>(R.id.fav_on)?.visibility = if (medium.isFavorite && !config.isHideHearts && !isRecycleBin) View.VISIBLE else View.GONE
        // The holder is found through the row's tag; updateCheck turns a missing index into
        // position -1.
        updateCheck(view, viewHolders.indexOfValue(view.tag as? AdapterViewHolder))
    }

    fun bindSection(view: View, section: ThumbnailSection) {
        view.findViewById<TextView>(R.id.thumbnail_section)?.apply {
            text = section.title
            setTextColor(baseSecondaryTextColor)
        }
    }

    private fun updateCheck(view: View, index: Int) {
        // keyAt turns the slot found by indexOfValue into the position the holder is stored under.
        val position = if (index >= 0) viewHolders.keyAt(index) else -1
        // The check mark shows only while an action mode is open and the position is selected.
        view.findViewById<ImageView>(R.id.medium_check)?.visibility =
                if (actionMode != null && selectedPositions.contains(position)) View.VISIBLE else View.GONE
    }

    private fun refreshHolder(holder: AdapterViewHolder?) {
        holder ?: return
        updateCheck(holder.itemView, viewHolders.indexOfValue(holder))
    }

    // Sorting keeps list order whatever order the taps came in; positions on headers or past the
    // end drop out.
    private fun selectedMedia() = ArrayList(selectedPositions.sorted().mapNotNull { media.getOrNull(it) as? Medium })

    private fun selectedPaths() = ArrayList(selectedMedia().map { it.path })

    override fun prepareActionMenu(menu: Menu) {
        val selected = selectedMedia()
        // Confirm appears only when isAGetIntent and multi-select are both set.
        menu.findItem(R.id.cab_confirm_selection)?.isVisible = isAGetIntent && isMultiSelectAllowed
        menu.findItem(R.id.cab_rename)?.isVisible = selected.size == 1 && !isRecycleBin
        menu.findItem(R.id.cab_properties)?.isVisible = selected.isNotEmpty()
        menu.findItem(R.id.cab_restore_recycle_bin_files)?.isVisible = isRecycleBin
        // Add and remove can both show: with one favourite and one other medium selected, each has
        // a medium to act on.
        menu.findItem(R.id.cab_add_to_favorites)?.isVisible = !isRecycleBin && selected.any { !it.isFavorite }
        menu.findItem(R.id.cab_remove_from_favorites)?.isVisible = !isRecycleBin && selected.any { it.isFavorite }
        // Hide is offered only while hidden media are not being shown.
        menu.findItem(R.id.cab_hide)?.isVisible = !isRecycleBin && !showHidden
        menu.findItem(R.id.cab_add_to_vault)?.isVisible = !isRecycleBin
        menu.findItem(R.id.cab_share)?.isVisible = !isRecycleBin
        menu.findItem(R.id.cab_copy_to)?.isVisible = !isRecycleBin
        menu.findItem(R.id.cab_move_to)?.isVisible = !isRecycleBin
    }

    override fun handleActionItem(itemId: Int) {
        // An empty selection makes every item a no-op, select all included.
        if (selectedPositions.isEmpty()) return
        when (itemId) {
            R.id.cab_confirm_selection -> actionCallback?.returnPickedPaths(selectedPaths())
            R.id.cab_select_all -> selectAll()
            R.id.cab_share -> shareMedia()
            R.id.cab_copy_to -> copyMoveTo(true)
            R.id.cab_move_to -> copyMoveTo(false)
            R.id.cab_delete -> checkDeleteConfirmation()
            R.id.cab_properties -> PropertiesDialog(activity, selectedPaths(), config.isHiddenMediaVisible)
            R.id.cab_rename -> renameFile()
            R.id.cab_hide -> hideMedia()
            R.id.cab_add_to_favorites -> toggleFavorites(true)
            R.id.cab_remove_from_favorites -> toggleFavorites(false)
            R.id.cab_add_to_vault -> addToVault()
            R.id.cab_restore_recycle_bin_files -> restoreFromRecycleBin()
        }
    }

    // one path goes to the single-file share
    private fun shareMedia() = DialogHelper.sharePaths(activity, selectedPaths())

    private fun copyMoveTo(isCopy: Boolean) {
        val items = ArrayList(selectedMedia().map { FileDirItem(it.path, it.name, false, 0, it.size) })
        // For a move the selected media go to OperationFinishedCallback; for a copy it gets an
        // empty list.
        val moved = if (isCopy) ArrayList() else ArrayList<ThumbnailItem>(selectedMedia())
        // Runs after the transfer and passes true, false and the value the transfer reports to
        // OperationFinishedCallback.
        activity.tryCopyMoveFilesTo(items, isCopy) { OperationFinishedCallback(this, isCopy, moved).invoke(true, false, it) }
    }

    private fun checkDeleteConfirmation() {
        // Built once, before any dialog, and run only after every required check passes.
        val action = DeleteSelectedAction(this, ArrayList<FileDirItem>(), ArrayList<ThumbnailItem>())
        // The password check, when on, comes before the confirmation dialog; a false result stops
        // here.
        if (config.isPasswordOnDelete) {
            activity.showPasswordDialog { if (it) confirmDelete(action) }
        } else {
            confirmDelete(action)
        }
    }

    private fun confirmDelete(action: DeleteSelectedAction) {
        if (config.isDeleteConfirmation) {
            // The message speaks of the recycle bin when deletes go there, and of deletion
            // otherwise.
            val message = if (isRecycleBinEnabled()) R.string.move_to_recycle_bin_confirmation else R.string.deletion_confirmation
            ConfirmationDialog(activity, message) { if (it) action.invoke() }
        } else {
            action.invoke()
        }
    }

    private fun renameFile() {
        // Rename is offered only for a single selection, so the first selected medium is the one
        // meant; with none the call ends.
        val medium = selectedMedia().firstOrNull() ?: return
        RenameItemDialog2(activity, medium.path) {
            // The medium is changed in place, taking the new path and its last segment as name,
            // before the list is redrawn.
            medium.path = it
            medium.name = File(it).name
            finishActionMode()
            notifyDataSetChanged()
            actionCallback?.refresh()
        }
    }

    private fun hideMedia() {
        val items = ArrayList(selectedMedia().map { FileDirItem(it.path, it.name, false, 0, it.size) })
        activity.hideFileDirItems(items) { RefreshMainActivityAction(this).invoke() }
    }

    private fun toggleFavorites(favorite: Boolean) {
        // Set before the thread starts, so a list arriving during the write is not skipped by
        // updateMedia and shouldRefresh reports false.
        setUpdating(true)
        val dialog = ProcessingDialogFragment.newInstance(R.string.processing)
        // Shown on the calling thread and then passed to the task together with the media DAO.
        dialog.show(activity.supportFragmentManager, "processing")
        Thread(FavoriteUpdateTask(this, selectedMedia(), favorite, AppConfig.getDatabase(activity).mediaDao, dialog)).start()
    }

    private fun addToVault() {
        // The vault is a pro feature: without it, the purchase dialog (as in the viewer).
        if (!config.isProVersion) {
            PurchaseDialog(activity) { addToVault() }
            return
        }
        // Read once, so the task and its completion callback work on the same list.
        val selected = selectedMedia()
        AddToVaultTask(activity, LinkedHashMap(), object : MediaActionCallback {
            override fun onStart() {}
            override fun onComplete(success: Boolean, paths: ArrayList<String>) = AddToVaultCallback(this@MediaAdapter, selected).invoke(success, paths)
            override fun onFinish() = finishActionMode()
        }).execute(selected)
    }

    private fun restoreFromRecycleBin() {
        val selected = selectedMedia()
        activity.restoreRecycleBinPaths(ArrayList(selected.map { it.path })) {
            // The restored media are removed by equality; updateItems then redraws, ends the mode
            // and refreshes the fast scroller.
            media.removeAll(selected)
            updateItems()
            actionCallback?.refresh()
            (activity as? MainActivity)?.refreshAll()
        }
    }

    // True only when the setting is on and this list is not the recycle bin itself.
    fun isRecycleBinEnabled() = config.useRecycleBin && !isRecycleBin

    // The host's delete (ActionCallback.onFilesDeleted) moves the files into the bin itself.
    fun moveToRecycleBin(items: ArrayList<ThumbnailItem>) {
        actionCallback?.refresh()
    }

    fun onMediumClicked(medium: Medium, view: View) {
        if (actionMode != null) {
            // Position in media, headers included, which is the index selection uses.
            val position = media.indexOf(medium)
            toggleItemSelection(!selectedPositions.contains(position), position)
        } else {
            // Outside action mode the tap starts FavoriteToggleTask on a new thread with the
            // medium and its view.
            Thread(FavoriteToggleTask(this, medium, view)).start()
        }
    }

    fun updateFavoriteIcon(view: View, isFavorite: Boolean) {
        // Posted to the view, so a background thread can call this and the visibility still
        // changes on the main thread.
        view.post { view.findViewById<ImageView>(R.id.fav_on)?.visibility = if (isFavorite && !config.isHideHearts) View.VISIBLE else View.GONE }
    }

    fun updateFavorite(path: String, isFavorite: Boolean) {
        // Found by path; a path not in the list leaves everything unchanged.
        val index = media.indexOfFirst { it is Medium && it.path == path }
        if (index == -1) return
        (media[index] as Medium).isFavorite = isFavorite
        // headerCount is added to the index before the row is redrawn.
        notifyItemChanged(index + headerCount)
    }

    fun updateFavoriteItem(path: String, isFavorite: Boolean) = updateFavorite(path, isFavorite)

    fun setUpdating(updating: Boolean) {
        isUpdating = updating
    }

    // Ends a favourite update: clears the flag, closes the action mode and redraws.
    fun finishUpdate() {
        isUpdating = false
        finishActionMode()
        notifyDataSetChanged()
    }

    fun shouldRefresh() = !isUpdating

    fun onAddFailed() {
        Toast.makeText(activity, R.string.vault_error_generic, Toast.LENGTH_SHORT).show()
        finishActionMode()
    }

    fun notifyItemsChanged() {
        notifyDataSetChanged()
        fastScroller?.refresh()
    }

    fun getItems() = media

    fun setItems(items: ArrayList<ThumbnailItem>) {
        // Replaces the list; no redraw follows here.
        media = items
    }

    fun updateEmptyState() {
        actionCallback?.onLoadingChanged(false)
    }

    // redraws the list after items were taken out of media in place
    fun updateItems() {
        notifyDataSetChanged()
        finishActionMode()
        fastScroller?.refresh()
    }

    fun updateMedia(newMedia: ArrayList<ThumbnailItem>) {
        // ArrayList.clone copies only the list, so later changes to the caller's list leave media
        // alone while the entries stay shared.
        val copy = newMedia.clone() as ArrayList<ThumbnailItem>
        // Equal hash codes, which depend on each entry and its order, count as an unchanged list
        // and nothing is redrawn, unless an update is running.
        if (copy.hashCode() == media.hashCode() && !isUpdating) return
        media = copy
        notifyDataSetChanged()
        finishActionMode()
        fastScroller?.refresh()
    }

    fun updateItems(items: ArrayList<ThumbnailItem>) = updateMedia(items)

    fun replaceMedia(items: ArrayList<ThumbnailItem>) = updateMedia(items)

    fun showSearchResults(items: ArrayList<ThumbnailItem>) {
        media = items
        notifyDataSetChanged()
    }

    fun setShowHidden(show: Boolean) {
        showHidden = show
        notifyDataSetChanged()
    }

    fun refreshMediaState() {
        // Drops media whose file no longer exists; headers are kept, so a header may be left with
        // no media under it.
        media = ArrayList(media.filter { it !is Medium || File(it.path).exists() })
        notifyDataSetChanged()
    }

    fun reloadMedia() {
        actionCallback?.refreshMediaList()
    }

    fun removeProtection() {
        // Turns protection off in config, then asks the host to load the media again.
        config.isPasswordProtectionOn = false
        reloadMedia()
    }

    fun isSectionHeader(position: Int) = media.getOrNull(position) is ThumbnailSection
    fun isHeader(position: Int) = isSectionHeader(position)
    fun isHeaderPosition(position: Int) = isSectionHeader(position)
    fun isASectionTitle(position: Int) = isSectionHeader(position)
    fun isSectionTitle(position: Int) = isSectionHeader(position)

    // the fast scroller bubble: the date or the name of the medium at index, after the sort order
    fun getPathAt(index: Int, sorting: Int): String {
        // A header gives its title; anything past the end gives an empty string.
        val medium = media.getOrNull(index) as? Medium ?: return (media.getOrNull(index) as? ThumbnailSection)?.title ?: ""
        // sorting is read as bit flags: with 9 the name wins, with 8 the modified date is shown,
        // and with 2 the taken date.
        return if (sorting and SORT_BY_NAME != 0) medium.name
        else SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(if (sorting and SORT_BY_DATE_MODIFIED != 0) medium.modified else medium.taken))
    }

    fun getItemBubbleText(index: Int, sorting: Int) = getPathAt(index, sorting)
    fun getSectionTitleAt(index: Int, sorting: Int) = getPathAt(index, sorting)

    fun enterSelectionMode() = startSelectionMode()
    fun finishActMode() = finishActionMode()
    fun onPause() {
        // Pauses Glide's requests for the activity, skipped once it is destroyed.
        if (!activity.isDestroyed) Glide.with(activity).pauseRequests()
    }

    fun setPositionMapper(mapper: AdPositionMapper) {
        positionMapper = mapper
    }

    fun setAdPositioner(mapper: AdPositionMapper) = setPositionMapper(mapper)
    override fun getPositionMapper() = positionMapper
    // Both set the listener on the RecyclerView itself.
    fun setupScrollListener(listener: MyRecyclerView.AdapterScrollListener?) = recyclerView.setupZoomListener(listener)
    fun setupZoomListener(listener: MyRecyclerView.AdapterScrollListener?) = recyclerView.setupZoomListener(listener)

    // grid and colour settings: stored, then the rows are drawn again
    private fun grid(index: Int, value: Int) { gridValues[index] = value; notifyDataSetChanged() }
    private fun color(index: Int, value: Int) { colors[index] = value; notifyDataSetChanged() }
    fun setThumbnailSize(value: Int) = grid(0, value)
    fun setCellWidth(value: Int) = grid(1, value)
    fun setSpanSize(value: Int) = grid(2, value)
    fun setGridPadding(value: Int) = grid(3, value)
    fun setSpacing(value: Int) = grid(4, value)
    fun setSpanCount(value: Int) = grid(5, value)
    fun setRowSpacing(value: Int) = grid(6, value)
    // Writes slot 5, the same slot as setSpanCount.
    fun updateGridColumns(value: Int) = grid(5, value)
    // The value is not stored; rows are redrawn and bindMedium reads the corner setting again from
    // config.
    fun updateRoundedCorners(value: Boolean) = notifyDataSetChanged()
    fun updateShowThumbnails(value: Boolean) { showThumbnails = value; notifyDataSetChanged() }
    fun setAnimateGifs(value: Boolean) { animateGifs = value; notifyDataSetChanged() }
    fun setCropThumbnails(value: Boolean) { cropThumbnails = value; notifyDataSetChanged() }
    fun updateAnimateGifs(value: Boolean) = setAnimateGifs(value)
    fun updateCropThumbnails(value: Boolean) = setCropThumbnails(value)
    fun updateDisplayFilenames(value: Boolean) { displayFilenames = value; notifyDataSetChanged() }
    // Text colours change without a redraw; rows bound later pick them up.
    fun updateTextColor(value: Int) { baseImageColor = value }
    fun updateSecondaryTextColor(value: Int) { baseSecondaryTextColor = value }
    fun updateAccentColor(value: Int) = color(0, value)
    fun updateIconColor(value: Int) = color(1, value)
    fun updateDividerColor(value: Int) = color(2, value)
    fun updateSelectionColor(value: Int) = color(3, value)
    // Slots 4 and 5 are set directly and slot 6 through color, so three colours cause a single
    // redraw.
    fun updateScrollbarColors(a: Int, b: Int, c: Int) { colors[4] = a; colors[5] = b; color(6, c) }

    override fun onHolderSelected(holder: AdapterViewHolder?) = refreshHolder(holder)
    override fun onPositionChanged(position: Int) = selectItemPosition(position)
    override fun onItemSelectionRemoved(holder: AdapterViewHolder) = refreshHolder(holder)
    override fun onItemSelectionAdded(holder: AdapterViewHolder) = refreshHolder(holder)
    override fun onSelectionToggled(select: Boolean, holder: AdapterViewHolder?) = refreshHolder(holder)
    // Only Medium entries can be selected; with 3 headers and 20 media, getDataCount and
    // getSelectableCount both give 20.
    override fun isItemSelectable(position: Int) = media.getOrNull(position) is Medium
    override fun getDataCount() = media.count { it is Medium }
    override fun getSelectableCount() = getDataCount()

    override fun onSelectionModeChanged(enabled: Boolean) {
        // The selection mode is stored in config as well as reported to actionCallback.
        config.isSelectionModeActive = enabled
        actionCallback?.onActiveChanged(enabled)
    }

    // long-click preview: the medium is shown large until the finger is lifted
    override fun onBindItem(holder: AdapterViewHolder, position: Int) {
        val medium = media.getOrNull(position) as? Medium ?: return
        val blurBack = BlurBack(activity)
        // A new BlurBack and PreviewPopup are built on each bind, for this row's medium.
        val popup = PreviewPopup(activity, holder.itemView, medium.path, blurBack, PromptDismissedCallback(blurBack) as (Boolean) -> Unit)
        // The touch listener gets the popup; headers return early and get none.
        holder.itemView.setOnTouchListener(LockTouchListener(this, popup))
    }

    companion object {
        /**
         * View types for section header rows and medium rows.
         */
        const val SECTION = 0
        const val MEDIUM = 1
        /**
         * Bit flags tested in getPathAt.
         */
        const val SORT_BY_NAME = 1
        const val SORT_BY_DATE_MODIFIED = 8
    }
}
