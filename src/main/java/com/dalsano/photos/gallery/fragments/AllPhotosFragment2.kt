/*
 * Shows the favorite media in a RecyclerView, either as a grid or as a list. Data is loaded
 * through mainActivity.getFavoriteMedia into setMediaList, which stores it in the companion-level
 * mediaItems and then, on the UI thread, either builds a MediaAdapter or updates the existing one.
 * Display settings are copied into fields by loadSettings on activity creation and on pause.
 * onResume compares each copy against ConfigProvider and applies only what changed: some changes
 * update the adapter in place, others null the grid's adapter and reload. A tap on an item goes
 * through openMedium, which sets a wallpaper, returns the path to a calling activity, or opens
 * ViewPagerActivity. onCreateView must have set view and onAttach must have set mainActivity
 * before the other members run.
 */
package com.dalsano.photos.gallery.fragments

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.MainActivity
import com.dalsano.photos.gallery.activities.ViewPagerActivity
import com.dalsano.photos.gallery.adapters.MediaAdapter
import com.dalsano.photos.gallery.database.ActionCallback
import com.dalsano.photos.gallery.dialogs.FilterDialog
import com.dalsano.photos.gallery.dialogs.GroupDialog
import com.dalsano.photos.gallery.dialogs.PurchaseDialog
import com.dalsano.photos.gallery.dialogs.RadioDialog
import com.dalsano.photos.gallery.dialogs.SortDialog
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.ConfigProvider
import com.dalsano.photos.gallery.extensions.DialogHelper
import com.dalsano.photos.gallery.extensions.FolderUtils
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.extensions.SnackbarDismissNoOp
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback
import com.dalsano.photos.gallery.extensions.getFavoriteMedia
import com.dalsano.photos.gallery.extensions.beGone
import com.dalsano.photos.gallery.extensions.beVisible
import com.dalsano.photos.gallery.extensions.showSnackbar
import com.dalsano.photos.gallery.extensions.showSnackbarLayout
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.RadioItem
import com.dalsano.photos.gallery.models.ThumbnailItem
import com.dalsano.photos.gallery.models.ThumbnailSection
import com.dalsano.photos.gallery.views.MyGridLayoutManager
import com.dalsano.photos.gallery.views.MyRecyclerView
import com.dalsano.photos.gallery.views.MyViewPager
import kotlinx.android.synthetic.main.fragment_allphotos.view.*
import java.io.File
import timber.log.Timber

class AllPhotosFragment2 : Fragment(), ActionCallback {
    companion object {
        /**
         * Lives in the companion, so every instance of this fragment shares one list. setMediaList
         * and reloadAllMedia replace it, onMediaSelected edits it in place, and onDestroy clears
         * it.
         */
        var mediaItems : ArrayList<ThumbnailItem> = arrayListOf()

        // What the Java helpers call on a fragment.
        @JvmStatic fun getMainActivity(f: AllPhotosFragment2) = f.mainActivity
        @JvmStatic fun getAdapter(f: AllPhotosFragment2) = f.getAdapter()
        @JvmStatic fun getTabKey(f: AllPhotosFragment2) = f.tabKey
        @JvmStatic fun getPathAt(f: AllPhotosFragment2, position: Int, sorting: Int) = f.findPathAt(position, sorting)
        @JvmStatic fun increaseColumns(f: AllPhotosFragment2) = f.increaseColumns()
        @JvmStatic fun decreaseColumns(f: AllPhotosFragment2) = f.decreaseColumns()
        @JvmStatic fun loadMedia(f: AllPhotosFragment2) = f.loadMedia()
        /**
         * Does the same work as loadMedia.
         */
        @JvmStatic fun startFetchingMedia(f: AllPhotosFragment2) = f.loadMedia()
        @JvmStatic fun openMedium(f: AllPhotosFragment2, view: View, path: String) = f.openMedium(view, path)
        @JvmStatic fun refreshAdapter(f: AllPhotosFragment2) = f.refreshAdapter()
        @JvmStatic fun removeEmptyFolder(f: AllPhotosFragment2) = f.removeEmptyFolder()
        @JvmStatic fun showFilterDialog(f: AllPhotosFragment2) = f.showFilterDialog()
        @JvmStatic fun updateLayout(f: AllPhotosFragment2) = f.updateLayout()
        @JvmStatic fun updateScrollerContent(f: AllPhotosFragment2, list: ArrayList<ThumbnailItem>) = f.updateScrollerContent(list)
    }
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ViewGroup

    fun getRootView() = view
    /**
     * This field and the others filled by loadSettings are snapshots of config values, used by
     * onResume to see which settings changed while the fragment was paused.
     */
    private var viewType = 0
    private var groupByDate = false
    private var thumbnailStyle = 0
    private var selectionModeEnabled = false
    private var showHiddenItems = false
    private var textColor = 0
    private var gridColumns = 0
    private var accentColor = 0
    /**
     * Starts at construction time, so a tap within 1000 ms of creating the fragment is ignored by
     * openMedium.
     */
    private var lastClickTime = System.currentTimeMillis()
    private val clickDelayMs = 1000L
    private var scrollListener: MyRecyclerView.AdapterScrollListener? = null
    private var searchMenuItem: MenuItem? = null
    lateinit var mainActivity: MainActivity
    private var adapter: MediaAdapter? = null
    /**
     * Fixed key used for grouping and sorting lookups and as the path in removeEmptyFolder. It
     * also makes openMedium send show_favorites as true.
     */
    private val tabKey = "favorites"
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private var handler = Handler()
    private var showThumbnails = true
    private var roundedCorners : Boolean = true
    private var showAllMedia : Boolean = true
    private var allowBubbleDisplay = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_allphotos, container, false) as ViewGroup
        // Tapping the empty-state text opens the filter dialog, so the user can loosen filters
        // that hide every favorite.
        rootView.allphotos_empty_text.setOnClickListener { showFilterDialog() }
        view = rootView
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host activity that is not a MainActivity makes this cast throw ClassCastException.
        mainActivity = activity as MainActivity
    }

    override fun tryDeleteFiles(fileDirItems: ArrayList<FileDirItem>) {
        // Keeps only the items for which PathUtils.isRecycleBin is true. The cast works because
        // Kotlin's filter returns an ArrayList.
        val filtered = fileDirItems.filter { PathUtils.isRecycleBin(it.path) } as ArrayList<FileDirItem>

        // The count is passed twice: once to pick the plural form and once as the format argument.
        val deletingItems = resources.getQuantityString(R.plurals.deleting_items, filtered.size, filtered.size)
        val snackbarElement = mainActivity.findViewById<View>(android.R.id.content)
        val viewGroup = snackbarElement as? ViewGroup
        val viewGroupElement = viewGroup?.getChildAt(0)
        // The snackbar is anchored on the first child of the content view. The !! throws if the
        // content view is not a ViewGroup or has no children.
        viewGroupElement!!.showSnackbar(deletingItems, Toast.LENGTH_SHORT, SnackbarDismissNoOp.INSTANCE)

        deleteFiles(filtered)
    }

    override fun setPagingEnabled(enabled: Boolean) {
        mainActivity.findViewById<MyViewPager>(R.id.viewpager).setSwipeLocked(enabled)
    }
    /**
     * Any refresh request from the adapter reloads the favorites from scratch.
     */
    override fun onMediaRefresh() = loadMedia()

    override fun onPrepareOptionsMenu(menu: Menu) {

        super.onPrepareOptionsMenu(menu)
        // Clearing first makes each preparation rebuild the menu instead of adding a second copy
        // of its items.
        menu.clear()
        mainActivity.menuInflater.inflate(R.menu.menu_allphotos, menu)
        menu.findItem(R.id.search).isVisible = true
        menu.findItem(R.id.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.selection_mode).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.selection_mode).isVisible = ConfigProvider.get(this).isSelectionModeEnabled
        // With pro unlocked, group, filter and view type move to the overflow menu; otherwise they
        // always show as action icons.
        menu.findItem(R.id.group)
            .setShowAsAction(if (AppConfig.isProUnlocked(mainActivity)) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.filter)
            .setShowAsAction(if (AppConfig.isProUnlocked(mainActivity)) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.change_view_type)
            .setShowAsAction(if (AppConfig.isProUnlocked(mainActivity)) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Sort moves to the overflow only when pro is unlocked and selection mode is enabled; in
        // every other case it stays an action icon.
        menu.findItem(R.id.sort)
            .setShowAsAction(if (AppConfig.isProUnlocked(mainActivity) && ConfigProvider.get(this).isSelectionModeEnabled) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)


        // Icons are fetched from the config on every preparation, so icon color changes appear
        // after invalidateOptionsMenu.
        menu.findItem(R.id.search).icon = ConfigProvider.get(this).getIconDrawable(R.drawable.ic_search)
        menu.findItem(R.id.sort).icon = ConfigProvider.get(this).getIconDrawable(R.drawable.ic_sort)
        menu.findItem(R.id.group).icon = ConfigProvider.get(this).getIconDrawable(R.drawable.ic_group)
        menu.findItem(R.id.filter).icon = ConfigProvider.get(this).getIconDrawable(R.drawable.ic_filter)
        menu.findItem(R.id.selection_mode).icon = ConfigProvider.get(this).getIconDrawable(R.drawable.ic_select_all)
        menu.findItem(R.id.change_view_type).icon = ConfigProvider.get(this).getIconDrawable(R.drawable.ic_view_type)

    }
    override fun returnPickedPaths(paths: ArrayList<String>) {
        // Sets the result without finishing the activity.
        Intent().apply {
            putExtra("picked_paths", paths)
            mainActivity.setResult(Activity.RESULT_OK, this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.change_view_type -> showViewTypeDialog()
            R.id.filter -> showFilterDialog()
            R.id.group -> showGroupDialog()
            // Does nothing when no media is loaded, but still reports the item as handled.
            R.id.selection_mode -> if (mediaItems.isNotEmpty()) {
                getAdapter()?.selectAll()
                ConfigProvider.get(this).setSelectionModeActive(true)
            }
            R.id.sort -> showSortDialog()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun showPurchaseDialog(){
        // After the purchase dialog's callback the media is reloaded, so features that just became
        // available take effect.
        PurchaseDialog(mainActivity) { loadMedia()  }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // Without this call the fragment receives no onPrepareOptionsMenu or onOptionsItemSelected
        // calls.
        setHasOptionsMenu(true)
        // Takes the first settings snapshot, which the first onResume compares against.
        loadSettings()


    }

    override fun onPause() {
        super.onPause()
        // Taking the snapshot again on pause makes the next onResume react only to changes made
        // while paused, such as in a settings screen.
        loadSettings()
        invalidateAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Each block below compares a snapshot with the live config. The snapshots are not
        // refreshed here, so several reload branches can fire in the same resume and each one
        // reloads again.
        if (showThumbnails != ConfigProvider.get(this).isShowThumbnails) {
            getAdapter()?.updateShowThumbnails(ConfigProvider.get(this).isShowThumbnails)
        }
        if (viewType != ConfigProvider.get(this).getViewTypeFiles()) {
            recreateAdapter()
        }
        if (roundedCorners != ConfigProvider.get(this).isRoundedCorners) {
            getAdapter()?.updateRoundedCorners(ConfigProvider.get(this).isRoundedCorners)
        }
        if (showAllMedia != ConfigProvider.get(this).isShowAllMedia) {
            // Nulling the adapter makes refreshAdapter, which loadMedia reaches through
            // setMediaList, build a new MediaAdapter instead of updating the old one.
            view.allphotos_grid.adapter = null
            loadMedia()
        }
        // Hidden-item visibility changes which media exist, so the list is rebuilt from empty
        // instead of being updated in place.
        if (showHiddenItems != ConfigProvider.get(this).isTemporarilyShowHidden) {
            reloadAllMedia()
        }
        // A thumbnail style change pushes the whole color set to the adapter, not just one color.
        if (thumbnailStyle != ConfigProvider.get(this).getThumbnailStyle()) {
            getAdapter()?.updateTextColor(ConfigProvider.get(this).getTextColor())
            getAdapter()?.updateSecondaryTextColor(ConfigProvider.get(this).getSecondaryTextColor())
            getAdapter()?.updateAccentColor(ConfigProvider.get(this).getAccentColor())
            getAdapter()?.updateIconColor(ConfigProvider.get(this).getIconColor())
            getAdapter()?.updateDividerColor(ConfigProvider.get(this).getDividerColor())
            getAdapter()?.updateSelectionColor(ConfigProvider.get(this).getSelectionColor())
        }
        if (textColor != ConfigProvider.get(this).getTextColor()) {
            getAdapter()?.updateTextColor(ConfigProvider.get(this).getTextColor())
            getAdapter()?.updateSecondaryTextColor(ConfigProvider.get(this).getSecondaryTextColor())
        }
        // A column change also pushes scrollbar colors. The bubble background is passed as a
        // contrast color derived from the bubble color.
        if (gridColumns != ConfigProvider.get(this).getGridColumns()) {
            getAdapter()?.updateGridColumns(ConfigProvider.get(this).getGridColumns())
            getAdapter()?.updateScrollbarColors(
                ConfigProvider.get(this).getScrollbarColor(),
                ConfigProvider.get(this).getContrastColor(ConfigProvider.get(this).getBubbleColor()),
                ConfigProvider.get(this).getBubbleTextColor())
            view.allphotos_vertical_fastscroller.updateBubbleColors()
        }
        if (accentColor != ConfigProvider.get(this).getAccentColor()) {
            getAdapter()?.updateAccentColor(ConfigProvider.get(this).getAccentColor())
        }
        // Grouping by date changes the section structure, so a full reload is needed.
        if (groupByDate != ConfigProvider.get(this).isGroupByDate) {
            reloadAllMedia()
        }
        if (selectionModeEnabled != ConfigProvider.get(this).isSelectionModeEnabled) {
            reloadAllMedia()
        }
        // Runs on every resume, whatever changed, so the fast scroller always matches current
        // colors and the current bubble setting.
        view.allphotos_vertical_fastscroller.updateBubbleColors()
        view.allphotos_vertical_fastscroller.allowBubbleDisplay = ConfigProvider.get(this).isShowInfoBubble
        // Triggers onPrepareOptionsMenu again, so menu visibility and icons follow the config.
        mainActivity.invalidateOptionsMenu()
        // Loads on resume only when MainActivity.isMediaLoaded is false. reloadMedia also
        // reapplies the layout.
        if (!MainActivity.isMediaLoaded) {
            reloadMedia()
        }
        view.allphotos_empty_text_label.setTextColor(ConfigProvider.get(this).getTextColor())
        view.allphotos_empty_text.setTextColor(ConfigProvider.get(this).getAccentColor())
        // Resets the empty-state message every resume, replacing the search message that
        // searchMedia may have set.
        view.allphotos_empty_text_label.text = getString(R.string.no_favs_with_filters)
    }

    override fun onStart() {
        super.onStart()
        // Cancels the delayed reset that onStop may have posted, so returning within the delay
        // keeps the setting.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        super.onStop()
        searchMenuItem?.collapseActionView()
        // When auto reset is on, setLoopSlideshow(false) runs 300000 ms (5 minutes) after
        // stopping, unless onStart or onDestroy cancels it first.
        if (ConfigProvider.get(this).isAutoResetEnabled()) {
            handler.postDelayed({ ConfigProvider.get(this).setLoopSlideshow(false) }, 300000L)
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    fun searchMedia(query: String) {
        // Keeps only Medium items whose name contains the query, ignoring case, and drops the old
        // section headers. An empty query matches every Medium, because contains("") is true.
        // Example: "beach" matches "Beach_01.jpg".
        val filteredThumbnails = mediaItems.filter { it is Medium && it.name.contains(query, true) } as ArrayList<ThumbnailItem>
        // The filtered media are regrouped the same way the live config groups them, so search
        // results carry fresh section headers.
        val listItems = if (ConfigProvider.get(this).isGroupByDate) {
            MediaScanner(mainActivity).groupMediaByDate(filteredThumbnails, tabKey)
        } else {
            MediaScanner(mainActivity).groupMedia(filteredThumbnails, tabKey)
        }

        // With no match the grid is hidden but the adapter keeps its previous items. Those
        // reappear if the grid is shown again without setItems.
        if (listItems.isEmpty()) {
            view.allphotos_empty_text_label.beVisible()
            view.allphotos_empty_text_label.text = getString(R.string.no_media_with_search)
            view.allphotos_grid.beGone()
        } else {
            view.allphotos_empty_text_label.beGone()
            view.allphotos_grid.beVisible()
            getAdapter()?.setItems(listItems)
            waitForLayout(listItems)
        }
    }
    override fun onMediaSelected(fileDirItems: ArrayList<Medium>) {
        // Removes every Medium not in the given list, using Medium equality; section headers are
        // kept. The adapter is not updated here.
        mediaItems.removeAll { it is Medium && it !in fileDirItems }
        val remainingMedia = mediaItems.filterIsInstance<Medium>()
        // Only the empty state is handled here. A non-empty remainder leaves the views unchanged.
        if (remainingMedia.isEmpty()) {
            view.allphotos_empty_text_label.beVisible()
            view.allphotos_grid.beGone()
        }
    }


    fun setPagingEnabledRefresh(state : Boolean) {

        // Fades the grid over 300 ms, fully visible for true and fully transparent for false.
        view.allphotos_grid.animate().alpha(if (state) 1f else 0f).setDuration(300).start()
    }
    fun invalidateAdapter() {
        // Forwards the pause to the adapter so it can release per-view work.
        getAdapter()?.onPause()


    }
    fun resetAdapter() {

        loadMedia()
    }

    fun reloadAllMedia() {
        // Nulling the adapter and emptying the list makes loadMedia's path build a fresh adapter
        // from freshly loaded data.
        view.allphotos_grid.adapter = null
        mediaItems = ArrayList()
        loadMedia()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
        mainActivity.invalidateOptionsMenu()


    }

    fun recreateAdapter() {
        // Applies the layout manager settings first. The nulled adapter then makes refreshAdapter
        // construct a new MediaAdapter from the current mediaItems, without loading them again.
        updateLayout()
        view.allphotos_grid.adapter = null
        refreshAdapter()


    }
    private fun updateLayout() {
        // View type 1 means grid, matching the RadioItem id in showViewTypeDialog. Every other
        // value uses the list layout.
        if (ConfigProvider.get(this).getViewTypeFiles() == 1) {
            configureGridLayout()
        } else {
            setListLayout()
        }
    }
    private fun configureGridLayout() {
        val layoutManager = view.allphotos_grid.layoutManager as MyGridLayoutManager
        // Show-all mode lays the grid out horizontally; otherwise it scrolls vertically.
        if (ConfigProvider.get(this).isShowAllMedia) {
            layoutManager.orientation = RecyclerView.HORIZONTAL
        } else {
            layoutManager.orientation = RecyclerView.VERTICAL
        }
        // The column count is read from getGridPadding, which increaseColumns and decreaseColumns
        // write through setGridPadding.
        layoutManager.spanCount = ConfigProvider.get(this).getGridPadding()
        val adapter = getAdapter()
        // The lookup captures the adapter that existed when it was built. If no adapter existed
        // yet, every position spans one cell; refreshAdapter calls updateLayout after assigning
        // the adapter for this reason.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A section title fills the whole row: with 4 columns it takes 4 cells, while each
                // thumbnail takes 1.
                return if (adapter?.isASectionTitle(position) == true) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
    }

    private fun setListLayout() {
        (view.allphotos_grid.layoutManager as MyGridLayoutManager).apply {
            // The list layout is a single vertical column.
            spanCount = 1
            orientation = RecyclerView.VERTICAL
        }
        // Clears the pinch-zoom listener field; refreshAdapter rebuilds it through
        // initScrollListener before creating an adapter.
        scrollListener = null
    }

    private fun setupFastScroller() {
        view.allphotos_vertical_fastscroller.setHorizontal(false)
        // Sorting is read under the "show_all" key rather than tabKey, and the same value is used
        // for every bubble lookup from this scroller.
        val sorting = ConfigProvider.get(this).getSorting("show_all")
        view.allphotos_vertical_fastscroller.allowBubbleDisplay = ConfigProvider.get(this).isShowInfoBubble
        // While dragging, the bubble shows the path at the dragged position, resolved through
        // findPathAt.
        view.allphotos_vertical_fastscroller.setViews(view.allphotos_grid) { position ->
            view.allphotos_vertical_fastscroller.updateBubbleText(findPathAt(position, sorting))
        }
    }

    private fun showFilterDialog() {
        FilterDialog(mainActivity) { loadMedia() }
    }

    private fun showGroupDialog() {
        // The group choice is stored under tabKey, and the callback reloads the media so the new
        // grouping is applied.
        GroupDialog(mainActivity, tabKey) {
            resetAdapter()
        }
    }

    private fun showSortDialog() {
        // Same pattern as grouping: the sort is keyed by tabKey and the media is reloaded
        // afterwards.
        SortDialog(mainActivity, false, true, tabKey) {
            resetAdapter()
        }
    }

    private fun loadSettings() {
        val config = ConfigProvider.get(this)
        // Each assignment copies one value that onResume later checks for changes.
        showThumbnails = config.isShowThumbnails
        roundedCorners = config.isRoundedCorners
        showAllMedia = config.isShowAllMedia
        allowBubbleDisplay = config.isShowInfoBubble
        textColor = config.getTextColor()
        gridColumns = config.getGridColumns()
        accentColor = config.getAccentColor()
        groupByDate = config.isGroupByDate
        viewType = config.getViewTypeFiles()
        selectionModeEnabled = config.isSelectionModeEnabled
        thumbnailStyle = config.getThumbnailStyle()
        showHiddenItems = config.isTemporarilyShowHidden
    }

    private fun reloadMedia() {
        loadMedia()
        updateLayout()
    }
    private fun openMedium(view : View, path: String) {
        // Only accepted taps update lastClickTime. Example: accepted at 0 ms, a tap at 800 ms is
        // dropped and a tap at 1200 ms is accepted.
        val currentTime = System.currentTimeMillis()
        // ignore repeated clicks within the delay period
        if (currentTime - lastClickTime < clickDelayMs) {
            return
        }
        lastClickTime = currentTime

        // In wallpaper mode the tapped file becomes the wallpaper and the activity returns
        // RESULT_OK.
        if (mainActivity.isWantsWallpaper) {
            val snackbarElement = mainActivity.findViewById<View>(android.R.id.content)
            val viewGroup = snackbarElement as? ViewGroup
            val viewGroupElement = viewGroup?.getChildAt(0)
            viewGroupElement!!.showSnackbar(R.string.setting_wallpaper, Toast.LENGTH_SHORT, SnackbarNoOpCallback.INSTANCE)
            val width = mainActivity.wallpaperDesiredMinimumWidth
            val height = mainActivity.wallpaperDesiredMinimumHeight
            // Scales the target width by the width-to-height ratio. Example: 2160×1920 gives 2160
            // × 1.125 = 2430, so the target is 2430×1920, and fitCenter keeps the aspect ratio
            // inside it.
            val options = RequestOptions()
                .override((width * (width.toFloat() / height)).toInt(), height)
                .fitCenter()
            // Glide decodes the file asynchronously. The wallpaper is set and the activity
            // finishes only once the bitmap is ready.
            Glide.with(mainActivity)
                .asBitmap()
                .load(File(path))
                .apply(options)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        WallpaperManager.getInstance(mainActivity).setBitmap(resource)
                        mainActivity.setResult(Activity.RESULT_OK)
                        mainActivity.finish()
                    }
                })
        } else if (mainActivity.isWantsImageExtra  || mainActivity.isWantsVideoExtra || mainActivity.isWantsAny) {
            // For pick requests the path is parsed into the result Uri as is. A plain filesystem
            // path produces a Uri without a scheme.
            Intent().apply {
                data = Uri.parse(path)
                mainActivity.setResult(Activity.RESULT_OK, this)
                mainActivity.finish()
            }
        } else {
            // The default path opens the pager viewer. Because tabKey is "favorites",
            // show_favorites is true and show_recycle_bin is false.
            val intent = Intent(mainActivity, ViewPagerActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("show_all", false)
            intent.putExtra("show_favorites", tabKey == "favorites")
            intent.putExtra("show_recycle_bin", tabKey == "recycle_bin")
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only with max brightness enabled is the slideshow loop flag reset on destroy.
        if (ConfigProvider.get(this).isMaxBrightness()) {
            ConfigProvider.get(this).setLoopSlideshow(false)
        }
        // Drops the delayed reset posted in onStop so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
        // mediaItems is shared through the companion, so this clears it for any other instance as
        // well.
        mediaItems.clear()
    }

    fun setMediaList(media: ArrayList<ThumbnailItem>, silentRefresh: Boolean) {
        mediaItems = media
        // View changes are posted through runOnUiThread, so callers on any thread can use this
        // method.
        mainActivity.runOnUiThread {
            if (media.isEmpty()) {
                view.allphotos_empty_text_label.beVisible()
                view.allphotos_grid.beGone()
                // When the list is empty, the folder check and its possible deletion run on a
                // separate thread.
                removeEmptyFolderAsync()
            } else {
                view.allphotos_empty_text_label.beGone()
                view.allphotos_grid.beVisible()
            }
            refreshAdapter()
        }

        // loadMedia always passes false, so every load writes to the database; true skips the
        // write.
        if (!silentRefresh) {
            // Only Medium items with deletedTS equal to 0 are inserted. The insert runs on the
            // calling thread, outside the runOnUiThread block.
            val mediaToInsert = mediaItems.filter { it is Medium && it.deletedTS == 0L }.map { it as Medium }
            AppConfig.get(mainActivity).getMediaDao().insertAll(mediaToInsert)
        }
    }
    private fun findPathAt(position: Int, sorting: Int): String {
        val adapter = getAdapter()
        var index = position
        // a section title has no bubble text, use the item below it
        if (adapter?.isASectionTitle(index) == true) {
            // A section title has no path, so it borrows the item below it. Example: title at
            // position 0 reads index 1.
            index++
        }
        // Returns an empty string when no adapter exists yet.
        return adapter?.getPathAt(index, sorting) ?: ""
    }

    private fun getAdapter(): MediaAdapter? {
        return adapter
    }

    private fun updateScrollerContent(listItems: ArrayList<ThumbnailItem>) {
        val layoutManager = view.allphotos_grid.layoutManager as MyGridLayoutManager
        // An empty tabKey falls back to "show_all"; with the fixed "favorites" key the fallback is
        // not used.
        val key = tabKey.ifEmpty { "show_all" }
        // Sections are counted only when bit 0 of the grouping value is clear and show-all mode is
        // off.
        val hasSections = (ConfigProvider.get(this).getGrouping(key) and 1) == 0 && !ConfigProvider.get(this).isShowAllMedia

        // Heights are sampled from laid-out children: child 0 is a header when sections exist, and
        // the next child is a thumbnail. A missing child counts as 0.
        val sectionHeight = if (hasSections) layoutManager.getChildAt(0)?.height ?: 0 else 0
        val thumbnailHeight = if (hasSections) {
            layoutManager.getChildAt(1)?.height ?: 0
        } else {
            layoutManager.getChildAt(0)?.height ?: 0
        }

        // Estimates the total content height from headers plus thumbnail rows. Example with 4
        // columns, 40-pixel headers and 100-pixel rows: [section, 5 items, section, 2 items] gives
        // 40 + 40 + 2×100 + 1×100 = 380.
        var fullHeight = 0
        var sectionItemsCount = 0
        for (item in listItems) {
            if (item is ThumbnailSection) {
                fullHeight += sectionHeight
                if (sectionItemsCount != 0) {
                    // Decrementing before the integer division gives rows rounded up: 5 items in 4
                    // columns is 4/4 + 1 = 2 rows, and 4 items is 3/4 + 1 = 1 row.
                    sectionItemsCount--
                    fullHeight += (sectionItemsCount / layoutManager.spanCount + 1) * thumbnailHeight
                }
                sectionItemsCount = 0
            } else {
                sectionItemsCount++
            }
        }
        // Adds the rows of the items after the last section header; with no sections, this counts
        // every item.
        fullHeight += ((sectionItemsCount - 1) / layoutManager.spanCount + 1) * thumbnailHeight
        // The scroller also receives the grid's current offset, so its thumb position matches the
        // new height.
        view.allphotos_vertical_fastscroller.setContentHeight(fullHeight)
        view.allphotos_vertical_fastscroller.setScrollToY(view.allphotos_grid.computeVerticalScrollOffset())
    }
    private fun deleteFiles(files: ArrayList<FileDirItem>) {
        // Deletion is handed to the activity; after its callback the list is reloaded.
        mainActivity.deleteFileDirItems(files, false) {
            loadMedia()
        }
    }
    private fun waitForLayout(listItems: ArrayList<ThumbnailItem>) {
        // updateScrollerContent reads child heights from the layout manager, so it runs through
        // the grid's showSnackbarLayout callback rather than directly.
        view.allphotos_grid.showSnackbarLayout {
            updateScrollerContent(listItems)
        }
    }

    private fun showViewTypeDialog() {
        // The ids 1 and 2 are the stored view-type values; updateLayout treats only 1 as grid.
        val items = arrayListOf(
            RadioItem(1, getString(R.string.grid)),
            RadioItem(2, getString(R.string.list)))

        val currentViewType = ConfigProvider.get(this).getViewTypeFiles()

        RadioDialog(mainActivity, items, currentViewType, R.string.dialog_view_type) {
            // Stores the chosen id, then rebuilds the adapter and layout so the new type is shown
            // at once.
            ConfigProvider.get(this).setViewTypeFiles(it as Int)
            recreateAdapter()
        }
    }

    private fun refreshViews() {
        mainActivity.invalidateOptionsMenu()
        // Rebinds every item after a column change, then recomputes the scroller height for the
        // new row count.
        view.allphotos_grid.adapter?.notifyDataSetChanged()

        waitForLayout(mediaItems)
    }

    private fun removeEmptyFolderAsync() {
        // removeEmptyFolder is run on a plain background thread.
        Thread {
            removeEmptyFolder()
        }.start()
    }

    private fun removeEmptyFolder() {

        // The folder item is built from tabKey as its path, with its parent path taken from
        // PathUtils.
        val emptyFolder = FileDirItem(tabKey, PathUtils.getParentPath(tabKey))
        // Deletion needs all four checks: the config option is on, FolderUtils does not report it
        // as a directory item, it is a directory, and its file count is 0.
        if (ConfigProvider.get(this).isDeleteEmptyFolders() && !FolderUtils.isDirectoryItem(emptyFolder) && emptyFolder.isDirectory && emptyFolder.getProperFileCount(mainActivity, true) == 0) {
            DialogHelper.deleteFolder(mainActivity, emptyFolder, true, true)
        }
    }

    fun loadMedia() {
        Timber.d("bigdx %s", "frag_favorites getMedia")
        // The callback always passes silentRefresh as false, so each load also writes to the media
        // database.
        mainActivity.getFavoriteMedia { media ->
            setMediaList(media, false)
        }
    }

    private fun increaseColumns() {
        // Inside the nested apply blocks, spanCount refers to the layout manager and
        // setGridPadding to the config, so the new count is saved for the next
        // configureGridLayout.
        ConfigProvider.get(this).apply {
            (view.allphotos_grid.layoutManager as MyGridLayoutManager).apply {
                // There is no upper limit, so each zoom-out adds one more column.
                spanCount += 1
                setGridPadding(spanCount)
            }
        }

        refreshViews()
    }

    private fun initScrollListener() {

        // The pinch-zoom listener exists only in grid mode: zooming in removes a column and
        // zooming out adds one.
        scrollListener = if (ConfigProvider.get(this).getViewTypeFiles() == 1) {
            val layoutManager = view.allphotos_grid.layoutManager as MyGridLayoutManager
            object : MyRecyclerView.AdapterScrollListener {
                override fun onZoomIn() {
                    decreaseColumns()
                }

                override fun onZoomOut() {
                    increaseColumns()
                }
            }
        } else
        {
            null
        }
    }

    private fun decreaseColumns() {
        // Same nesting as increaseColumns: spanCount belongs to the layout manager and is saved
        // through the config.
        ConfigProvider.get(this).apply {
            (view.allphotos_grid.layoutManager as MyGridLayoutManager).apply {
                // The count never drops below 1. At 1 it stays 1, but the value is still saved and
                // the views refreshed.
                if (spanCount > 1) spanCount -= 1
                setGridPadding(spanCount)
            }
        }

        refreshViews()
    }
    private fun refreshAdapter() {
        if (view.allphotos_grid.adapter == null) {
            initScrollListener()
            val fastScroller = view.allphotos_vertical_fastscroller
            // The adapter gets a clone of mediaItems, so later edits to the shared list do not
            // reach it until updateItems. The tap handler casts each tapped item to Medium.
            val mediaAdapter = MediaAdapter(mainActivity, mediaItems.clone() as ArrayList<ThumbnailItem>, this, false, false, false,
                view.allphotos_grid, isFavoritesTab = true, fastScroller = fastScroller) { item, itemView ->
                openMedium(itemView, (item as Medium).path)
            }
            // The listener from initScrollListener is attached; in list mode it is null.
            mediaAdapter.setupScrollListener(scrollListener)
            view.allphotos_grid.adapter = mediaAdapter
            adapter = mediaAdapter
            // Runs after the adapter is assigned, so the span lookup captures this adapter and
            // section titles fill full rows.
            updateLayout()
        } else {
            adapter?.updateItems(mediaItems)
        }

        // Both paths end by re-measuring the scroller and rebinding the fast scroller to the grid.
        waitForLayout(mediaItems)
        setupFastScroller()
    }
}
