/*
 * Shows the vault's media as a grid or list of thumbnails in a RecyclerView with a vertical fast
 * scroller, backed by an AlbumsAdapter. Loading starts in loadMedia, which hands a listener to
 * runProCheck; finished lists come back through setMediaList, which stores them in the companion's
 * shared thumbnails list and posts the view update to the UI thread. updateAdapter then builds the
 * adapter the first time and only feeds it new items after that. Display settings are snapshotted
 * into fields by loadSettings, and onResume compares that snapshot with the current config so it
 * pushes only changed colours and flags to the adapter. Java helpers reach the private members
 * through the companion's static functions.
 */
package com.dalsano.photos.gallery.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.MainActivity
import com.dalsano.photos.gallery.activities.ViewPagerActivity
import com.dalsano.photos.gallery.adapters.AlbumsAdapter
import com.dalsano.photos.gallery.database.ActionCallback
import com.dalsano.photos.gallery.dialogs.FilterDialog
import com.dalsano.photos.gallery.dialogs.GroupDialog
import com.dalsano.photos.gallery.dialogs.RadioDialog
import com.dalsano.photos.gallery.dialogs.SortDialog
import com.dalsano.photos.gallery.extensions.*
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.RadioItem
import com.dalsano.photos.gallery.models.ThumbnailItem
import com.dalsano.photos.gallery.models.ThumbnailSection
import com.dalsano.photos.gallery.views.MyGridLayoutManager
import com.dalsano.photos.gallery.views.MyRecyclerView
import kotlinx.android.synthetic.main.fragment_vault.view.*

class VaultFragment : Fragment(), ActionCallback {

    // The thumbnail list lives in the companion, so every instance of this fragment reads and
    // replaces the same list, and onDestroy clears it for all of them.
    companion object {
        private var thumbnails = ArrayList<ThumbnailItem>()
        fun getThumbnails(): ArrayList<ThumbnailItem> = thumbnails

        // What the Java helpers call on a fragment.
        @JvmStatic fun getMainActivity(f: VaultFragment) = f.mainActivity
        @JvmStatic fun getMediaAdapterFor(f: VaultFragment) = f.mediaAdapter
        @JvmStatic fun getItemTitle(f: VaultFragment, position: Int, offset: Int) = f.adapterItemTitle(position, offset)
        @JvmStatic fun incrementColumnsFor(f: VaultFragment) = f.incrementColumns()
        @JvmStatic fun decrementColumnsFor(f: VaultFragment) = f.decrementColumns()
        @JvmStatic fun openFilterDialogFor(f: VaultFragment) = f.openFilterDialog()
        @JvmStatic fun openViewerFor(f: VaultFragment, view: View, path: String) = f.openViewer(view, path)
        /**
         * Only the Java helpers can set adapterReady to true; inside this class it is only ever
         * cleared.
         */
        @JvmStatic fun setAdapterReady(f: VaultFragment, ready: Boolean) { f.adapterReady = ready }
        @JvmStatic fun setMediaListFor(f: VaultFragment, list: ArrayList<ThumbnailItem>) = f.setMediaList(list)
        /**
         * Goes through loadMedia, so the pending-load and disabled-scan checks still apply.
         */
        @JvmStatic fun triggerLoad(f: VaultFragment) = f.loadMedia()
        @JvmStatic fun updateAdapterFor(f: VaultFragment) = f.updateAdapter()
        @JvmStatic fun updateLayoutFor(f: VaultFragment) = f.updateLayout()
        /**
         * Exposes calculateContentHeight for a list the caller supplies, which may differ from the
         * stored thumbnails.
         */
        @JvmStatic fun updateScrollbarFor(f: VaultFragment, list: ArrayList<ThumbnailItem>) = f.calculateContentHeight(list)
    }

    // These fields and the ones below are filled by loadSettings from other config values than
    // their names suggest (for example, showAll holds isAnimateGifs), and onResume compares them
    // with the config.
    private var showAll = true
    private var showFavorites = true
    private var gridLayout = true

    // Fixed at "vault", so the empty-string branch in calculateContentHeight and the favorites and
    // recycle-bin checks in openViewer never match.
    private val mediaSource = "vault"
    private var bubbleDisplay = true
    private var adapterReady = false
    // True while a load is in flight; setMediaList and onPause clear it so that the next loadMedia
    // can run.
    private var loadPending = false
    // Set before leaving for the viewer or on a configuration change so that the next onPause or
    // onStart skips the protective overlay; onStart sets it back to false.
    private var overlayShown = true
    private var lastColumns = 0
    private var textColor = 0
    private var thumbnailSpacing = 0
    private var scrollbarColor = 0

    lateinit var rootView: ViewGroup
    private lateinit var mainActivity: MainActivity

    private var scrollListener: MyRecyclerView.MyRecyclerViewScrollState? = null
    private var searchItem: MenuItem? = null

    // idleHandler carries only the hidden-items timeout and is cleared in onStart, onStop and
    // onDestroy; handler is cleared only in onPause.
    private val idleHandler = Handler()
    private val handler = Handler()

    private fun openFilterDialog() {
        FilterDialog(mainActivity) { VaultRefreshCallback(this).invoke(it) }
    }

    private fun openGroupDialog() {
        GroupDialog(mainActivity, mediaSource, VaultGridResetCallback(this))
    }

    private fun openSortDialog() {
        SortDialog(
            activity = mainActivity, isDirectorySorting = false, showFolderCustomizationOptions = true,
            mediaSource = mediaSource, callback = VaultGridResetHandler(this)
        )
    }

    // Called from onActivityCreated and onPause, so onResume always compares against the values
    // seen at the last pause.
    private fun loadSettings() {
        config.apply {
            this@VaultFragment.showAll = isAnimateGifs
            showFavorites = isCropThumbnails
            gridLayout = isScrollHorizontally
            bubbleDisplay = isShowInfoBubble
            textColor = textPrimaryColor
            this@VaultFragment.scrollbarColor = primaryColor
            lastColumns = themeColor
            thumbnailSpacing = accentColor
        }

    }

    // The layout is applied right after the load is requested, using the current view type and
    // column count.
    private fun reloadLayout() {
        loadMedia()
        updateLayout()
    }

    private fun openViewer(v: View, path: String) {
        // Marks this trip as internal so onPause and the later onStart do not cover the screen
        // with the overlay.
        overlayShown = true
        Intent(mainActivity, ViewPagerActivity::class.java).apply {
            putExtra("path", path)
            putExtra("vault", true)
            putExtra("show_all", true)
            putExtra("show_favorites", mediaSource == "favorites")
            putExtra("show_recycle_bin", mediaSource == "recycle_bin")
            startActivity(this)
        }
    }

    // If the given position is a section header, the title is read from the item after it; for
    // example, with a header at 4 the title comes from item 5.
    private fun adapterItemTitle(sectionPosition: Int, itemPosition: Int): String {
        var pos = sectionPosition
        if (mediaAdapter?.isSection(pos) == true) pos++
        return mediaAdapter?.getItemTitle(pos, itemPosition) ?: ""
    }

    // Estimates the full grid height from section titles and rows, so the fast scroller can size itself
    private fun calculateContentHeight(media: ArrayList<ThumbnailItem>) {
        val layoutManager = rootView.vault_grid.layoutManager as MyGridLayoutManager
        // Grouping bit 0 clear means sections are shown, but only when scrolling vertically.
        val pathToCheck = if (mediaSource.isEmpty()) "show_all" else mediaSource
        val hasSections = (config.getFolderGrouping(pathToCheck) and 1) == 0 && !config.isScrollHorizontally
        // The sizes are measured from the laid-out children: child 0 is a section title and child
        // 1 a thumbnail when sections exist; with no child yet, the height counts as 0.
        val sectionTitleHeight = if (hasSections) layoutManager.getChildAt(0)?.height ?: 0 else 0
        val thumbnailHeight = if (hasSections) {
            layoutManager.getChildAt(1)?.height ?: 0
        } else {
            layoutManager.getChildAt(0)?.height ?: 0
        }

        var fullHeight = 0
        var curSectionItems = 0
        // Items are counted until the next section header, and then that header's height and the
        // rows of the counted items are added.
        for (item in media) {
            if (item is ThumbnailSection) {
                fullHeight += sectionTitleHeight
                if (curSectionItems != 0) {
                    // This is ceil(count / spanCount) for positive counts; for example, 7 items in
                    // 3 columns give 6 / 3 + 1 = 3 rows.
                    val rows = (curSectionItems - 1) / layoutManager.spanCount + 1
                    fullHeight += rows * thumbnailHeight
                }
                curSectionItems = 0
            } else {
                curSectionItems++
            }
        }

        // Adds the rows of the last section, which no following header closes.
        if (curSectionItems != 0) fullHeight += ((curSectionItems - 1) / layoutManager.spanCount + 1) * thumbnailHeight
        rootView.vault_vertical_fastscroller.setContentHeight(fullHeight)
        // Syncs the scroller handle with where the grid is scrolled now.
        rootView.vault_vertical_fastscroller.setScrollToY(rootView.vault_grid.computeVerticalScrollOffset())
    }

    private fun processSelectedFiles(selected: ArrayList<FileDirItem>) {
        // The outcome and the deleted items go to VaultDeleteCallback.
        mainActivity.deleteFileDirItems(selected, false) { success, deleted -> VaultDeleteCallback(this).invoke(success, deleted) }
    }

    private fun setMediaList(newList: ArrayList<ThumbnailItem>) {
        // Clears the guard first, so a new loadMedia call is accepted as soon as this result is
        // in.
        loadPending = false
        thumbnails = newList
        // runOnUiThread runs the updater at once on the UI thread, or posts it when called from
        // another thread.
        mainActivity.runOnUiThread(VaultViewsUpdater(this, newList))
    }

    private fun setupGridListener(currentThumbnails: ArrayList<ThumbnailItem>) {
        // The runnable receives the list it was given here, which can be a search result rather
        // than the stored thumbnails.
        rootView.vault_grid.onGlobalLayout { ItemsUpdateRunnable(this, currentThumbnails).invoke() }
    }

    private fun showViewTypeDialog() {
        // Ids 1 and 2 match the viewTypeFoldersVault values; updateLayout treats 1 as grid and
        // anything else as list.
        val items = arrayListOf(
            RadioItem(1, getString(R.string.grid)),
            RadioItem(2, getString(R.string.list))
        )
        val checkedItem = config.viewTypeFoldersVault
        RadioDialog(mainActivity, items, checkedItem, R.string.dialog_view_type, callback = { VaultSortListener(this).invoke(it) })
    }

    // Rebuilds the menu, rebinds every item, and re-arms the layout listener for the new column
    // count.
    private fun notifyGridChanged() {
        mainActivity.invalidateOptionsMenu()
        rootView.vault_grid.adapter?.notifyDataSetChanged()
        setupGridListener(thumbnails)
    }

    private fun loadMedia() {
        // The disabled-scan flag is used up here: one skipped load resets it to false, so the
        // following call loads normally.
        if (loadPending || config.isDisableMediaScan) {
            config.isDisableMediaScan = false
            return
        }
        loadPending = true
        runProCheck(mainActivity, VaultMediaListener(this))
    }

    // Null when no adapter is attached or it is another type, so each ?. call on it does nothing
    // after resetAdapter.
    private val mediaAdapter: AlbumsAdapter?
        get() = rootView.vault_grid.adapter as? AlbumsAdapter

    // The new span count is saved as the column count for the current orientation, which
    // configureGridLayout reads back later.
    private fun incrementColumns() {
        val albums = rootView.vault_grid.layoutManager as MyGridLayoutManager
        albums.spanCount++
        config.mediaColumnCountForOrientation = albums.spanCount
        notifyGridChanged()
    }

    // Only grid mode gets a ScrollListener; this must run before the adapter is built, because the
    // adapter receives the field's value at creation.
    private fun setupZoomListener() {
        if (config.viewTypeFoldersVault == 1) {
            val layoutManager = rootView.vault_grid.layoutManager as MyGridLayoutManager
            scrollListener = ScrollListener(this, layoutManager)
        } else {
            scrollListener = null
        }
    }

    private fun decrementColumns() {
        val mediaHolder = rootView.vault_grid.layoutManager as MyGridLayoutManager
        mediaHolder.spanCount--
        config.mediaColumnCountForOrientation = mediaHolder.spanCount
        notifyGridChanged()
    }

    // The first call builds the adapter around a copy of thumbnails; later calls pass the list
    // itself to updateItems.
    private fun updateAdapter() {
        val adapter = rootView.vault_grid.adapter
        if (adapter == null) {
            setupZoomListener()
            val selectedKeys = thumbnails
            val clickHandler = MediaClickHandler(this)
            AlbumsAdapter(
                mainActivity, ArrayList(selectedKeys),
                this, isAGetIntent = false, isAddTempFolder = false, rootView.vault_grid,
                container = rootView.vault_vertical_fastscroller, itemClickHandler = { item, itemView -> clickHandler.invoke(item, itemView) }
            ).apply {
                setScrollListener(scrollListener)
                rootView.vault_grid.adapter = this
            }
            // Runs after the adapter is attached, because configureGridLayout passes mediaAdapter
            // into the span lookup and would pass null before that.
            updateLayout()
        } else {
            (adapter as AlbumsAdapter).updateItems(thumbnails)
        }
        setupGridListener(thumbnails)
        configureFastScroller()
    }

    private fun configureGridLayout() {
        // Uses the saved column count for the current orientation, so turning the device can
        // change the number of columns.
        var spanCount = config.mediaColumnCountForOrientation
        (rootView.vault_grid.layoutManager as MyGridLayoutManager).apply {
            if (config.isScrollHorizontally) orientation = RecyclerView.HORIZONTAL
            else {
                orientation = RecyclerView.VERTICAL
            }
            this.spanCount = spanCount
            // The lookup gets whatever adapter is attached at this moment, which may be null.
            this.spanSizeLookup = GridSpanSizeLookup(mediaAdapter, this)
        }
    }

    private fun updateLayout() {
        if (config.viewTypeFoldersVault == 1) configureGridLayout()
        else setListLayout()
    }

    // A list is a single vertical column, and it drops the zoom listener field.
    private fun setListLayout() {
        (rootView.vault_grid.layoutManager as MyGridLayoutManager).apply {
            spanCount = 1
            orientation = RecyclerView.VERTICAL
        }
        scrollListener = null
    }

    private fun configureFastScroller() {
        config.apply {
            val useHorizontalScrolling = isScrollHorizontally
            // The vertical scroller is hidden only for a horizontally scrolling grid; list mode
            // keeps it, since setListLayout always scrolls vertically.
            val useFastScroller = useHorizontalScrolling && viewTypeFoldersVault == 1
            rootView.vault_vertical_fastscroller.isHorizontal = false
            rootView.vault_vertical_fastscroller.beGoneIf(useFastScroller)
            val sorting = getSortOrderForFolder(this@VaultFragment.mediaSource)
            rootView.vault_vertical_fastscroller.allowBubbleDisplay = isShowInfoBubble
            // The vault's sort order is handed to the position callback, which receives it
            // together with this fragment.
            rootView.vault_vertical_fastscroller.setViews(rootView.vault_grid, ScrollerPositionCallback(this@VaultFragment, sorting))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the temporary showing of hidden items when show-all is on, cancels any pending
        // timeout, and empties the shared list.
        if (config.isShowAll) {
            config.temporarilyShowHidden = false
        }
        idleHandler.removeCallbacksAndMessages(null)
        thumbnails.clear()
    }

    override fun onPause() {
        super.onPause()
        // Allows the next resume to start a fresh load even if the current one never reported
        // back.
        loadPending = false
        loadSettings()
        handler.removeCallbacksAndMessages(null)
        stopAdapterTasks()
        // Covers the content when leaving the app, but not when going to the viewer or after a
        // configuration change.
        if (!overlayShown) {
            rootView.vault_overlay.apply {
                beVisible()
                setBackgroundColor(config.windowBackground)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        rootView.fragment_placeholder.setBackgroundColor(config.windowBackground)
        // Each check compares the snapshot from the last pause with the config and updates only
        // the changed part of the adapter.
        if (showAll != config.isAnimateGifs) {
            mediaAdapter?.setAnimateGifs(config.isAnimateGifs)
        }

        if (showFavorites != config.isCropThumbnails) {
            mediaAdapter?.setCropThumbnails(config.isCropThumbnails)
        }

        // A change of scroll direction drops the adapter so that updateAdapter builds a new one
        // for the reloaded media.
        if (gridLayout != config.isScrollHorizontally) {
            adapterReady = false
            rootView.vault_grid.adapter = null
            loadMedia()
        }
        if (textColor != config.textPrimaryColor) {
            mediaAdapter?.setPrimaryTextColor(config.textPrimaryColor)
        }

        if (scrollbarColor != config.primaryColor) {
            mediaAdapter?.setScrollbarColor(config.primaryColor)
            mediaAdapter?.setIconColors(
                config.accentIconColor,
                config.color2(config.isPrimaryMaterialSet),
                config.actionModeOverflowStyle)
            rootView.vault_vertical_fastscroller.updateBubbleColors()
        }

        if (thumbnailSpacing != config.accentColor) {
            mediaAdapter?.setAccentColor(config.accentColor)
        }
        // A theme change reapplies every adapter colour, not only the one that changed.
        if (lastColumns != config.themeColor) {
            mediaAdapter?.setPrimaryTextColor(config.textPrimaryColor)
            mediaAdapter?.setSecondaryTextColor(config.textSecondaryColor)
            mediaAdapter?.setAccentColor(config.accentColor)
            mediaAdapter?.setCardBackground(config.cardBackground)
            mediaAdapter?.setBackground(config.windowBackground)
        }
        rootView.vault_vertical_fastscroller.updateBubbleColors()
        rootView.vault_vertical_fastscroller.setAllowBubbleDisplay(config.isShowInfoBubble)
        // Reloads on every resume once the main screen has started.
        if (MainActivity.isStartupDone()) reloadLayout()
        mainActivity.invalidateOptionsMenu()
        rootView.vault_empty_text_label.setTextColor(config.textPrimaryColor)
        rootView.vault_empty_text.setTextColor(config.accentColor)
        // Restores the default empty text, since searchMedia replaces it with the no-results text.
        rootView.vault_empty_text_label.text= getString(R.string.no_media_vault)
    }

    override fun onStart() {
        super.onStart()
        // Coming back from outside the app shows the overlay, and with password protection
        // VaultBackCallback is wired to it.
        if (!overlayShown) {
            rootView.vault_overlay.apply {
                beVisible()
                setBackgroundColor(config.windowBackground)
                if (config.isPasswordProtection) {
                    addOverlayListener(mainActivity, VaultBackCallback(this@VaultFragment))
                }
            }
        }
        overlayShown = false
        // Cancels the hidden-items timeout that onStop may have scheduled.
        idleHandler.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        super.onStop()
        searchItem?.collapseActionView()
        if (config.isTemporarilyShowingHidden) {
            // 300000 ms is five minutes; if the fragment starts again sooner, onStart cancels the
            // runnable.
            idleHandler.postDelayed(TempHiddenTimeoutRunnable(this), 300000L)
        } else {
            idleHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails with a ClassCastException when the host is not a MainActivity, and every
        // later mainActivity use depends on it.
        mainActivity = activity as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, as the fragment API requires; the host adds the returned
        // view itself.
        rootView = (inflater.inflate(R.layout.fragment_vault, container, false) as ViewGroup).apply {
            vault_empty_text.setOnClickListener(VaultClickListener(this@VaultFragment))
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first settings snapshot is taken here, before the first onResume compares against
        // it.
        setHasOptionsMenu(true)
        loadSettings()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the layout so the column count saved for the new orientation takes effect.
        updateLayout()
        mainActivity.invalidateOptionsMenu()
        overlayShown = true
    }

    override fun onFilesDeleted(fileDirItems: ArrayList<FileDirItem>) {
        // Only paths that pass isPathAllowed are deleted; the others are dropped from the list.
        val filesPath = fileDirItems.filterTo(ArrayList()) { isPathAllowed(it.path) }
        processSelectedFiles(filesPath)
    }

    override fun onMediaRefresh() = loadMedia()

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The menu is cleared and inflated again on each invalidateOptionsMenu call, so visibility
        // and icons always match the current config.
        menu.clear()
        mainActivity.menuInflater.apply {
            inflate(R.menu.menu_vault, menu)
            menu.findItem(R.id.search).apply {
                isVisible = true
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            menu.findItem(R.id.vault_selection_mode).apply {
                setShowAsAction(if (config.isSelectionModeActive) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER)
                isVisible = config.isSelectionModeActive
            }
            // In the pro version, sort moves to the overflow menu while selection mode is active;
            // without pro it always stays in the bar.
            menu.findItem(R.id.vault_sort).setShowAsAction(
                if (isPro(mainActivity) && config.isSelectionModeActive) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS
            )
            menu.findItem(R.id.vault_group).setShowAsAction(if (isPro(mainActivity)) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
            menu.findItem(R.id.vault_filter).setShowAsAction(if (isPro(mainActivity)) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
            menu.findItem(R.id.vault_change_view_type).setShowAsAction(if (isPro(mainActivity)) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
            menu.findItem(R.id.search).icon = config.getIconDrawable(R.drawable.ic_search)
            menu.findItem(R.id.vault_sort).icon = config.getIconDrawable(R.drawable.ic_sort)
            menu.findItem(R.id.vault_group).icon = config.getIconDrawable(R.drawable.ic_group)
            menu.findItem(R.id.vault_filter).icon = config.getIconDrawable(R.drawable.ic_filter)
            menu.findItem(R.id.vault_selection_mode).icon = config.getIconDrawable(R.drawable.ic_select_all)
            menu.findItem(R.id.vault_change_view_type).icon = config.getIconDrawable(R.drawable.ic_view_type)
        }
    }

    override fun returnPickedPaths(paths: ArrayList<String>) {
        // Only sets the result on the activity; finishing it is left to the caller.
        Intent().apply {
            putExtra("picked_paths", paths)
            mainActivity.setResult(Activity.RESULT_OK, this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.vault_sort -> {
            openSortDialog()
            true
        }
        R.id.vault_filter -> {
            openFilterDialog()
            true
        }
        R.id.vault_group -> {
            openGroupDialog()
            true
        }
        R.id.vault_change_view_type -> {
            showViewTypeDialog()
            true
        }
        R.id.vault_selection_mode -> {
            // Selection mode starts only when there are thumbnails, but the item counts as handled
            // either way.
            if (thumbnails.isNotEmpty()) {
                mediaAdapter?.startSelectionMode()
                config.isSelectionModeActive = true
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onSearchClosed() {

    }

    // Filters by case-insensitive name on media items only, so section headers are dropped before
    // MediaScanner processes the matches.
    fun searchMedia(query: String) {
        val filtered = ArrayList<ThumbnailItem>()
        for (thumbnail in thumbnails) {
            if (thumbnail is Medium && thumbnail.name.contains(query, true)) {
                filtered.add(thumbnail)
            }
        }

        var media = ArrayList<ThumbnailItem>()
        // The pro check chooses between the two MediaScanner methods; the stored thumbnails stay
        // unchanged and only the adapter gets the search result.
        if (config.isProUnlocked()) media =
            MediaScanner(mainActivity).getVaultMedia(filtered, mediaSource)
        else media =
            MediaScanner(mainActivity).getVaultMediaAlt(filtered, mediaSource)


        if (media.isEmpty()) {
            rootView.vault_empty_text_label.beVisible()
            rootView.vault_empty_text_label.text = getString(R.string.no_media_with_search)
            rootView.vault_grid.beGone()
        } else {
            rootView.vault_empty_text_label.beGone()
            rootView.vault_grid.beVisible()
            mediaAdapter?.updateSearchItems(media)
            setupGridListener(media)
        }
    }

    override fun onMediaSorted(fileDirItems: ArrayList<Medium>) {
        // Removes every stored medium whose path is in the given list; for example, removing a.jpg
        // from [header, a.jpg, b.jpg] leaves [header, b.jpg].
        thumbnails.removeAll {
            it is Medium && fileDirItems.map { medium -> medium.path }
                .contains(it.path)
        }
        val media = thumbnails.filterIsInstance<Medium>()
        // When only section headers remain, the empty label is shown in place of the grid.
        if (media.isEmpty()) {
            rootView.vault_empty_text_label.beVisible()
            rootView.vault_grid.beGone()
        }
    }

    override fun onActiveChanged(active: Boolean) {

    }

    // Fades the grid over 300 ms; the view stays in the layout even when faded out.
    fun fadeGrid(visible: Boolean) = rootView.vault_grid.animate().alpha(if (visible) 1f else 0f)
        .setDuration(300).start()

    fun stopAdapterTasks() {
        mediaAdapter?.pauseTasks()
    }

    fun resetAdapter() {
        // Once the adapter is detached, updateAdapter builds a new one when the reloaded media
        // arrives.
        adapterReady = false
        rootView.vault_grid.adapter = null
        loadMedia()
    }
}
