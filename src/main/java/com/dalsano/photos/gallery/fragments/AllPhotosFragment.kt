/*
 * Shows every photo and video in one scrollable grid or list, with ad cells mixed in unless
 * config.ensureProUnlocked is set, and handles opening, picking, wallpaper setting, filtering,
 * searching and deleting of those items. Media comes from mainActivity.getMedia into the shared
 * media list. setupAdapter then builds a MediaAdapter, wrapped by an AdPositionMapper when ads
 * apply, and sets the layout manager, fast scroller and content-height listener around it.
 * readSettings snapshots config values on pause, and onResume compares them with config to reapply
 * only what changed. isGettingMedia stops loads from overlapping, and the companion functions let
 * Java helpers reach private operations.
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

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.PinkiePie
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.material.snackbar.Snackbar
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.MainActivity
import com.dalsano.photos.gallery.activities.ViewPagerActivity
import com.dalsano.photos.gallery.adapters.AdPositionMapper
import com.dalsano.photos.gallery.adapters.MediaAdapter
import com.dalsano.photos.gallery.asynctasks.AsyncManager
import com.dalsano.photos.gallery.database.ActionCallback
import com.dalsano.photos.gallery.dialogs.FilterDialog
import com.dalsano.photos.gallery.dialogs.GroupDialog
import com.dalsano.photos.gallery.dialogs.PurchaseDialog
import com.dalsano.photos.gallery.dialogs.RadioDialog
import com.dalsano.photos.gallery.dialogs.SortDialog
import com.dalsano.photos.gallery.extensions.SnackbarDismissNoOp
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback
import com.dalsano.photos.gallery.extensions.beGone
import com.dalsano.photos.gallery.extensions.beGoneIf
import com.dalsano.photos.gallery.extensions.beVisible
import com.dalsano.photos.gallery.extensions.canShowActionIcons
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.deleteFileItem
import com.dalsano.photos.gallery.extensions.getFilenameFromPath
import com.dalsano.photos.gallery.extensions.getInternalPath
import com.dalsano.photos.gallery.extensions.getMedia
import com.dalsano.photos.gallery.extensions.isEmptyFolder
import com.dalsano.photos.gallery.extensions.isMediaFile
import com.dalsano.photos.gallery.extensions.isSystemFolder
import com.dalsano.photos.gallery.extensions.mediaDatabase
import com.dalsano.photos.gallery.extensions.onGlobalLayout
import com.dalsano.photos.gallery.extensions.showSnackbar
import com.dalsano.photos.gallery.extensions.showSnackbarRes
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

class AllPhotosFragment : Fragment(), ActionCallback {
    /**
     * Zoom listener handed to each new adapter; it is null in list mode, so pinch zoom only
     * changes columns in the grid.
     */
    private var gridScrollListener: MyRecyclerView.AdapterScrollListener? = null
    private var adsRequested = false
    /**
     * Guards loadMedia against overlapping requests. It is cleared by onMediaLoaded, onPause,
     * resetMedia and setGettingMedia, so a load that never calls back only blocks further loads
     * until one of those runs.
     */
    private var isGettingMedia = false
    private var lastGroupingEnabled = false
    /**
     * Starts at construction time, so clicks within the first second after the fragment is created
     * are ignored too.
     */
    private var lastClickTime = System.currentTimeMillis()
    private val MIN_CLICK_INTERVAL = 1000L
    /**
     * The last* fields hold the config values seen at the last readSettings call; onResume
     * compares each one with config to decide what to reapply.
     */
    private var lastColumnCount = 0
    private var lastSelectionMode = false
    private var lastSortingFlag = true
    private var lastSelectionFlag = true
    private var lastPlacementFlag = false
    private var lastAllowBubbleDisplay = true
    private var lastTextColor = 0
    private var lastFastScrollerState = 0
    private var lastAccentColor = 0
    private var lastShowAll = true
    private var mediaAdapter: MediaAdapter? = null
    private var mopubAdapter: AdPositionMapper? = null
    /**
     * Runs the delayed reset of isTemporarilyShowHidden; onStop, onDestroy and onStart remove
     * every pending callback on it, not just that one.
     */
    private val handler = Handler()
    private var viewType = 0
    /**
     * Used as the folder key for ad positions, grouping, sorting and content-height lookups; it
     * starts empty and becomes "show_all" after onStop.
     */
    private var currentPath = ""
    private var searchMenuItem: MenuItem? = null

    /**
     * Assigned in onCreateView; any method here that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ViewGroup
    /**
     * Assigned in onAttach by a cast, so a host activity that is not a MainActivity throws
     * ClassCastException there.
     */
    lateinit var mainActivity: MainActivity

    companion object {
        /**
         * These values are what RadioDialog stores into config.viewTypeFiles, and
         * updateLayoutManager and setupGridScrollListener compare against VIEW_TYPE_GRID.
         */
        private const val VIEW_TYPE_GRID = 1
        private const val VIEW_TYPE_LIST = 2

        /**
         * Lives in the companion, so every instance shares one list; onMediaLoaded replaces it,
         * resetMedia empties it and onDestroy clears it in place.
         */
        var media = ArrayList<ThumbnailItem>()

        // What the Java helpers call on a fragment.
        @JvmStatic fun getMainActivity(f: AllPhotosFragment) = f.mainActivity
        @JvmStatic fun getMediaAdapter(f: AllPhotosFragment) = f.getMediaAdapter()
        @JvmStatic fun getPathAt(f: AllPhotosFragment, position: Int, sorting: Int) = f.getPathAtIndex(position, sorting)
        @JvmStatic fun increaseColumnCount(f: AllPhotosFragment) = f.increaseColumnCount()
        @JvmStatic fun decreaseColumnCount(f: AllPhotosFragment) = f.decreaseColumnCount()
        @JvmStatic fun deleteEmptyFolder(f: AllPhotosFragment) = f.deleteEmptyFolder()
        @JvmStatic fun deleteFiles(f: AllPhotosFragment, files: ArrayList<FileDirItem>) = f.deleteFilteredFiles(files)
        @JvmStatic fun loadMedia(f: AllPhotosFragment) = f.loadMedia()
        @JvmStatic fun onItemClicked(f: AllPhotosFragment, view: View, path: String) = f.onItemClicked(view, path)
        @JvmStatic fun setupAdapter(f: AllPhotosFragment) = f.setupAdapter()
        // After the last item is deleted the grid is bound again, which shows the empty state.
        @JvmStatic fun showProperties(f: AllPhotosFragment) = f.setupAdapter()
        @JvmStatic fun showFilterDialog(f: AllPhotosFragment) = f.showFilterDialog()
        @JvmStatic fun updateLayoutManager(f: AllPhotosFragment) = f.updateLayoutManager()
        /**
         * Maps to calculateContentHeight, which measures laid-out children, so it only gives
         * useful heights after the grid has laid out its first rows.
         */
        @JvmStatic fun updateScrollerHeight(f: AllPhotosFragment, list: ArrayList<ThumbnailItem>) = f.calculateContentHeight(list)
    }

    fun getRootLayout() = view

    fun setGettingMedia(gettingMedia: Boolean) {
        isGettingMedia = gettingMedia
    }

    /**
     * The column count is stored per orientation, so a rotation rebuilds the span setup and the
     * menu for the new orientation.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        updateLayoutManager()
        mainActivity.invalidateOptionsMenu()
    }

    /**
     * The menu is cleared and inflated again on every prepare, so all visibility, placement and
     * icon changes below start from the resource defaults each time.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.clear()
        mainActivity.menuInflater.inflate(R.menu.menu_allphotos, menu)
        menu.findItem(R.id.search).isVisible =  true
        menu.findItem(R.id.refresh_media).isVisible = true

        menu.findItem(R.id.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.selection_mode)
                .setShowAsAction(if (config.isLongClickPreview) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER)
        menu.findItem(R.id.selection_mode).isVisible = config.isLongClickPreview

        menu.findItem(R.id.group).setShowAsAction(
            if (mainActivity.canShowActionIcons()) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.filter).setShowAsAction(
            if (mainActivity.canShowActionIcons()) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.change_view_type).setShowAsAction(
            if (mainActivity.canShowActionIcons()) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.sort).setShowAsAction(
                if (mainActivity.canShowActionIcons() && config.isLongClickPreview) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)

        // Sets the icons provided by the config
        menu.findItem(R.id.search).icon = config.getIconDrawable(R.drawable.ic_search)
        menu.findItem(R.id.sort).icon = config.getIconDrawable(R.drawable.ic_sort)
        menu.findItem(R.id.group).icon = config.getIconDrawable(R.drawable.ic_group)
        menu.findItem(R.id.filter).icon = config.getIconDrawable(R.drawable.ic_filter)
        menu.findItem(R.id.selection_mode).icon = config.getIconDrawable(R.drawable.ic_select_all)
        menu.findItem(R.id.change_view_type).icon = config.getIconDrawable(R.drawable.ic_view_type)

        // If system bars are hidden while long-click preview is active, they are shown and the
        // menu is prepared again 200 ms later. That second pass finds the bars visible and does
        // not loop.
        if (config.isLongClickPreview && !config.isLongClickPreviewFirst) {
            if (!mainActivity.isSystemBarsVisible()) {
                mainActivity.showSystemBars()
                Handler().postDelayed({
                    mainActivity.invalidateOptionsMenu()
                }, 200)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = inflater.inflate(R.layout.fragment_allphotos, container, false) as ViewGroup

        // Tapping the empty-state text opens the filter dialog, whose callback reloads the media.
        view.allphotos_empty_text.setOnClickListener {
            showFilterDialog()
        }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = activity as MainActivity
    }

    /**
     * Taking the settings snapshot here means changes made while paused, such as in a settings
     * screen, show up as differences in onResume. Clearing isGettingMedia lets the next resume
     * start a new load even if one was still pending.
     */
    override fun onPause() {
        super.onPause()
        log("frag_all_photos onPause")
        isGettingMedia = false
        readSettings()
        pauseAdapter()
    }

    override fun onResume() {
        super.onResume()
        log("frag_all_photos onResume")
        // Each block below reacts only to a value that differs from the snapshot taken in onPause
        // or onActivityCreated; blocks that call resetMedia drop the list and fetch it again.
        if (lastShowAll != config.isAnimateGifs) {
            getMediaAdapter()?.setAnimateGifs(config.isAnimateGifs)
        }
        if (viewType != config.viewTypeFiles) {
            rebuildAdapter()
        }
        if (lastSortingFlag != config.isCropThumbnails) {
            getMediaAdapter()?.setCropThumbnails(config.isCropThumbnails)
        }

        // Clearing the adapter first makes the next setupAdapter, reached through loadMedia and
        // onMediaLoaded, build a new adapter instead of updating the old one.
        if (lastSelectionFlag != config.isScrollHorizontally) {
            view.allphotos_grid.adapter = null
            loadMedia()
        }

        if (lastColumnCount != config.mediaColumnCount) {
            getMediaAdapter()?.setThumbnailSize(config.fixedPositionsColor)
            getMediaAdapter()?.setCellWidth(config.gridSpacing)
            getMediaAdapter()?.setSpanSize(config.accentColor)
            getMediaAdapter()?.setGridPadding(config.cardBackground)
            getMediaAdapter()?.setSpacing(config.iconActiveColorValue)
            getMediaAdapter()?.setSpanCount(config.windowBackground)

        }

        if (lastTextColor != config.fixedPositionsColor) {
            getMediaAdapter()?.setThumbnailSize(config.fixedPositionsColor)
            getMediaAdapter()?.setCellWidth(config.gridSpacing)
        }

        if (lastAccentColor != config.accentColor) {
            getMediaAdapter()?.setSpanSize(config.accentColor)
        }

        if (lastPlacementFlag != config.isHideHearts) {
            resetMedia()
        }

        if (lastFastScrollerState != config.primaryColor) {
            getMediaAdapter()?.setRowSpacing(config.primaryColor)
            getMediaAdapter()?.updateGridConfig(config.accentIconColor, config.getTextColor(config.isPrimaryMaterialSet), config.contextDrawable)
            view.allphotos_vertical_fastscroller.updateBubbleColors()
        }

        if (lastGroupingEnabled != config.ensureProUnlocked) {
            resetMedia()
        }

        if (lastSelectionMode != config.isLongClickPreview) {
            resetMedia()
        }

        view.allphotos_vertical_fastscroller.updateBubbleColors()
        view.allphotos_vertical_fastscroller.setAllowBubbleDisplay(config.isShowInfoBubble)
        mainActivity.invalidateOptionsMenu()

        // On later launches the media is fetched again on every resume; loadMedia returns at once
        // if a fetch is already running.
        if (!MainActivity.isFirstLaunch) {
            reloadMediaLayout()
        }

        // Applies the configured colors to the empty views
        view.allphotos_empty_text_label.setTextColor(config.fixedPositionsColor)
        view.allphotos_empty_text.setTextColor(config.accentColor)
        view.allphotos_empty_text_label.text = getString(R.string.no_media_with_filters)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Temporary showing of hidden items ends with the fragment when isShowAll is set.
        if (config.isShowAll) {
            config.isTemporarilyShowHidden = false
        }
        mopubAdapter?.destroy()
        handler.removeCallbacksAndMessages(null)
        media.clear()
    }

    override fun onStart() {
        super.onStart()
        searchMenuItem?.collapseActionView()
        // Hidden items stay shown for 300000 ms (five minutes) while started; if the fragment
        // starts without the flag, any pending reset is dropped.
        if (config.isTemporarilyShowHidden) {
            handler.postDelayed({
                config.isTemporarilyShowHidden = false
            }, 300000L)
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
        currentPath = "show_all"
    }

    private fun log(message: String) {
        Timber.d("mediadbg %s", message)
    }

    /**
     * With no adapter bound it builds one from a copy of media; otherwise it hands the shared list
     * to updateMedia. Both paths then re-register the height listener and the fast scroller.
     */
    private fun setupAdapter() {
        log("frag_all_photos setupAdapter ")
        val currAdapter = view.allphotos_grid.adapter
        if (currAdapter == null) {
            log("frag_all_photos currAdapter == null ")
            // Must run before the adapter is created so the new adapter receives the listener that
            // matches the current view type.
            setupGridScrollListener()
            val adapter = MediaAdapter(
                mainActivity,
                ArrayList(media),
                this,
                mainActivity.isPickMode(),
                false,
                mainActivity.isAllowMultiple(),
                view.allphotos_grid,
                fastScroller = view.allphotos_vertical_fastscroller
            ) { item, clickedView ->
                onItemClicked(clickedView, (item as Medium).path)
            }
            adapter.setZoomListener(gridScrollListener)
            if (config.ensureProUnlocked) {
                view.allphotos_grid.adapter = adapter
            } else {
                // The mapper wraps the media adapter, and the grid binds the mapper. The media
                // adapter gets the mapper back through setPositionMapper, so both sides can
                // convert between adapter and media positions.
                val fixedPositions = config.getFixedPositions(currentPath)
                mopubAdapter = AdPositionMapper(mainActivity, adapter, fixedPositions)
                mopubAdapter?.registerAdRenderer(config.createStaticNativeAdRenderer())
                mopubAdapter?.registerAdRenderer(config.createFacebookAdRenderer())
                // setAdsRequested makes the same call when a mapper already exists, so whichever
                // of the two runs second makes it.
                if (adsRequested && mopubAdapter != null) {
                    PinkiePie.DianePie()
                }

                adapter.setPositionMapper(mopubAdapter!!)
                view.allphotos_grid.adapter = mopubAdapter
                view.allphotos_grid.setAdPositions(config.getPositions(currentPath))
            }

            // Assigned before updateLayoutManager because the span lookup captures
            // getMediaAdapter() when it is built; the old order would leave the lookup holding the
            // previous adapter.
            mediaAdapter = adapter
            updateLayoutManager()
        }
        else {
            log("frag_all_photos currAdapter != null ")
            mediaAdapter?.updateMedia(media)
        }

        setupLayoutListener(media)
        setupFastScroller()
    }

    private fun getMediaAdapter() = mediaAdapter

    private fun getAdRecyclerAdapter() = mopubAdapter

    private fun showViewTypeDialog() {
        val items = arrayListOf(
            RadioItem(VIEW_TYPE_GRID, getString(R.string.grid)),
            RadioItem(VIEW_TYPE_LIST, getString(R.string.list)))

        RadioDialog(mainActivity, items, config.viewTypeFiles, R.string.dialog_view_type) {
            config.viewTypeFiles = it as Int
            // Clearing the adapter forces the build branch of setupAdapter, which also calls
            // updateLayoutManager for the new view type.
            view.allphotos_grid.adapter = null
            setupAdapter()
        }
    }

    private fun showGroupDialog() {
       GroupDialog(mainActivity, currentPath) {
           resetMedia()
       }
    }

    private fun showSortDialog() {
       SortDialog(mainActivity, false, true, currentPath) {
           resetMedia()
       }
    }

    private fun showFilterDialog() {
        FilterDialog(mainActivity) {
            resetMedia()
        }
    }

    override fun showSettingsDialog() {
        PurchaseDialog(mainActivity) {}
    }

    /**
     * Snapshot read back by onResume. Every compared value must be stored here, or its change
     * check in onResume would keep firing.
     */
    private fun readSettings() {
        config.apply {
            viewType = viewTypeFiles
            lastShowAll = isAnimateGifs
            lastSortingFlag = isCropThumbnails
            lastSelectionFlag = isScrollHorizontally
            lastAllowBubbleDisplay = isShowInfoBubble
            lastTextColor = fixedPositionsColor
            lastFastScrollerState = primaryColor
            lastAccentColor = accentColor
            lastGroupingEnabled = ensureProUnlocked
            lastSelectionMode = isLongClickPreview
            lastColumnCount = mediaColumnCount
            lastPlacementFlag = isHideHearts
        }
    }

    private fun reloadMediaLayout() {
        loadMedia()
        updateLayoutManager()
    }

    /**
     * Adds one column, stores it as the count for the current orientation, then rebinds and
     * measures again. There is no upper bound here.
     */
    private fun increaseColumnCount() {
        val config = config
        val layoutManager = view.allphotos_grid.layoutManager as MyGridLayoutManager
        layoutManager.spanCount = layoutManager.spanCount + 1
        config.setMediaColumnCountForOrientation(layoutManager.spanCount)
        refreshAdapter()
    }

    /**
     * Removes one column and stores it for the orientation. Only the zoom-in listener checks that
     * the count stays above 1 before calling this.
     */
    private fun decreaseColumnCount() {
        val config = config
        val layoutManager = view.allphotos_grid.layoutManager as MyGridLayoutManager
        layoutManager.spanCount = layoutManager.spanCount - 1
        config.setMediaColumnCountForOrientation(layoutManager.spanCount)
        refreshAdapter()
    }

    private fun refreshAdapter() {
        mainActivity.invalidateOptionsMenu()
        view.allphotos_grid.adapter?.notifyDataSetChanged()
        setupLayoutListener(media)
    }

    /**
     * Clicks closer than MIN_CLICK_INTERVAL to the last accepted one are dropped; a rejected click
     * does not move lastClickTime. The wallpaper request wins over pick mode, which wins over
     * opening the viewer.
     */
    private fun onItemClicked(view: View, path: String) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
            return
        }
        lastClickTime = currentTime

        when {
            mainActivity.isWantsWallpaper() -> {
                val rootView = (mainActivity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!
                rootView.showSnackbarRes(R.string.setting_wallpaper, Snackbar.LENGTH_LONG, SnackbarNoOpCallback.INSTANCE)
                val width = mainActivity.wallpaperDesiredMinimumWidth
                val height = mainActivity.wallpaperDesiredMinimumHeight
                // The target width is the desired width scaled by width/height: 2160×1920 gives
                // 2160 × 1.125 = 2430 by 1920, and Glide fits the image inside that box.
                val options = RequestOptions()
                    .override((width * (width.toFloat() / height)).toInt(), height)
                    .fitCenter()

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
            }
            mainActivity.isPickMode() -> {
                // Pick mode returns the path parsed as a Uri in the result data and closes the
                // activity.
                Intent().apply {
                    data = Uri.parse(path)
                    mainActivity.setResult(Activity.RESULT_OK, this)
                }
                mainActivity.finish()
            }
            else -> {
                Intent(mainActivity, ViewPagerActivity::class.java).apply {
                    putExtra("path", path)
                    putExtra("show_all", true)
                    // The viewer always gets show_all; the favorites and recycle-bin flags depend
                    // only on whether currentPath equals those keys.
                    putExtra("show_favorites", currentPath == "favorites")
                    putExtra("show_recycle_bin", currentPath == "recycle_bin")
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Converts a grid position to a media path for the fast-scroller bubble. Through the ad mapper
     * an on-screen position becomes a media position; a section header moves to the next item, so
     * the bubble shows that section's first entry. The second argument goes unchanged to
     * getPathAt; setupFastScroller passes the folder sort order. With no adapter the result is "".
     */
    private fun getPathAtIndex(positionScroll: Int, longPress: Int): String {
        val positionMapper = if (config.ensureProUnlocked) null else getAdRecyclerAdapter()
        var position = positionMapper?.getOriginalPosition(positionScroll) ?: positionScroll
        getMediaAdapter()?.apply {
            if (isSectionHeader(position)) {
                position++
            }
            return getPathAt(position, longPress) ?: ""
        }
        return ""
    }

    private fun setupGridLayoutManager() {
        val layoutManager = view.allphotos_grid.layoutManager as MyGridLayoutManager
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.spanCount = config.mediaColumnCountForOrientation
        val adapter = getMediaAdapter()
        val recyclerAdapter = getAdRecyclerAdapter()
        if (config.ensureProUnlocked) {
            // Section headers take the whole row and media take one cell; with 4 columns a header
            // has span 4.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter?.isSectionHeader(position) == true) layoutManager.spanCount else 1
                }
            }
        } else {
            // Positions here include ad cells: an ad takes a full row, and other positions are
            // mapped back through the mapper before the header check.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (recyclerAdapter?.isAd(position) == true) {
                        return layoutManager.spanCount
                    }
                    val originalPosition = recyclerAdapter?.getOriginalPosition(position) ?: position
                    return if (adapter?.isSectionHeader(originalPosition) == true) layoutManager.spanCount else 1
                }
            }
        }
    }

    private fun setupListLayoutManager() {
        val layoutManager = view.allphotos_grid.layoutManager as MyGridLayoutManager
        layoutManager.spanCount = 1
        layoutManager.orientation = RecyclerView.VERTICAL
        // List mode has no pinch-zoom column changes.
        gridScrollListener = null
    }

    private fun updateLayoutManager() {
        if (config.viewTypeFiles == VIEW_TYPE_GRID) {
            setupGridLayoutManager()
        } else {
            setupListLayoutManager()
        }
    }

    private fun setupFastScroller() {
        // The vertical scroller is hidden when horizontal scrolling applies, which is only in grid
        // mode.
        val scrollHorizontally = config.isScrollHorizontally && config.viewTypeFiles == VIEW_TYPE_GRID
        view.allphotos_vertical_fastscroller.isHorizontal = false
        view.allphotos_vertical_fastscroller.beGoneIf(scrollHorizontally)

        // Bubble text always uses the "show_all" sort order, whatever currentPath holds.
        val sorting = config.getSortOrderForFolder("show_all")
        view.allphotos_vertical_fastscroller.setAllowBubbleDisplay(config.isShowInfoBubble)
        view.allphotos_vertical_fastscroller.setViews(view.allphotos_grid) {
            view.allphotos_vertical_fastscroller.updateBubbleText(getPathAtIndex(it, sorting))
        }
    }

    // Estimates the full content height of the grid for the fast scroller
    private fun calculateContentHeight(list: ArrayList<ThumbnailItem>) {
        val layoutManager = (view.allphotos_grid.layoutManager as MyGridLayoutManager)
        val folder = if (currentPath.isEmpty()) "show_all" else currentPath
        val groupOrder = config.getGroupFolderOrder(folder)
        // When bit 0 of the group order is clear and scrolling is vertical, position 0 is measured
        // as a header and position 1 as an item. Otherwise position 0 is the item sample. A child
        // not yet laid out counts as height 0.
        val grouped = ((groupOrder and 1) == 0) && !config.isScrollHorizontally
        var sectionHeight = 0
        if (grouped) {
            sectionHeight = layoutManager.findViewByPosition(0)?.height ?: 0
        }

        val itemHeight = if (grouped) {
            layoutManager.findViewByPosition(1)?.height ?: 0
        } else {
            layoutManager.findViewByPosition(0)?.height ?: 0
        }
        var totalHeight = 0
        var sectionItems = 0
        // Each section adds its header height plus its item rows, rounded up. With 3 columns and
        // [header, 5 items, header, 2 items], the total is 2 headers + 2 rows + 1 row.
        list.forEach {
            if (it is ThumbnailSection) {
                totalHeight += sectionHeight
                if (sectionItems != 0) {
                    totalHeight += ((sectionItems - 1) / layoutManager.spanCount + 1) * itemHeight
                }
                sectionItems = 0
            } else {
                sectionItems++
            }
        }

        // Adds the rows of the last run of items. With no trailing items, (0 - 1) / spanCount
        // truncates toward zero, so one row is still added when spanCount > 1 and none when it is
        // 1.
        totalHeight += ((sectionItems - 1) / layoutManager.spanCount + 1) * itemHeight
        view.allphotos_vertical_fastscroller.setContentHeight(totalHeight)
        view.allphotos_vertical_fastscroller.setScrollToY(view.allphotos_grid.computeVerticalScrollOffset())
    }

    /**
     * After the activity deletes the items, the current folder is refreshed and then checked for
     * removal if it became empty.
     */
    private fun deleteFilteredFiles(filtered: ArrayList<FileDirItem>) {
        log("frag_all_photos deleteFilteredFiles")
        mainActivity.deleteFileDirItems(filtered, false) {
            updateCurrentFolder()
            deleteEmptyFolder()
        }
    }

    /**
     * Posts setupAdapter to the UI thread because it touches views, whatever thread the loader
     * calls back on. isGettingMedia is cleared before that, so a new load can start right away.
     */
    fun onMediaLoaded(thumbnails: ArrayList<ThumbnailItem>) {
        Answers.getInstance().logCustom(CustomEvent("User Photos")
                .putCustomAttribute("Size", thumbnails.size))
        log("frag_all_photos gotMedia + ${thumbnails.size}")
        isGettingMedia = false
        media = thumbnails
        mainActivity.runOnUiThread {
            setupAdapter()
        }
    }

    override fun returnPickedPaths(paths: ArrayList<String>) {
        Intent().apply {
            putExtra("picked_paths", paths)
            mainActivity.setResult(Activity.RESULT_OK, this)
        }
        mainActivity.finish()
    }

    /**
     * Updates both the adapter and the shared list. If the path appears more than once, only the
     * last match in media is changed.
     */
    fun updateFavorite(path: String, isFavorite: Boolean) {
        getMediaAdapter()?.updateFavorite(path, isFavorite)
        var index = -1
        media.forEachIndexed { i, item ->
            if (item is Medium && item.path == path) {
                index = i
            }
        }
        if (index != -1 && media[index] is Medium) {
            val medium = media[index] as Medium
            medium.isFavorite = isFavorite
            media[index] = medium
        }
    }

    /**
     * Recomputes the scroller content height after every global layout, using the list passed
     * here, which can be a search result rather than media.
     */
    private fun setupLayoutListener(thumbnails: ArrayList<ThumbnailItem>) {
        view.allphotos_grid.onGlobalLayout {
            calculateContentHeight(thumbnails)
        }
    }

    /**
     * Only media files are deleted. With the recycle bin on, the first path alone decides for the
     * whole batch: if it does not start with the internal path, all items go to the bin first and
     * are deleted in the callback; otherwise they are deleted at once.
     */
    override fun tryDeleteFiles(fileDirItems: ArrayList<FileDirItem>) {
        log("frag_all_photos tryDeleteFiles")
        val filtered = ArrayList<FileDirItem>()
        fileDirItems.filterTo(filtered) { it.path.isMediaFile() }

        if (filtered.isEmpty()) {
            return
        }

        if (config.isUseRecycleBin) {
            val firstPath = filtered.first().path
            val isActualDeletion = firstPath.startsWith(mainActivity.getInternalPath())
            if (!isActualDeletion) {
                val items = resources.getQuantityString(R.plurals.moving_items_into_bin, filtered.size, filtered.size)
                val rootView = (mainActivity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!
                rootView.showSnackbar(items, Snackbar.LENGTH_LONG, SnackbarDismissNoOp.INSTANCE)

                val paths = ArrayList<String>(filtered.size)
                filtered.forEach {
                    paths.add(it.path)
                }

                mainActivity.moveFilesToBin(paths, mainActivity.mediaDatabase.recycleBinDao()) {
                    deleteFilteredFiles(filtered)
                }
                return
            }
        }

        deleteFilteredFiles(filtered)
    }

    override fun setPagingEnabled(allowPaging: Boolean) {
        // The flag is passed to setSwipeLocked unchanged.
        mainActivity.findViewById<MyViewPager>(R.id.viewpager).setSwipeLocked(allowPaging)
    }

    override fun onMediaRefresh() {
        loadMedia()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        // Takes the first settings snapshot, so the first onResume sees no differences unless
        // config changed in between.
        readSettings()
    }

    private fun refreshMedia() {
        val rootView = (mainActivity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!
        rootView.showSnackbarRes(R.string.refreshing_media, Snackbar.LENGTH_LONG, SnackbarNoOpCallback.INSTANCE)
        mainActivity.checkMediaUpdate()
    }

    /**
     * Matches only Medium names, ignoring case, and drops section items before they are grouped or
     * sorted again for currentPath. media itself is not changed, so each new query filters the
     * full list.
     */
    fun filterMedia(query: String) {
        val filtered = ArrayList<ThumbnailItem>()
        for (item in media) {
            val matchesFilename = item is Medium && item.name.contains(query, true)
            if (matchesFilename) {
                filtered.add(item)
            }
        }
        log("frag_all_photos filtered size :${filtered.size}")
        val sorted = if (config.ensureProUnlocked) {
            MediaScanner(mainActivity).groupMedia(filtered, currentPath)
        } else {
            MediaScanner(mainActivity).sortMedia(filtered, currentPath)
        }
        log("frag_all_photos mMedia size :${media.size}")
        // An empty result hides the grid and shows the search message; the adapter keeps its
        // previous contents until a query finds matches.
        if (sorted.isEmpty()) {
            view.allphotos_empty_text_label.beVisible()
            view.allphotos_empty_text_label.text = getString(R.string.no_media_with_search)
            view.allphotos_grid.beGone()
        } else {
            view.allphotos_empty_text_label.beGone()
            view.allphotos_grid.beVisible()
            getMediaAdapter()?.replaceMedia(sorted)
            setupLayoutListener(sorted)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filter -> showFilterDialog()
            R.id.group -> showGroupDialog()
            R.id.sort -> showSortDialog()
            R.id.refresh_media -> refreshMedia()
            R.id.selection_mode -> selectAll()
            R.id.change_view_type -> showViewTypeDialog()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Selection mode starts only when there is media, and the config flag records that it is
     * active.
     */
    private fun selectAll() {
        if (media.isNotEmpty()) {
            getMediaAdapter()?.startSelectionMode()
            config.isSelectionModeActive = true
        }
    }

    fun pauseAdapter() {
        getMediaAdapter()?.finishActionMode()
    }

    fun fadeGrid(adapterPresent: Boolean) {
        // Fades the grid in or out over 300 ms without changing its visibility or adapter.
        view.allphotos_grid.animate()
                .alpha(if (adapterPresent) 1f else 0f)
                .setDuration(300)
                .start()
    }

    /**
     * Drops the adapter and list and clears the loading guard, so the load below always runs and
     * setupAdapter builds a fresh adapter.
     */
    fun resetMedia() {
        view.allphotos_grid.adapter = null
        media = ArrayList()
        isGettingMedia = false
        loadMedia()
    }

    /**
     * Keeps the current media and rebuilds only the layout manager and adapter, for a changed view
     * type.
     */
    fun rebuildAdapter() {
        updateLayoutManager()
        view.allphotos_grid.adapter = null
        setupAdapter()
    }

    override fun refreshMediaList() {
        loadMedia()
    }

    fun setAdsRequested() {
        adsRequested = true
        if (mopubAdapter != null) {
            PinkiePie.DianePie()
        }
    }

    private fun updateCurrentFolder() {
        AsyncManager.updateFolder(mainActivity, currentPath)
    }

    /**
     * The current folder is deleted only when the setting allows it, it is not a system folder, it
     * is a directory, and both the proper file count and the directory listing show it empty.
     */
    private fun deleteEmptyFolder() {
        val folder = FileDirItem(currentPath, currentPath.getFilenameFromPath(), true)
        if (config.isDeleteEmptyFolders && !folder.isSystemFolder() && folder.isDirectory) {
            if (folder.getProperFileCount(mainActivity, true) == 0 && File(currentPath).isEmptyFolder()) {
                mainActivity.deleteFileItem(folder, true, true)
            }
        }
    }

    /**
     * Returns early while a fetch is pending; otherwise it marks one pending and hands the result
     * to onMediaLoaded.
     */
    private fun loadMedia() {
        log("frag_all_photos getMedia mIsGettingMedia:$isGettingMedia")
        if (isGettingMedia) {
            return
        }

        isGettingMedia = true
        mainActivity.getMedia(false, false) {
            onMediaLoaded(it)
        }
    }

    private fun setupGridScrollListener() {
        if (config.viewTypeFiles == VIEW_TYPE_GRID) {
            val layoutManager = view.allphotos_grid.layoutManager as MyGridLayoutManager
            gridScrollListener = object : MyRecyclerView.AdapterScrollListener {
                override fun onZoomIn() {
                    // Zooming in removes a column but never goes below one; zooming out adds one
                    // without a limit.
                    if (layoutManager.spanCount > 1) {
                        decreaseColumnCount()
                    }
                }

                override fun onZoomOut() {
                    increaseColumnCount()
                }
            }
        } else {
            gridScrollListener = null
        }
    }

}
