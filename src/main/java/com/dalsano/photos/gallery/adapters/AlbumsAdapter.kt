/*
 * Vault version of MediaAdapter. Rows are filled by ThumbnailBinder. bindMedium sets a medium's
 * name, icons and check mark at once, while its picture waits in a ThumbnailLoadTask posted on one
 * main-thread Handler, so pauseTasks can drop every pending task together. handleActionItem acts
 * on select all, restore, delete and properties. Most public methods only forward to MediaAdapter
 * under other names.
 */
package com.dalsano.photos.gallery.adapters

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.database.ActionCallback
import com.dalsano.photos.gallery.dialogs.ConfirmationDialog
import com.dalsano.photos.gallery.dialogs.PropertiesDialog
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyRecyclerView
import java.io.File

/**
 * Media grid of the vault. Thumbnails load a moment after binding (ThumbnailLoadTask), so fast
 * scrolling does not decode every row; the action mode restores media out of the vault or deletes
 * them.
 */
class AlbumsAdapter(
    activity: BaseActivity,
    media: ArrayList<ThumbnailItem>,
    listener: ActionCallback?,
    isAGetIntent: Boolean,
    isAddTempFolder: Boolean,
    recyclerView: MyRecyclerView,
    container: FastScroller?,
    itemClickHandler: (Any, View) -> Unit
) : MediaAdapter(activity, media, listener, isAGetIntent, isAddTempFolder, false, recyclerView, fastScroller = container, itemClick = itemClickHandler) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built anew on every read from the current items. Section entries fail the cast and are
     * skipped, and a path listed twice appears once in the set.
     */
    val paths get() = HashSet(getItems().mapNotNull { (it as? Medium)?.path })
    var thumbnailMode = 0
        private set
    /**
     * Read from config on each access, so a change of the corner setting is seen without
     * rebuilding the adapter.
     */
    val cornerRadius get() = if (config.isRoundedCorners) config.thumbnailCornerRadius else 0
    /**
     * Starts as the configured card colour; only setCardBackground replaces it.
     */
    var placeholder: Drawable = ColorDrawable(config.cardBackground)
        private set

    override val actionMenuResId = R.menu.cab_vault

    override fun bindCallback(item: ThumbnailItem): (View, Int) -> Unit = ThumbnailBinder(this, item)

    fun bindMedium(view: View, medium: Medium) {
        bindMediumViews(view, medium)
        // The task gets the view, the file and the medium; until it runs, pauseTasks can remove it
        // from the handler.
        handler.postDelayed(ThumbnailLoadTask(view, File(medium.path), this, medium), THUMBNAIL_DELAY)
    }

    override fun prepareActionMenu(menu: Menu) {
        menu.findItem(R.id.cab_properties)?.isVisible = selectedPositions.isNotEmpty()
    }

    override fun handleActionItem(itemId: Int) {
        // With nothing selected no item acts, select all included.
        if (selectedPositions.isEmpty()) return
        // Positions are sorted so the media keep list order, and positions on section headers or
        // past the end drop out; for positions {7, 3} the list holds item 3, then item 7.
        val selected = ArrayList(selectedPositions.sorted().mapNotNull { getItems().getOrNull(it) as? Medium })
        when (itemId) {
            R.id.cab_select_all -> selectAll()
            R.id.cab_restore_vault -> activity.restoreFromVault(selected, false) {
                // Runs once the restore finishes: the same selected media and their paths go to
                // RemoveMatchingMediaCallback with true.
                RemoveMatchingMediaCallback(this, selected).invoke(true, ArrayList(selected.map { it.path }))
            }
            R.id.cab_delete -> ConfirmationDialog(activity, R.string.deletion_confirmation) {
                if (it) DeleteSelectedInDirAction(this, ArrayList<FileDirItem>(), ArrayList<ThumbnailItem>()).invoke()
            }
            R.id.cab_properties -> PropertiesDialog(activity, selected.map { it.path }, fromSecureFolder = true)
        }
    }

    fun isSection(position: Int) = isSectionHeader(position)

    fun getItemTitle(position: Int, sorting: Int) = getPathAt(position, sorting)

    /**
     * A null token removes every callback and message on this handler, that is each thumbnail task
     * not yet run.
     */
    fun pauseTasks() = handler.removeCallbacksAndMessages(null)

    fun updateAlbums() = updateItems()

    fun updateSearchItems(items: ArrayList<ThumbnailItem>) = showSearchResults(items)

    fun updateTitle() {
        actionCallback?.onLoadingChanged(false)
    }

    fun refreshAlbums() {
        actionCallback?.refresh()
        notifyDataSetChanged()
    }

    fun reloadAlbums() = reloadMedia()

    fun setScrollListener(listener: MyRecyclerView.AdapterScrollListener?) = setupZoomListener(listener)

    fun setPrimaryTextColor(color: Int) = updateTextColor(color)
    fun setSecondaryTextColor(color: Int) = updateSecondaryTextColor(color)
    fun setAccentColor(color: Int) = updateAccentColor(color)
    /**
     * The same colour goes to all three scrollbar colour slots.
     */
    fun setScrollbarColor(color: Int) = updateScrollbarColors(color, color, color)
    fun setCardBackground(color: Int) {
        // Every row is rebound after the swap, so rows bound with the old drawable are drawn
        // again.
        placeholder = ColorDrawable(color)
        notifyDataSetChanged()
    }
    fun setBackground(color: Int) = updateDividerColor(color)
    fun setIconColors(accentIcon: Int, textColor: Int, overflowStyle: Int) = updateGridConfig(accentIcon, textColor, overflowStyle)

    companion object {
        // Milliseconds between binding a medium and the run of its thumbnail task.
        private const val THUMBNAIL_DELAY = 100L
    }
}
