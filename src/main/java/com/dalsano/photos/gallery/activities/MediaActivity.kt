/*
 * Shows the media of one folder in a RecyclerView grid or list and routes each tap to viewing,
 * picking, copying or moving, or wallpaper setting, depending on the extras of the launching
 * intent. loadMedia starts AppConfig.loadMedia, whose MediaCacheCallback hands the result to
 * onMediaLoaded, which stores it in the companion's shared mMedia list. setupAdapter then builds a
 * MediaAdapter, wrapped in AdPositionMapper unless ensureProUnlocked is true, and
 * updateLayoutManager sets the span count, orientation and span size lookup. onPause snapshots
 * display settings into mirror fields, and onResume compares them with the current prefs to decide
 * what to refresh.
 */
package com.dalsano.photos.gallery.activities

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.PinkiePie
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.Crashlytics
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.adapters.AdPositionMapper
import com.dalsano.photos.gallery.adapters.MediaAdapter
import com.dalsano.photos.gallery.database.ActionCallback
import com.dalsano.photos.gallery.dialogs.ConfirmationDialog
import com.dalsano.photos.gallery.dialogs.FilterDialog
import com.dalsano.photos.gallery.dialogs.GroupDialog
import com.dalsano.photos.gallery.dialogs.PurchaseDialog
import com.dalsano.photos.gallery.dialogs.RadioDialog
import com.dalsano.photos.gallery.dialogs.SortDialog
import com.dalsano.photos.gallery.extensions.*
import com.dalsano.photos.gallery.helpers.MediaUtils
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.RadioItem
import com.dalsano.photos.gallery.models.ThumbnailItem
import com.dalsano.photos.gallery.models.ThumbnailSection
import com.dalsano.photos.gallery.views.MyGridLayoutManager
import com.dalsano.photos.gallery.views.MyRecyclerView
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.activity_media.*
import timber.log.Timber
import ca.allanwang.kau.searchview.SearchView
import ca.allanwang.kau.searchview.bindSearchView
import java.io.File

/**
 * Also serves as the ActionCallback for its adapter and dialogs, and its companion exposes private
 * members to the helper listeners and callbacks built here.
 */
class MediaActivity : BaseActivity(), ActionCallback {
    /**
     * Pick and wallpaper flags are read once from the intent in onCreate and decide which branch
     * onItemClicked takes.
     */
    private var pickImageIntent = false
    private var pickVideoIntent = false
    private var directoryHidden = false
    private var pickAnyIntent = false
    private var isImagePick = false
    private var isVideoPick = false
    private var isSetWallpaper = false
    /**
     * Copy of config.isShowAll taken in loadSettings; it selects the "show_all" sort key in
     * setupFastScroller and the "all folders" toolbar title.
     */
    private var mShowAll = false

    /**
     * Filled from the "path_add_media" extra by readIntentPath; it can be read from outside but is
     * set only inside this class.
     */
    var mAddActionPath = ""
        private set
    /**
     * Set when loadMedia starts a load and cleared by onMediaLoaded; it is also cleared in
     * onPause, so a load left pending across a pause does not block the next one.
     */
    private var mGettingMedia = false
    private var allowMultiple = false

    private var mediaAdapter: MediaAdapter? = null
    private var mSearchMenuItem: MenuItem? = null
    private var mCurrentThumbnailSpacing = 0
    private var mSearchView: SearchView? = null
    private var mSearchOpen = false
    /**
     * While true, onResume skips refreshAfterChange, and the back button reloads the full media
     * instead of leaving the screen.
     */
    var mFiltered = false

    private var mCurrentPath = ""
    private var inSelection = true
    private var mAdPositionMapper: AdPositionMapper? = null
    var searchQuery = "null"

    /**
     * Tap debounce: a click less than CLICK_TIME_INTERVAL (500 ms) after the previous accepted one
     * is dropped. The start value is construction time, so a tap within 500 ms of creation is
     * dropped too.
     */
    private var mLastClickTime = System.currentTimeMillis()
    private val CLICK_TIME_INTERVAL: Long = 500

    /**
     * Registered in onResume for two actions and unregistered in onDestroy.
     */
    private val refreshReceiver = MediaBroadcastReceiver(this)

    private val navigationClickListener = MediaBackClickListener(this)

    /**
     * Created on the thread that builds the activity; it only carries the delayed refresh posted
     * in onStop, which onStart and onDestroy cancel.
     */
    private val handler: Handler = Handler()

    /**
     * Snapshots of prefs written by loadSettings. mShowAll2 holds isAnimateGifs, mSettingQ
     * isCropThumbnails, mSettingEa isScrollHorizontally, mCurrentTextColor textPrimaryColor and
     * mCurrentThumbnailSpacing primaryColor. onResume acts only on the values that differ.
     */
    private var mShowAll2 = true
    private var mSettingQ = true
    private var mSettingEa = true
    private var mSettingPa = true
    private var mCurrentTextColor = 0
    private var isPickMode = false
    /**
     * The default is true, but onCreate overwrites it from the "action_add_media" extra, which
     * defaults to false.
     */
    private var isAddMedia = true

    /**
     * A GridSpanChangeListener in grid view and null in list view. setupAdapter passes it to the
     * adapter as the zoom listener, so setupScrollListener has to run before the adapter is built.
     */
    private var scrollListener: MyRecyclerView.MyRecyclerViewScrollState? = null

    override fun refreshContent() {}

    override fun initContentLayout() {
    }

    /**
     * Goes through loadMedia, so it does nothing while a load is in flight, and it only clears the
     * disable flag when scanning is disabled.
     */
    fun refreshItems() {
        Timber.d("bigdx %s", "ACTIVITY_MEDIA refreshItems")
        loadMedia()
    }

    companion object {
        /**
         * Lives in the companion, so it outlives activity recreation and is shared by every
         * MediaActivity instance. onMediaLoaded replaces it, while setFavorite, updateMedia and
         * onActivityResult change it in place.
         */
        var mMedia = ArrayList<ThumbnailItem>()

        // The names the other screens and the Java helpers read the shared list under.
        var media: ArrayList<ThumbnailItem>
            get() = mMedia
            set(value) { mMedia = value }
        /**
         * Returns the same list object as mMedia, not a copy.
         */
        val mediaList get() = mMedia

        // Entries for the Java helpers of this screen.
        @JvmStatic fun getCurrentPath(a: MediaActivity) = a.mCurrentPath
        @JvmStatic fun isShowAll(a: MediaActivity) = a.mShowAll
        @JvmStatic fun isInSelection(a: MediaActivity) = a.inSelection
        @JvmStatic fun getMediaAdapter(a: MediaActivity) = a.mediaAdapter
        @JvmStatic fun loadMedia(a: MediaActivity) = a.loadMedia()
        @JvmStatic fun reloadMediaFor(a: MediaActivity) = a.reloadMedia()
        @JvmStatic fun setupAdapterFor(a: MediaActivity) = a.setupAdapter()
        @JvmStatic fun updateLayoutManagerFor(a: MediaActivity) = a.updateLayoutManager()
        @JvmStatic fun increaseColumnsFor(a: MediaActivity) = a.increaseColumns()
        @JvmStatic fun decreaseColumnsFor(a: MediaActivity) = a.decreaseColumns()
        @JvmStatic fun deleteItemsFor(a: MediaActivity, items: ArrayList<FileDirItem>) = a.deleteItems(items)
        @JvmStatic fun getSectionTitleFor(a: MediaActivity, position: Int, sorting: Int) = a.getSectionTitle(position, sorting)
        @JvmStatic fun layoutItems(a: MediaActivity, items: ArrayList<ThumbnailItem>) = a.applyItemsToGrid(items)
        @JvmStatic fun updateScrollbarFor(a: MediaActivity, items: ArrayList<ThumbnailItem>) = a.updateScrollbar(items)
        @JvmStatic fun onItemClickedFor(a: MediaActivity, path: String, view: View) = a.onItemClicked(path, view)
        @JvmStatic fun runBackgroundScan(a: MediaActivity) = a.startBackgroundScan()
        /**
         * Launches MainActivity in add-media mode with request code 1006, the same path the
         * add_media menu item takes.
         */
        @JvmStatic fun addMediaFor(a: MediaActivity) = a.addMediaFromIntent(Intent(a, MainActivity::class.java))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media)
        directoryHidden = intent.getBooleanExtra("directory_is_hidden", false)
        pickImageIntent = intent.getBooleanExtra("get_image_intent", false)
        pickVideoIntent = intent.getBooleanExtra("get_video_intent", false)
        pickAnyIntent = intent.getBooleanExtra("get_any_intent", false)
        // isAddMedia and the pick flags decide how onItemClicked treats a tap and what the adapter
        // is told about picking.
        isAddMedia = intent.getBooleanExtra("action_add_media", false)
        isImagePick = intent.getBooleanExtra("get_image_intent", false)
        isVideoPick = intent.getBooleanExtra("get_video_intent", false)
        isSetWallpaper = intent.getBooleanExtra("set_wallpaper_intent", false)
        allowMultiple = intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        // Wallpaper setting counts as pick mode here, so it is passed to MediaAdapter and lets
        // onPathsPicked return a result.
        isPickMode = isImagePick || isVideoPick || pickImageIntent || pickVideoIntent || pickAnyIntent || isSetWallpaper
        readIntentPath()
        initToolbar(toolbar)

        if (!MediaUtils.isLollipopOrLater) {
            coordinator_main_layout.fitsSystemWindows = true
        }

        // The "directory" extra is required: getStringExtra returns null when it is absent, and !!
        // then throws. The exception is logged, the activity finishes, and the early return skips
        // loadSettings and the listener setup.
        try {
            mCurrentPath = intent.getStringExtra("directory")!!
        } catch (e: Exception) {
            Crashlytics.logException(e)
            finish()
            return
        }

        // Taking the first snapshot here means the first onResume sees no differences and only
        // runs its unconditional steps.
        loadSettings()

        media_add_media.setOnClickListener(NavigateHomeClickListener(this))
        toolbar.setNavigationOnClickListener(navigationClickListener)
    }

    /**
     * Uses the getString overload with a default, so a missing key gives "" rather than null; a
     * missing extras bundle leaves the field as it was.
     */
    private fun readIntentPath() {
        val extra = intent.extras
        if (extra != null) {
            mAddActionPath = extra.getString("path_add_media", "")
        }
    }

    /**
     * Runs on every onResume, so theme and color changes made on other screens are applied when
     * the user returns.
     */
    private fun setupToolbar() {
        setSystemUiFlag()
        setSystemBarsVisible()
        setNavigationBarColorFor()
        applySystemBarTint()

        val view = coordinator_main_layout
        AppConfig.tintLayout(this, view)

        invalidateOptionsMenu()

        toolbar.setNavigationIcon(AppConfig.prefs(this)
                .getIconDrawable(R.drawable.ic_arrow_back))

        DialogHelper.tintToolbar(this, toolbar, AppConfig.prefs(this).accentIconColor)
        appbar.setBackgroundColor(AppConfig.prefs(this).cachedPrimaryColor)
    }

    public override fun onResume() {
        super.onResume()
        Timber.d("bigdx %s", "ACTIVITY_MEDIA onResume")
        setupToolbar()
        val config = AppConfig.prefs(this)
        if (mShowAll2 != config.isAnimateGifs) {
            mediaAdapter?.updateAnimateGifs(config.isAnimateGifs)
        }

        if (mSettingQ != config.isCropThumbnails) {
            mediaAdapter?.updateCropThumbnails(config.isCropThumbnails)
        }

        if (mSettingEa != config.isScrollHorizontally) {
            // Clearing the adapter makes the next setupAdapter call build a new adapter and layout
            // manager configuration instead of only updating items.
            media_grid.adapter = null
            loadMedia()
        }

        if (mCurrentTextColor != config.textPrimaryColor) {
            mediaAdapter?.setThumbnailSize(config.textPrimaryColor)
        }

        if (mCurrentThumbnailSpacing != config.primaryColor) {
            mediaAdapter?.setRowSpacing(config.primaryColor)
            media_vertical_fastscroller.updateBubbleColors()
        }

        media_vertical_fastscroller.refresh()
        media_vertical_fastscroller.setAllowBubbleDisplay(config.isShowInfoBubble)

        // Skipped while a search filter is active.
        if (!mFiltered) {
            refreshAfterChange()
        }

        invalidateOptionsMenu()

        media_empty_text_label.setTextColor(config.textPrimaryColor)
        media_empty_text.setTextColor(config.textPrimaryColor)

        // Unregistering first keeps repeated onResume calls from stacking registrations; the same
        // receiver then listens for both "album_fav_change" and "data_changed".
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(refreshReceiver)
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(refreshReceiver, IntentFilter("album_fav_change"))
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(refreshReceiver, IntentFilter("data_changed"))
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("bigdx %s", "ACTIVITY_MEDIA onDestroy")
        // Temporary display of hidden items is switched off when this screen goes away in show-all
        // mode.
        if (AppConfig.prefs(this).isShowAll) {
            AppConfig.prefs(this).setTemporarilyShowHidden(false)
        }

        // Drops any pending DelayedMediaRefresh so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        AppConfig.prefs(this).setSelectionModeActive(false)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(refreshReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Returning to the screen cancels the delayed refresh that onStop may have posted.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        super.onStop()
        Timber.d("bigdx %s", "ACTIVITY_MEDIA onStop")
        if (mSearchMenuItem != null) {
            mSearchMenuItem?.collapseActionView()
        }

        // When hidden items are shown temporarily, a DelayedMediaRefresh is scheduled 300000 ms (5
        // minutes) after the screen stops; otherwise anything pending is cancelled.
        if (AppConfig.prefs(this).isTemporarilyShowHidden) {
            handler.postDelayed(DelayedMediaRefresh(this), 300000L)
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("bigdx %s", "ACTIVITY_MEDIA onPause")
        // Resetting here lets the next loadMedia start even if the previous load never reported
        // back.
        mGettingMedia = false
        loadSettings()
        // In this class hideSystemBars only finishes the adapter's action mode.
        hideSystemBars()
    }

    /**
     * Returns true for every id handled here and leaves unknown ids to the superclass.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_media -> {
                addMediaFromIntent(Intent(this, MainActivity::class.java))
            }
            R.id.change_view_type -> {
                showViewTypeDialog()
            }
            R.id.filter -> showFilterDialog()

            R.id.group -> showGroupDialog()

            R.id.search -> mSearchView?.open()

            R.id.selection_mode -> {
                // Selection mode starts only when there is media, and the global flag records it
                // until onDestroy clears it.
                if (mMedia.isNotEmpty()) {
                    mediaAdapter?.startSelectionMode()
                    AppConfig.prefs(this).setSelectionModeActive(true)
                }
            }
            R.id.sort -> showSortDialog()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Stores the choice in viewTypeFiles (1 grid, 2 list) and clears the adapter, so setupAdapter
     * rebuilds it and updateLayoutManager picks the grid or list layout.
     */
    private fun showViewTypeDialog() {
        val currentViewType = AppConfig.prefs(this).viewTypeFiles
        val viewTypes = ArrayList<RadioItem>()
        // 1 = grid, 2 = list
        viewTypes.add(RadioItem(1, getString(R.string.grid)))
        viewTypes.add(RadioItem(2, getString(R.string.list)))

        RadioDialog(this, viewTypes, currentViewType, R.string.dialog_view_type) {
            // The dialog hands back the chosen RadioItem id, which is cast to Int here.
            AppConfig.prefs(this).viewTypeFiles = it as Int
            media_grid.adapter = null
            setupAdapter()
        }
    }

    /**
     * Writes into the intent it is given: add-media mode, multiple selection and the current
     * folder as the target, started with request code 1006.
     */
    private fun addMediaFromIntent(intent: Intent) {
        intent.putExtra("action_add_media", true)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.putExtra("path_add_media", mCurrentPath)
        this.startActivityForResult(intent, 1006)
    }

    /**
     * Used after a column change: the menu and all item bindings are refreshed, then the item
     * layout step is queued again for the next global layout.
     */
    private fun refreshMediaGrid() {
        invalidateOptionsMenu()
        media_grid.adapter?.notifyDataSetChanged()
        applyItemsToGrid(mMedia)
    }

    private fun showGroupDialog() {
        GroupDialog(this, mCurrentPath) {
            refreshItems()
            invalidateOptionsMenu()
        }
    }

    // Estimates the full content height from the first visible section and row heights.
    private fun updateScrollbar(media: ArrayList<ThumbnailItem>) {
        val gridLayoutManager = media_grid.layoutManager as MyGridLayoutManager
        // An empty current path is looked up under the "show_all" key; bit 1 of the returned group
        // order means the list has section headers.
        val sorting = AppConfig.prefs(this).getGroupFolderOrder(if (mCurrentPath.isEmpty()) "show_all" else mCurrentPath)
        val useSections = (sorting and 1) != 0
        val areSectionsRowsMerged = !(AppConfig.prefs(this).isScrollHorizontally)

        // In a vertical grid without sections, the view at position 0 gives the section height and
        // position 1 the row height; otherwise the section height is 0 and position 0 gives the
        // row height. A view that is not laid out counts as 0.
        val sectionHeight = if (areSectionsRowsMerged && !useSections) {
            gridLayoutManager.findViewByPosition(0)?.height ?: 0
        } else {
            0
        }
        val rowHeight = if (areSectionsRowsMerged && !useSections) {
            gridLayoutManager.findViewByPosition(1)?.height ?: 0
        } else {
            gridLayoutManager.findViewByPosition(0)?.height ?: 0
        }

        var scrollY = 0
        var photoCnt = 0
        // Each section adds its own height plus the rows of the items before it. With spanCount 3
        // and [section, 5 items, section, 2 items], the second section adds (4/3+1)=2 rows, and
        // the trailing 2 items add ((2-1)/3+1)=1 row, so the total is 2 section heights plus 3 row
        // heights.
        for (medium in media) {
            if (medium is ThumbnailSection) {
                scrollY += sectionHeight
                if (photoCnt-- > 0) {
                    scrollY += ((photoCnt / gridLayoutManager.spanCount) + 1) * rowHeight
                }
                photoCnt = 0
            } else {
                photoCnt++
            }
        }

        scrollY += ((photoCnt - 1) / gridLayoutManager.spanCount + 1) * rowHeight

        media_vertical_fastscroller.setContentHeight(scrollY)
        // The thumb position comes from the RecyclerView's own scroll offset, while the height
        // comes from the estimate above.
        media_vertical_fastscroller.setScrollToY(media_grid.computeVerticalScrollOffset())
    }

    private fun showSortDialog() {
        SortDialog(this, false, true, mCurrentPath) {
            refreshItems()
            invalidateOptionsMenu()
        }
    }

    private fun showFilterDialog() {
        FilterDialog(this) {
            refreshItems()
            invalidateOptionsMenu()
        }
    }

    /**
     * Saves the new count for the current orientation, then relayouts. GridLayoutManager rejects a
     * span count below 1, so callers must keep the count above 1 before calling this.
     */
    private fun decreaseColumns() {
        val config = AppConfig.prefs(this)
        val gridLayoutManager = media_grid.layoutManager as MyGridLayoutManager
        gridLayoutManager.spanCount = gridLayoutManager.spanCount - 1
        config.setMediaColumnCountForOrientation(gridLayoutManager.spanCount)
        refreshMediaGrid()
    }

    private fun showCopyMoveDialog(path: String) {
        val paths = arrayListOf(FileDirItem(path, PathUtils.getFilename(path)))

        // The user's copy-or-move choice for the single tapped file is handled by
        // CopyOrMoveCallback.
        ConfirmationDialog(this, R.string.copy_or_move, R.string.copy, R.string.move, CopyOrMoveCallback(this, paths))
    }

    /**
     * Passes false as the second argument and reports the outcome through OnFilesDeletedCallback.
     */
    private fun deleteItems(items: ArrayList<FileDirItem>) {
        deleteFiles(items, false, OnFilesDeletedCallback(this))
    }

    // Removes the current folder when it is left without media.
    private fun deleteEmptyDirectory() {
        val fileDirItem = FileDirItem(mCurrentPath, PathUtils.getFilename(mCurrentPath), true)
        if (AppConfig.prefs(this).isDeleteEmptyFolders && !fileDirItem.isProtectedFolder() && fileDirItem.isDirectory) {
            // Deletes only when the pref is on, the folder is not protected, it is a directory,
            // its proper file count (counting with true) is 0 and it has no media files.
            if (fileDirItem.getProperFileCount(applicationContext, true) == 0 && File(mCurrentPath).hasNoMediaFiles()) {
                deleteFolder(this, fileDirItem, true, true)
            }
        }
    }

    /**
     * Same flow as decreaseColumns with one more column: save per orientation, then
     * refreshMediaGrid.
     */
    private fun increaseColumns() {
        val config = AppConfig.prefs(this)
        val gridLayoutManager = media_grid.layoutManager as MyGridLayoutManager
        gridLayoutManager.spanCount = gridLayoutManager.spanCount + 1
        config.setMediaColumnCountForOrientation(gridLayoutManager.spanCount)
        refreshMediaGrid()
    }

    /**
     * Only view type 1 (grid) gets a span-change listener; list view gets none.
     */
    private fun setupScrollListener() {
        if (AppConfig.prefs(this).viewTypeFiles == 1) {
            val gridLayoutManager = media_grid.layoutManager as MyGridLayoutManager
            scrollListener = GridSpanChangeListener(this, gridLayoutManager)
        } else {
            scrollListener = null
        }
    }

    /**
     * List view is a single vertical column with no zoom listener.
     */
    private fun useListLayout() {
        val gridLayoutManager = media_grid.layoutManager as MyGridLayoutManager
        gridLayoutManager.spanCount = 1
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        scrollListener = null
    }

    /**
     * When the position is a section header, the title is read from the next position. Without an
     * adapter or a title the result is "". The fast scroller bubble uses this.
     */
    private fun getSectionTitle(position: Int, sorting: Int): String {
        var pos = position

        val mediaAdapter_ = getMediaAdapter()
        if (mediaAdapter_ != null && mediaAdapter_.isSectionTitle(pos)) {
            pos++
        }

        val section = mediaAdapter_?.getSectionTitleAt(pos, sorting)
        return section ?: ""
    }

    private fun onItemClicked(path: String, view: View) {
        Timber.d("bigdx %s", "ACTIVITY_MEDIA itemClicked")
        val now = System.currentTimeMillis()
        // Debounce check: a tap 300 ms after the last accepted one returns here and leaves
        // mLastClickTime unchanged.
        if (now - mLastClickTime < CLICK_TIME_INTERVAL) {
            Timber.d("bigdx %s", "ACTIVITY_MEDIA itemClicked now:" + now + " mLastClickTime:" + mLastClickTime + " CLICK_TIME_INTERVAL:" + CLICK_TIME_INTERVAL)
            return
        }

        mLastClickTime = now
        // The tap is handled in this priority: wallpaper setting, then a pick request, then
        // add-media copy or move, otherwise opening the viewer.
        if (isSetWallpaper) {
            val rootView = findViewById<View>(android.R.id.content) as? ViewGroup
            val view2 = rootView?.getChildAt(0)!!
            view2.showSnackbarRes(R.string.setting_wallpaper, 0)

            val width = wallpaperDesiredMinimumWidth
            val height = wallpaperDesiredMinimumHeight
            // The bitmap is requested at (width*ratio) by height. For a desired minimum of
            // 2160x1920, ratio is 1.125 and the request is 2430x1920, scaled with fitCenter.
            val ratio = width.toFloat() / height
            val options = RequestOptions()
                    .override((width * ratio).toInt(), height)
                    .fitCenter()

            // Glide decodes the file off the main thread, and WallpaperTarget receives the
            // finished bitmap.
            Glide.with(this).asBitmap()
                    .load(File(path))
                    .apply(options)
                    .into(WallpaperTarget(this))
        } else if (pickImageIntent || pickVideoIntent || pickAnyIntent) {
            val intent = Intent()
            // The path is returned as the result data Uri, and the activity then closes.
            intent.data = Uri.parse(path)
            setResult(RESULT_OK, intent)
            finish()
        } else if (isAddMedia) {
            showCopyMoveDialog(path)
        } else {
            val intent = Intent(this, ViewPagerActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("show_all", mShowAll)
            intent.putExtra("folder_media", true)
            intent.putExtra("directory_is_hidden", directoryHidden)
            // The viewer is told whether the current folder is the special "favorites" or
            // "recycle_bin" path.
            intent.putExtra("show_favorites", mCurrentPath == "favorites")
            intent.putExtra("show_recycle_bin", mCurrentPath == "recycle_bin")

            startActivity(intent)

        }
    }

    /**
     * Builds the adapter only when the grid has none; otherwise it only pushes the current mMedia
     * into the existing adapter. Layout and fast scroller setup run on both paths.
     */
    private fun setupAdapter() {
        if (media_grid.adapter == null) {
            setupScrollListener()
            // The adapter gets its own copy of the shared list, so later in-place changes to
            // mMedia reach it only through updateItems.
            val mediaList = ArrayList(mMedia)
            val mediaAdapter = MediaAdapter(
                    this,
                    mediaList,
                    this,
                    isPickMode,
                    isAddMedia,
                    allowMultiple,
                    media_grid,
                    !directoryHidden,
                    fastScroller = media_vertical_fastscroller,
                    itemClick = MediaItemClickCallback(this)
            )

            mediaAdapter.setZoomListener(scrollListener)

            // When unlocked, the grid uses MediaAdapter directly. Otherwise AdPositionMapper wraps
            // it with the folder's fixed positions and two renderers, the adapter is linked back
            // to the mapper, and the mapper becomes the grid's adapter.
            if (AppConfig.prefs(this).ensureProUnlocked()) {
                media_grid.adapter = mediaAdapter
            } else {
                val positioning = AppConfig.prefs(this).getFixedPositions(mCurrentPath)
                mAdPositionMapper = AdPositionMapper(this, mediaAdapter, positioning)
                mAdPositionMapper?.registerAdRenderer(AppConfig.prefs(this).createStaticNativeAdRenderer())
                mAdPositionMapper?.registerAdRenderer(AppConfig.prefs(this).createFacebookAdRenderer())
                if (mAdPositionMapper != null) {
                    PinkiePie.DianePie()
                }
                mediaAdapter.setAdPositioner(mAdPositionMapper!!)
                media_grid.adapter = mAdPositionMapper
                media_grid.setAdPositions(AppConfig.prefs(this).getPositions(mCurrentPath))
            }

            // The field must be set before updateLayoutManager, because configureLayoutManager
            // reads it through getMediaAdapter.
            this.mediaAdapter = mediaAdapter

            updateLayoutManager()
        } else {
            mediaAdapter?.updateItems(mMedia)
        }

        applyItemsToGrid(mMedia)
        setupFastScroller()
    }


    private fun setupFastScroller() {
        // The fast scroller is hidden for a horizontal grid and always runs vertically otherwise.
        val useHorizontalScrolling = (AppConfig.prefs(this).isScrollHorizontally && AppConfig.prefs(this).viewTypeFiles == 1)
        media_vertical_fastscroller.isHorizontal = false
        media_vertical_fastscroller.beGoneIf(useHorizontalScrolling)

        // The bubble text uses the folder's sort order, keyed "show_all" in show-all mode.
        val sorting = AppConfig.prefs(this).getSortOrderForFolder(if (mShowAll) "show_all" else mCurrentPath)
        media_vertical_fastscroller.setAllowBubbleDisplay(AppConfig.prefs(this).isShowInfoBubble)
        media_vertical_fastscroller.setViews(media_grid) { media_vertical_fastscroller.updateBubbleText(getSectionTitle(it, sorting)) }
    }

    /**
     * Orientation and span count come from prefs. The span size lookup matches the adapter setup:
     * FilterSpanSizeLookup when unlocked, MediaSpanSizeLookup with the AdPositionMapper otherwise.
     */
    private fun configureLayoutManager() {
        val gridLayoutManager = media_grid.layoutManager as MyGridLayoutManager
        val layoutManager = gridLayoutManager
        if (AppConfig.prefs(this).isScrollHorizontally) {
            layoutManager.orientation = RecyclerView.HORIZONTAL
        } else {
            layoutManager.orientation = RecyclerView.VERTICAL
        }

        layoutManager.spanCount = AppConfig.prefs(this).mediaColumnCountForOrientation
        val adapter = getMediaAdapter()
        val adMapper = getPositioningAdapter()

        if (AppConfig.prefs(this).ensureProUnlocked()) {
            layoutManager.spanSizeLookup = FilterSpanSizeLookup(adapter, layoutManager)
        } else {
            layoutManager.spanSizeLookup = MediaSpanSizeLookup(adapter, adMapper, layoutManager)
        }
    }

    private fun updateLayoutManager() {
        if (AppConfig.prefs(this).viewTypeFiles == 1) {
            configureLayoutManager()
        } else {
            useListLayout()
        }
    }

    private fun getMediaAdapter() = mediaAdapter

    private fun getPositioningAdapter() = mAdPositionMapper

    /**
     * Defers MediaListAction until the grid's next global layout, when item views and sizes exist.
     */
    private fun applyItemsToGrid(media: ArrayList<ThumbnailItem>) {
        media_grid.onGlobalLayout(MediaListAction(this, media))
    }

    /**
     * Asks for storage permission with request code 2, and MediaTitleCallback continues once the
     * answer is known.
     */
    private fun refreshAfterChange() {
        requestStoragePermission(2, MediaTitleCallback(this))
    }

    /**
     * Dropping the adapter first makes the reload build a fresh adapter instead of updating the
     * old one.
     */
    private fun reloadMedia() {
        Timber.d("bigdx %s", "ACTIVITY_MEDIA reloadMedia")
        media_grid.adapter = null
        loadMedia()
    }

    private fun loadMedia() {
        // A new load starts only when none is in flight and scanning is not disabled. In any other
        // case the disable flag is cleared, so a disabled scan skips exactly one call.
        if (!mGettingMedia && !AppConfig.prefs(this).isDisableMediaScan) {
            Timber.d("bigdx %s", "ACTIVITY_MEDIA getMedia")
            mGettingMedia = true
            AppConfig.loadMedia(this, mCurrentPath, pickVideoIntent, pickImageIntent, MediaCacheCallback(this))
            return
        }
        AppConfig.prefs(this).disableMediaScan = false
    }

    /**
     * May be called from a background thread. The shared list is replaced by the received list
     * object, and the UI update is run through runOnUiThread.
     */
    internal fun onMediaLoaded(mediaList: ArrayList<ThumbnailItem>) {
        Timber.d("bigdx %s", "ACTIVITY_MEDIA gotMedia + ${mediaList.size}")
        mGettingMedia = false
        mMedia = mediaList
        runOnUiThread(MediaEmptyStateUpdater(this, mediaList))
    }

    /**
     * Called in onCreate and onPause; the values it stores are the baseline that onResume compares
     * against.
     */
    private fun loadSettings() {
        val config = AppConfig.prefs(this)
        mShowAll2 = config.isAnimateGifs
        mSettingQ = config.isCropThumbnails
        mSettingEa = config.isScrollHorizontally
        mSettingPa = config.isShowInfoBubble
        mCurrentTextColor = config.textPrimaryColor
        mCurrentThumbnailSpacing = config.primaryColor
        mShowAll = config.isShowAll
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the menu so the tablet and phone action placement in onCreateOptionsMenu is
        // worked out again.
        invalidateOptionsMenu()
    }

    /**
     * Broadcasts "album_delete" before switching folders, then sets the title. "favorites" and
     * "otg:/" use string resources, other otg paths use their last segment (for example
     * "otg:/DCIM/Camera/" gives "Camera"), and all others use AppConfig.folderTitle. Show-all mode
     * overrides the title.
     */
    override fun onDestPathChanged(destPath: String) {
        sendAlbumDeleted()
        mCurrentPath = destPath
        val newTitle = if (mCurrentPath == "favorites") {
            getString(R.string.favorites)
        } else if (mCurrentPath == "otg:/") {
            getString(R.string.otg)
        } else if (mCurrentPath.startsWith("otg:/")) {
            mCurrentPath.trimEnd('/').substringAfterLast('/')
        } else {
            AppConfig.folderTitle(this, mCurrentPath)
        }

        toolbar.title = if (mShowAll) resources.getString(R.string.all_folders) else newTitle
        loadMedia()
    }

    fun setToolbarTitle(title: String, icon: Int) {
        toolbar.title = title
        toolbar.setNavigationIcon(AppConfig.prefs(this).getIconDrawable(icon))
    }

    /**
     * Updates the adapter first, then the shared list. forEachIndexed keeps the last matching
     * Medium, and when nothing matches the list is left unchanged.
     */
    fun setFavorite(path: String, value: Boolean) {
        mediaAdapter?.updateFavorite(path, value)
        if (mMedia.isNotEmpty()) {
            var position = -1
            mMedia.forEachIndexed { index, medium ->
                if (medium is Medium && medium.path == path) {
                    position = index
                }
            }
            if (position == -1) {
                return
            }
            val medium = mMedia[position] as Medium
            medium.isFavorite = value
            mMedia[position] = medium
        }
    }

    override fun moveToRecycleBin(items: ArrayList<FileDirItem>) {
        // Only paths recognised as media are handled; if none remain, nothing happens.
        val mediaItems = items.filterTo(ArrayList()) { PathUtils.isMediaPath(it.path) }
        if (mediaItems.isEmpty()) {
            return
        }

        // Only the first item's path is checked against the recycle bin. Outside the bin with the
        // bin enabled, the items are moved there with a count snackbar; otherwise they are deleted
        // permanently.
        if (AppConfig.prefs(this).isUseRecycleBin && !mediaItems.first().path.startsWith(recycleBinPath)) {
            val pathsCnt = mediaItems.size
            val msg = resources.getQuantityString(R.plurals.moving_items_into_bin, pathsCnt, pathsCnt)
            val rootView = findViewById<View>(android.R.id.content) as? ViewGroup
            val view = rootView?.getChildAt(0)!!
            view.showSnackbar(msg, 0)

            val itemPaths = ArrayList(mediaItems.map { it.path })
            moveItems(itemPaths, recycleBinPath, MediaPermissionCallback(this, mediaItems))
        } else {
            deleteItems(mediaItems)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    /**
     * Read by onBackPressed to decide whether back only closes the search.
     */
    fun setSearchOpen(value: Boolean) {
        mSearchOpen = value
    }

    override fun hideSystemBars() {
        getMediaAdapter()?.finishActionMode()
    }

    /**
     * Sends the "album_delete" action with no extras through the app's broadcast manager.
     */
    private fun sendAlbumDeleted(path: String = "") {
        val intent = Intent("album_delete")
        AppConfig.broadcastManager(this).sendBroadcast(intent)
    }

    /**
     * Checks in order: back disabled does nothing, an open search is closed, a filtered list is
     * closed and reloaded in full, otherwise the default back runs.
     */
    override fun onBackPressed() {
        if (AppConfig.prefs(this).isDisableBack) {
            return
        }

        if (mSearchOpen) {
            mSearchView?.close()
            return
        }

        if (mFiltered) {
            mSearchView?.close()
            reloadMedia()
            mFiltered = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_allphotos, menu)
        val search = menu.findItem(R.id.search)
        search.isVisible = true

        val add_media = menu.findItem(R.id.add_media)
        add_media.isVisible = true
        menu.findItem(R.id.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Tablets place most actions IF_ROOM and phones ALWAYS. Sort moves to IF_ROOM only on
        // tablets with isLongClickPreview, which also decides whether selection_mode is visible.
        menu.findItem(R.id.add_media).setShowAsAction(if (AppConfig.isTablet(this)) MenuItem.SHOW_AS_ACTION_IF_ROOM else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.selection_mode).setShowAsAction(if (AppConfig.isTablet(this)) MenuItem.SHOW_AS_ACTION_IF_ROOM else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.selection_mode).isVisible = AppConfig.prefs(this).isLongClickPreview
        menu.findItem(R.id.group).setShowAsAction(if (AppConfig.isTablet(this)) MenuItem.SHOW_AS_ACTION_IF_ROOM else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.filter).setShowAsAction(if (AppConfig.isTablet(this)) MenuItem.SHOW_AS_ACTION_IF_ROOM else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.change_view_type).setShowAsAction(if (AppConfig.isTablet(this)) MenuItem.SHOW_AS_ACTION_IF_ROOM else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.sort).setShowAsAction(if (AppConfig.isTablet(this) && AppConfig.prefs(this).isLongClickPreview) MenuItem.SHOW_AS_ACTION_IF_ROOM else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.sort).setIcon(AppConfig.prefs(this).getIconDrawable(R.drawable.ic_sort))
        menu.findItem(R.id.add_media).setIcon(AppConfig.prefs(this).getIconDrawable(R.drawable.ic_add_media))
        menu.findItem(R.id.search).setIcon(AppConfig.prefs(this).getIconDrawable(R.drawable.ic_search))
        menu.findItem(R.id.group).setIcon(AppConfig.prefs(this).getIconDrawable(R.drawable.ic_group))
        menu.findItem(R.id.filter).setIcon(AppConfig.prefs(this).getIconDrawable(R.drawable.ic_filter))
        menu.findItem(R.id.selection_mode).setIcon(AppConfig.prefs(this).getIconDrawable(R.drawable.ic_select_all))
        menu.findItem(R.id.change_view_type).setIcon(AppConfig.prefs(this).getIconDrawable(R.drawable.ic_view_type))

        // invalidateOptionsMenu reruns this method often, so the search view is bound only once,
        // and only on Lollipop or later. Before Lollipop it stays null and the search item does
        // nothing.
        if (mSearchView == null && MediaUtils.isLollipopOrLater) {
            mSearchView = bindSearchView(menu, R.id.search, config = MediaSearchCallback(this))
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Every result other than RESULT_OK is ignored here, but super is always called.
        if (resultCode == RESULT_OK) {
            // Request 1003 with data empties the shared list and reloads it.
            if (requestCode == 1003) {
                if (resultCode == RESULT_OK && intent != null) {
                    mMedia.clear()
                    refreshItems()
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Only a cropped output with a "file" scheme and a non-empty path leads to the
                // file dialog, whose choice goes to MediaMoveCallback.
                val croppedPath = UCrop.getOutput(intent!!)
                if (croppedPath != null && croppedPath.scheme == "file") {
                    val path = croppedPath.path
                    if (!path.isNullOrEmpty()) {
                        val list = arrayListOf(FileDirItem(path, PathUtils.getFilename(path)))
                        showFileDialog(this, list, true, false, true, MediaMoveCallback(this, path))
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun showFolderDialog() {
        // Opens PurchaseDialog, with the outcome handled by PurchaseCallback.
        PurchaseDialog(this, PurchaseCallback(this))
    }

    /**
     * Only in pick mode: the paths are returned under "picked_paths" and the activity closes;
     * otherwise the call is ignored.
     */
    override fun onPathsPicked(paths: ArrayList<String>) {
        if (isPickMode) {
            val intent = Intent()
            intent.putExtra("picked_paths", paths)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun updateMedia(fileDirItems: ArrayList<Medium>) {
        Timber.d("bigdx %s", "ACTIVITY_MEDIA updateMedia " + fileDirItems.size)
        // Removes every Medium whose path, and every section whose title, matches a given path. An
        // empty list matches every entry, so it clears mMedia completely.
        mMedia.removeAll { medium ->
            (medium as? Medium)?.path in fileDirItems.map { it.path } ||
                    (medium as? ThumbnailSection)?.title in fileDirItems.map { it.path } ||
                    fileDirItems.isEmpty()
        }

        val mediumSize = mMedia.filterIsInstance<Medium>().size
        Timber.d("bigdx %s", "ACTIVITY_MEDIA updateMedia mediumSize - " + mediumSize)
        // When no Medium is left, the folder may be deleted, a background rescan starts and the
        // screen closes.
        if (mediumSize == 0) {
            deleteEmptyDirectory()
            startBackgroundScan()
            this.finish()
        }
    }

    /**
     * Runs MediaRefreshRunnable on a new plain thread each time.
     */
    private fun startBackgroundScan() {
        Thread(MediaRefreshRunnable(this)).start()
    }

    /**
     * Each query runs MediaSearchTask on its own new thread.
     */
    fun searchMedia(query: String) {
        Thread(MediaSearchTask(this, query)).start()
    }

}
