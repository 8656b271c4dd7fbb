/*
 * Shows the device's media folders in a grid or list that a DirectoryAdapter backs, and keeps that
 * list in step with what is on storage. onResume calls refreshFolders and then getDirectories,
 * which asks AppConfig.fetchDirectories for the stored folders. The fetched list reaches
 * processFetchedDirectories, which rescans each listed folder, drops empty ones and then scans
 * folders not yet listed. After each change it sends a deduplicated copy to the UI thread through
 * publishDirectories. updateAdapter builds the adapter once and afterwards only replaces its data,
 * while loadSettings (run in onCreate and onPause) stores a snapshot of the settings that onResume
 * compares against to decide which adapter properties to refresh.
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
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.crashlytics.android.Crashlytics
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.ViewIds.directories_empty_text
import com.dalsano.photos.gallery.ViewIds.directories_empty_text_label
import com.dalsano.photos.gallery.ViewIds.directories_grid
import com.dalsano.photos.gallery.ViewIds.directories_vertical_fastscroller
import com.dalsano.photos.gallery.ViewIds.viewpager
import com.dalsano.photos.gallery.activities.MainActivity
import com.dalsano.photos.gallery.activities.MediaActivity
import com.dalsano.photos.gallery.adapters.DirectoryAdapter
import com.dalsano.photos.gallery.asynctasks.AsyncManager
import com.dalsano.photos.gallery.database.DirectoryFetchListener
import com.dalsano.photos.gallery.dialogs.AlbumCreateFragment
import com.dalsano.photos.gallery.dialogs.FilterDialog
import com.dalsano.photos.gallery.dialogs.RadioDialog
import com.dalsano.photos.gallery.dialogs.SortDialog
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.ConfigProvider
import com.dalsano.photos.gallery.extensions.FileUtils
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback
import com.dalsano.photos.gallery.extensions.beGone
import com.dalsano.photos.gallery.extensions.beGoneIf
import com.dalsano.photos.gallery.extensions.beVisible
import com.dalsano.photos.gallery.extensions.beVisibleIf
import com.dalsano.photos.gallery.extensions.isGif
import com.dalsano.photos.gallery.extensions.isGone
import com.dalsano.photos.gallery.extensions.isImageFile
import com.dalsano.photos.gallery.extensions.isRawFile
import com.dalsano.photos.gallery.extensions.isVideoFile
import com.dalsano.photos.gallery.extensions.onGlobalLayout
import com.dalsano.photos.gallery.extensions.showSnackbarRes
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.CardViewStyle
import com.dalsano.photos.gallery.models.Directory
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.RadioItem
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.GridSpacingItemDecoration
import com.dalsano.photos.gallery.views.MyGridLayoutManager
import com.dalsano.photos.gallery.views.MyRecyclerView
import com.dalsano.photos.gallery.views.MyTextView
import com.dalsano.photos.gallery.views.MyViewPager
import timber.log.Timber
import java.io.File

class FoldersFragment : Fragment(), DirectoryFetchListener {

    // What the Java helpers call on a fragment.
    companion object {
        /**
         * Several entries are aliases: getActionModeAdapter returns the adapter,
         * getCurrentDirectories and getDirectories return the same list, bindAdapter and
         * setupAdapter both go to updateAdapter, and processFetchedDirectories and
         * setDirectoriesFor both start the full reconcile pass.
         */
        @JvmStatic fun getMainActivity(f: FoldersFragment) = f.mainActivity
        @JvmStatic fun getActionModeAdapter(f: FoldersFragment) = f.getDirectoryAdapter()
        @JvmStatic fun getCurrentDirectories(f: FoldersFragment) = f.getCurrentDirectories()
        @JvmStatic fun getDirectories(f: FoldersFragment) = f.getCurrentDirectories()
        @JvmStatic fun bindAdapter(f: FoldersFragment, dirs: ArrayList<Directory>) = f.updateAdapter(dirs)
        @JvmStatic fun setupAdapter(f: FoldersFragment, dirs: ArrayList<Directory>) = f.updateAdapter(dirs)
        @JvmStatic fun bubbleTextAt(f: FoldersFragment, index: Int) = f.getBubbleTextItem(index)
        @JvmStatic fun increaseColumns(f: FoldersFragment) = f.increaseColumnCount()
        @JvmStatic fun decreaseColumns(f: FoldersFragment) = f.decreaseColumnCount()
        @JvmStatic fun openDirectoryPath(f: FoldersFragment, path: String) = f.itemClicked(path)
        @JvmStatic fun processFetchedDirectories(f: FoldersFragment, dirs: ArrayList<Directory>) = f.processFetchedDirectories(dirs)
        @JvmStatic fun setDirectoriesFor(f: FoldersFragment, dirs: ArrayList<Directory>) = f.processFetchedDirectories(dirs)
        @JvmStatic fun setDirectories(f: FoldersFragment, dirs: ArrayList<Directory>) = f.publishDirectories(dirs)
        @JvmStatic fun updateDirectories(f: FoldersFragment, dirs: ArrayList<Directory>) = f.onDirectoriesUpdated(dirs)
        @JvmStatic fun refreshFolders(f: FoldersFragment) = f.refreshFolders()
        /**
         * Writes the flag that both scan loops in processFetchedDirectories check, so setting it
         * true makes a running pass return at its next folder.
         */
        @JvmStatic fun setStopLoading(f: FoldersFragment, stop: Boolean) { f.shouldStopFetching = stop }
        @JvmStatic fun showSortingDialog(f: FoldersFragment) = f.showSortDialog()
        @JvmStatic fun createAlbum(f: FoldersFragment) = f.showCreateFolderDialog()
        @JvmStatic fun updateLayoutStyle(f: FoldersFragment) = f.updateLayoutStyle()
        @JvmStatic fun updateScrollerContent(f: FoldersFragment, dirs: ArrayList<Directory>) = f.updateFastScroller(dirs)
    }

    /**
     * rootView and mainActivity are lateinit, set in onCreateView and onAttach, so any member that
     * touches them must not run before those callbacks.
     */
    lateinit var rootView: ViewGroup

    /**
     * Set true by getDirectories and cleared by processFetchedDirectories and onPause; while it is
     * true, further getDirectories calls return without fetching.
     */
    private var isGettingDirs = false
    /**
     * getDirectories sets this true just before a new fetch, and processFetchedDirectories sets it
     * false as its first step. A pass that is still running from an earlier fetch sees true and
     * stops.
     */
    private var shouldStopFetching = false
    /**
     * Becomes true only when a reconcile pass runs to its end. Until then the empty-state views
     * stay hidden and the second scan pass sends no broadcast. onResume resets it when the
     * horizontal-scroll setting changes.
     */
    private var loadedInitialPhotos = false
    /**
     * The cached* fields hold the config values that loadSettings assigns, and their names do not
     * match those values. For example, cachedSortOrder holds isAnimateGifs and cachedDirsPerRow
     * holds primaryColor, so read loadSettings for the mapping.
     */
    private var cachedShowFileNames = false
    private var cachedCardStyle = 0
    private var cachedTextColor = 0
    private var cachedDirsPerRow = 0
    private var cachedFolderLayout = 0
    private var cachedSecondaryColor = 0
    /**
     * Built only for grid view in createGridScrollListener and null in list view. It is handed to
     * the adapter only when the adapter is created.
     */
    private var gridScrollListener: MyRecyclerView.AdapterScrollListener? = null
    lateinit var mainActivity: MainActivity
    private var currentQuery: String = ""
    /**
     * Carries the delayed refresh that onStop posts. onStart and onDestroy drop every pending
     * message on it.
     */
    private val handler = Handler()
    private var cachedSortOrder: Boolean = true
    private var cachedShowHidden: Boolean = true
    private var cachedUseGrouping: Boolean = true
    private var cachedUseDynamicSort: Boolean = true
    private var cachedAllowBubbleDisplay: Boolean = true
    /**
     * This is the spacing value given to GridSpacingItemDecoration, not the column count, which is
     * set on the layout manager. setupCardLayout changes it to 10, 15 or 25 depending on the card
     * style.
     */
    private var spanCount: Int = 15
    private var itemDecoration = GridSpacingItemDecoration(spanCount)
    /**
     * Starts at creation time, so a tap in the first second is ignored as well. For example, a tap
     * 700 ms after creation gives 700 < 1000, and nothing opens.
     */
    private var lastClickTime = System.currentTimeMillis()
    private val clickDebounceMillis = 1000L

    /**
     * The value goes unchanged to setSwipeLocked on the pager. The pager is looked up in the
     * activity's layout, not in rootView.
     */
    override fun setSwipeEnabled(value: Boolean) {
        val viewPager = mainActivity.findViewById<MyViewPager>(viewpager)
        viewPager.setSwipeLocked(value)
    }

    override fun requestRefresh() {
        getDirectories()
    }

    /**
     * Keeps only the directory entries and does nothing if there are none. With the recycle bin
     * on, it collects the media paths inside each folder and has markPathsDateTaken run first,
     * with DeleteDialogCallback receiving the original list. Otherwise it deletes the items right
     * away.
     */
    override fun onFolderItemsAdded(folders: ArrayList<FileDirItem>) {
        val directories = folders.asSequence()
            .filter { it.isDirectory }
            .map { it }
            .toMutableList() as ArrayList<FileDirItem>
        if (directories.isEmpty()) return

        if (ConfigProvider.getConfig(this).isUseRecycleBin) {
            val markTakenPaths = ArrayList<String>()
            val allowedTypes = ConfigProvider.getConfig(this).filterMedia
            val showHidden = ConfigProvider.getConfig(this).isHiddenMediaVisible

            for (directory in directories.filter { it.isDirectory }) {
                // Only files that pass both the hidden-name check and the filterMedia bits are
                // kept. For example, filterMedia 5 (1 | 4) keeps images and gifs and drops videos
                // and raws. When listFiles returns null, continue skips that folder.
                val mediaFiles = File(directory.path).listFiles()?.filter { file ->
                    val path = file.absolutePath
                    // media type bits: 1 images, 2 videos, 4 gifs, 8 raws
                    val isMedia = PathUtils.isSupportedMedia(path) && (showHidden || !file.name.startsWith('.')) &&
                            ((file.isImageFile() && (allowedTypes and 1) != 0) ||
                                    (file.isVideoFile() && (allowedTypes and 2) != 0) ||
                                    (file.isGif() && (allowedTypes and 4) != 0) ||
                                    (file.isRawFile() && (allowedTypes and 8) != 0))

                    isMedia
                } ?: continue

                mediaFiles.forEach { markTakenPaths.add(it.absolutePath) }
            }

            // The callback receives the full folders list, not just the directory subset that was
            // scanned.
            mainActivity.markPathsDateTaken(markTakenPaths, null) { DeleteDialogCallback(this, folders).invoke(it) }
        } else {
            mainActivity.deleteFileDirItems(folders, true) { success, deleted -> DeleteResultCallback(this).invoke(success, deleted) }
        }
    }

    /**
     * Hands the new directories to AsyncManager and then asks for a path scan with no specific
     * path.
     */
    override fun onDirectoriesUpdated(directories: ArrayList<Directory>) {
        Timber.d("bigdx %s", "frag_folders updateDirectories")
        AsyncManager.asyncAddDirectory(mainActivity, directories)
        AsyncManager.asyncScanPaths(mainActivity, null)
    }

    /**
     * Runs DirectoriesSaveRunnable on a new plain thread, outside the fragment's handler, so
     * onStop and onDestroy do not cancel it.
     */
    override fun startBackgroundRefresh() {
        Thread(DirectoriesSaveRunnable(this)).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Cancels the delayed refresh that onStop may have posted, so returning within the delay does
     * not trigger it.
     */
    override fun onStart() {
        super.onStart()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Clearing isGettingDirs lets the next resume start a fetch even if one was still in flight.
     * Taking the settings snapshot here lets onResume detect changes made on other screens.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("bigdx %s", "frag_folders onPause")
        isGettingDirs = false
        loadSettings()
        pauseAdapter()
    }

    /**
     * Fades the grid over 300 ms by alpha only, so it keeps its place in the layout and can still
     * receive touches while invisible.
     */
    fun setContentVisible(isVisible: Boolean) {
        rootView.findViewById<MyRecyclerView>(directories_grid).animate()
            .alpha(if (isVisible) 1f else 0f)
            .setDuration(300)
            .start()
    }

    fun pauseAdapter() {
        getDirectoryAdapter()?.pause()
    }

    /**
     * Compares each cached value with the current config and pushes only the changed ones into the
     * adapter. Setter calls are skipped when there is no adapter yet, because getDirectoryAdapter
     * returns null.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("bigdx %s", "frag_folders onResume")
        val config = ConfigProvider.getConfig(this)
        if (cachedSortOrder != config.isAnimateGifs) {
            getDirectoryAdapter()?.setShowFolderNames(config.isAnimateGifs)
        }

        if (cachedShowFileNames != config.isShowFolderPath) {
            getDirectoryAdapter()?.setShowFolderPath(config.isShowFolderPath)
        }

        if (cachedUseGrouping != config.isShowMediaCount) {
            getDirectoryAdapter()?.setHidePhotoCount(config.isShowMediaCount)
        }

        if (cachedShowHidden != config.isCropThumbnails) {
            getDirectoryAdapter()?.setShowThumbnailTitle(config.isCropThumbnails)
        }

        // Removing the adapter makes the next updateAdapter build a new one and run
        // updateLayoutStyle again. Resetting loadedInitialPhotos keeps the empty-state text hidden
        // until a full pass has completed.
        if (cachedUseDynamicSort != config.isScrollHorizontally) {
            loadedInitialPhotos = false
            rootView.findViewById<MyRecyclerView>(directories_grid).adapter = null
        }

        if (cachedTextColor != config.textPrimaryColor) {
            getDirectoryAdapter()?.setTextColor(config.textPrimaryColor)
        }

        // A primary color change also recolors the fast-scroller bubble, which other color changes
        // do not touch.
        if (cachedDirsPerRow != config.primaryColor) {
            getDirectoryAdapter()?.setPrimaryColor(config.primaryColor)
            getDirectoryAdapter()?.setAccentColors(
                config.accentIconColor, config.getTextColor(config.isPrimaryMaterialSet), config.getActionModeOverflowStyle()
            )
            rootView.findViewById<FastScroller>(directories_vertical_fastscroller)
                .updateBubbleColors()
        }

        if (cachedSecondaryColor != config.accentColor) {
            getDirectoryAdapter()?.setAccentColor(config.accentColor)
        }

        // When the theme base changes, every theme color is pushed, not only the one that changed.
        if (cachedFolderLayout != config.themeBase) {
            getDirectoryAdapter()?.setTextColor(config.textPrimaryColor)
            getDirectoryAdapter()?.setSecondaryTextColor(config.textSecondaryColor)
            getDirectoryAdapter()?.setAccentColor(config.accentColor)
            getDirectoryAdapter()?.setCardBackground(config.cardBackground)
            getDirectoryAdapter()?.setWindowBackground(config.windowBackground)
        }

        if (cachedCardStyle != config.cardViewStyle) {
            // The list is read before the adapter is removed, because getCurrentDirectories reads
            // the adapter and would return an empty list afterwards.
            val currentDirs = getCurrentDirectories()
            rootView.findViewById<MyRecyclerView>(directories_grid).adapter = null
            updateAdapter(currentDirs)
            // Returning early here skips the bubble setting, refreshFolders, menu invalidation and
            // the empty-text colors on this resume.
            return
        } else {
            rootView.findViewById<FastScroller>(directories_vertical_fastscroller)
                .updateBubbleColors()
        }

        rootView.findViewById<FastScroller>(directories_vertical_fastscroller)
            .allowBubbleDisplay = config.isShowInfoBubble

        // No folder fetch runs while MainActivity still has a password prompt pending.
        if (!MainActivity.mIsPasswordProtectionPending) {
            refreshFolders()
        }
        mainActivity.invalidateOptionsMenu()
        rootView.findViewById<MyTextView>(directories_empty_text_label)
            .setTextColor(config.textPrimaryColor)
        rootView.findViewById<MyTextView>(directories_empty_text)
            .setTextColor(config.accentColor)
    }

    /**
     * With hidden items temporarily shown, a refresh is scheduled after the delay. Otherwise every
     * pending refresh is cancelled.
     */
    override fun onStop() {
        super.onStop()
        if (ConfigProvider.getConfig(this).isTemporarilyShowHidden) {
            // five minutes
            handler.postDelayed(
                DirectoriesRefreshRunnable(this),
                300000L
            )
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // The cast requires the layout's root to be a ViewGroup.
        rootView = inflater.inflate(R.layout.fragment_folders, container, false) as ViewGroup

        // Tapping the empty-state text opens the media filter dialog, letting the user widen what
        // counts as media.
        rootView.findViewById<MyTextView>(directories_empty_text).setOnClickListener {
            showFilterDialog()
        }

        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MainActivity; any other host fails this cast with ClassCastException.
        mainActivity = (activity as MainActivity)
    }

    fun refresh() {
        Timber.d("bigdx %s", "frag_folders refresh")
        getDirectories()
    }

    /**
     * Clears the list on the UI thread, then starts CrashReportingRunnable on a new thread.
     */
    fun reload() {
        Timber.d("bigdx %s", "frag_folders reload")
        mainActivity.runOnUiThread(DirectoriesClearRunnable(this))

        Thread(CrashReportingRunnable(this)).start()
    }

    /**
     * The scroller is always vertical and is hidden when horizontal scrolling and grid view are
     * both on. setViews ties it to the grid, using DirectoriesFastScrollerCallback.
     */
    private fun setupFastScroller() {
        val allowHorizontalScroll = ConfigProvider.getConfig(this).isScrollHorizontally &&
                ConfigProvider.getConfig(this).viewTypeFolders == 1
        rootView.findViewById<FastScroller>(directories_vertical_fastscroller).isHorizontal = false
        rootView.findViewById<FastScroller>(directories_vertical_fastscroller).beGoneIf(allowHorizontalScroll)
        rootView.findViewById<FastScroller>(directories_vertical_fastscroller)
            .allowBubbleDisplay = ConfigProvider.getConfig(this).isShowInfoBubble
        rootView.findViewById<FastScroller>(directories_vertical_fastscroller).setViews(rootView.findViewById<MyRecyclerView>(directories_grid), DirectoriesFastScrollerCallback(this))
    }

    /**
     * Any configuration change, such as a rotation, runs a full reload rather than only a
     * relayout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        reload()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing first stops the items from being duplicated, because the menu is inflated again
        // on every prepare.
        menu.clear()
        mainActivity.menuInflater.inflate(R.menu.menu_folders, menu)

        menu.findItem(R.id.search).isVisible = true
        menu.findItem(R.id.refresh_media).isVisible = true
        menu.findItem(R.id.about_hidden).isVisible = false

        menu.findItem(R.id.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.sort).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // When AppConfig.shouldShowAlways returns true, create, filter and view type move into the
        // overflow menu (NEVER). Otherwise they stay on the bar.
        menu.findItem(R.id.create_new_folder).setShowAsAction(
            if (AppConfig.shouldShowAlways(mainActivity)) {
                MenuItem.SHOW_AS_ACTION_NEVER
            } else {
                MenuItem.SHOW_AS_ACTION_ALWAYS
            }
        )
        menu.findItem(R.id.filter).setShowAsAction(
            if (AppConfig.shouldShowAlways(mainActivity)) {
                MenuItem.SHOW_AS_ACTION_NEVER
            } else {
                MenuItem.SHOW_AS_ACTION_ALWAYS
            }
        )
        menu.findItem(R.id.change_view_type).setShowAsAction(
            if (AppConfig.shouldShowAlways(mainActivity)) {
                MenuItem.SHOW_AS_ACTION_NEVER
            } else {
                MenuItem.SHOW_AS_ACTION_ALWAYS
            }
        )
        menu.findItem(R.id.search).icon = ConfigProvider.getConfig(this).getIconDrawable(R.drawable.ic_search)
        menu.findItem(R.id.sort).icon = ConfigProvider.getConfig(this).getIconDrawable(R.drawable.ic_sort)
        menu.findItem(R.id.filter).icon = ConfigProvider.getConfig(this).getIconDrawable(R.drawable.ic_filter)
        menu.findItem(R.id.change_view_type).icon = ConfigProvider.getConfig(this).getIconDrawable(R.drawable.ic_view_type)
        menu.findItem(R.id.create_new_folder).icon = ConfigProvider.getConfig(this).getIconDrawable(R.drawable.ic_create_album)
    }

    /**
     * Handled items return true; any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sort -> showSortDialog()

            R.id.filter -> showFilterDialog()
            R.id.create_new_folder -> showCreateFolderDialog()
            R.id.refresh_media -> refreshMedia()
            R.id.change_view_type -> showViewTypeDialog()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun refreshMedia() {
        // Shows the snackbar on the first child of the content view. The !! throws if that view
        // has no child.
        val view = (mainActivity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
        view!!.showSnackbarRes(R.string.refreshing_media, 0, SnackbarNoOpCallback.INSTANCE)
        mainActivity.checkMediaUpdate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Taking the snapshot here gives the first onResume a baseline, so settings that are
        // unchanged cause no adapter updates.
        loadSettings()
    }

    /**
     * A view type of 1 gives the card grid; any other value, including 2 from the view type
     * dialog, gives the single-column list.
     */
    private fun updateLayoutStyle() {
        val viewType = ConfigProvider.getConfig(this).viewTypeFolders
        // 1 = grid, anything else = list
        if (viewType == 1) {
            setupCardLayout()
        } else {
            setupListLayout()
        }
    }

    /**
     * The column count comes from config for the current orientation. The old decoration is
     * removed before the new one is added so spacing does not stack. For example, the MODERN style
     * gives a spacing value of 25.
     */
    private fun setupCardLayout() {
        val layoutManager = rootView.findViewById<MyRecyclerView>(directories_grid).layoutManager as MyGridLayoutManager
        layoutManager.orientation = RecyclerView.VERTICAL
        val config = ConfigProvider.getConfig(this)
        layoutManager.spanCount = config.directoryColumnCountForOrientation
        rootView.findViewById<MyRecyclerView>(directories_grid).removeItemDecoration(itemDecoration)

        spanCount = if (CardViewStyle.fromValue(config.cardViewStyle) == CardViewStyle.ELEGANT) {
            10
        } else if (CardViewStyle.fromValue(config.cardViewStyle) == CardViewStyle.MODERN) {
            25
        } else {
            15
        }
        itemDecoration = GridSpacingItemDecoration(spanCount)
        rootView.findViewById<MyRecyclerView>(directories_grid).addItemDecoration(itemDecoration)
    }

    /**
     * A single column, with the list's spacing value fixed at 15. gridScrollListener is cleared
     * here, but an adapter that already exists keeps the listener it was given.
     */
    private fun setupListLayout() {
        val layoutManager = rootView.findViewById<MyRecyclerView>(directories_grid).layoutManager as MyGridLayoutManager
        layoutManager.spanCount = 1
        layoutManager.orientation = RecyclerView.VERTICAL
        gridScrollListener = null
        rootView.findViewById<MyRecyclerView>(directories_grid).removeItemDecoration(itemDecoration)
        spanCount = 15
        itemDecoration = GridSpacingItemDecoration(spanCount)
        rootView.findViewById<MyRecyclerView>(directories_grid).addItemDecoration(itemDecoration)
    }

    /**
     * Matches names by case-insensitive substring against the adapter's current list. Results are
     * sorted with DirectoryNameComparator(query) only when there are two or more.
     */
    fun searchFolders(query: String) {
        val searchResults = getCurrentDirectories().mapNotNull { directory ->
            if (directory.name.contains(query, true))
                directory
            else
                null
        }.toMutableList() as ArrayList<Directory>

        if (searchResults.size > 1)
            searchResults.sortWith(DirectoryNameComparator(query))

        // With no match, the label shows the search message and the grid is hidden. The separate
        // empty text is not changed.
        if (searchResults.isEmpty()) {
            rootView.findViewById<MyTextView>(directories_empty_text_label).beVisible()
            rootView.findViewById<TextView>(directories_empty_text_label).text =
                getString(R.string.no_media_with_search)
            rootView.findViewById<MyRecyclerView>(directories_grid).beGone()
        } else {
            rootView.findViewById<MyTextView>(directories_empty_text_label).beGone()
            rootView.findViewById<MyRecyclerView>(directories_grid).beVisible()
            updateAdapter(searchResults)
        }
    }

    /**
     * Returns the bubble text for the directory at index, using the current directory sort order.
     * It returns "" when there is no adapter or the index is out of range.
     */
    private fun getBubbleTextItem(index: Int): String {
        return getDirectoryAdapter()?.dirs?.getOrNull(index)
            ?.getBubbleText(ConfigProvider.getConfig(this).directorySortOrder) ?: ""
    }

    /**
     * For example, taps at 0 ms and 600 ms open only the first folder; a tap at 1200 ms opens it
     * again.
     */
    private fun itemClicked(path: String) {
        // ignore repeated taps within the debounce window
        val now = System.currentTimeMillis()
        if (now - lastClickTime < clickDebounceMillis) {
            return
        }
        lastClickTime = now

        val intent = Intent(mainActivity, MediaActivity::class.java)
        intent.putExtra("directory", path)
        handleIntent(intent)
    }

    /**
     * Picks one of three launches. A wallpaper request waits for a result under request code 1007.
     * Pick and add-media requests copy the caller's flags and close the main screen. Any other
     * request is a plain start.
     */
    private fun handleIntent(intent: Intent) {
        if (mainActivity.isSetWallpaperIntent()) {
            intent.putExtra("set_wallpaper_intent", true)
            startActivityForResult(intent, 1007)
        } else if (mainActivity.isPickIntent() || mainActivity.isActionAddMedia()) {
            intent.putExtra("get_image_intent", mainActivity.isPickImageIntent() || mainActivity.isGetImageIntent())
            intent.putExtra("get_video_intent", mainActivity.isPickVideoIntent() || mainActivity.isGetVideoIntent())
            intent.putExtra("get_any_intent", mainActivity.isGetAnyIntent())
            intent.putExtra("action_add_media", mainActivity.isActionAddMedia())
            intent.putExtra("path_add_media", mainActivity.startMediaUpdateTask())
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mainActivity.isAllowMultiple())
            // pass the picked result straight back to the caller
            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            // The forward-result flag only has effect when the launching activity was itself
            // started for a result, which is why mainActivity finishes right after.
            startActivity(intent)
            mainActivity.finish()
        } else {
            startActivity(intent)
        }
    }

    // the album set the wallpaper: the caller gets RESULT_OK and the main screen closes, as from the photos tab
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1007 && resultCode == Activity.RESULT_OK) {
            mainActivity.setResult(Activity.RESULT_OK)
            mainActivity.finish()
        }
    }

    /**
     * The first call builds the adapter and sets up the layout. Later calls only swap the data
     * through updateDirectories. Either way, the scroll callback and fast scroller are set up
     * again.
     */
    fun updateAdapter(dirs: ArrayList<Directory>) {
        val currentAdapter = rootView.findViewById<MyRecyclerView>(directories_grid).adapter

        if (currentAdapter == null) {
            createGridScrollListener()

            // clone() makes a shallow copy, so later adds and removes on the caller's list do not
            // reach the adapter, while the Directory objects are still shared.
            val adapter = DirectoryAdapter(
                mainActivity,
                dirs.clone() as ArrayList<Directory>,
                this,
                rootView.findViewById<MyRecyclerView>(directories_grid),
                false,
                rootView.findViewById<FastScroller>(directories_vertical_fastscroller),
                !mainActivity.isActionAddMedia(),
                false,
                { item, itemView -> DirectoryPathCallback(this).invoke(item, itemView) }
            )

            adapter.setScrollListener(gridScrollListener)
            rootView.findViewById<MyRecyclerView>(directories_grid).adapter = adapter

            // Runs after the adapter is attached, and only for a new adapter, because the layout
            // manager and item decoration are set up at that point.
            updateLayoutStyle()
        } else {
            (currentAdapter as DirectoryAdapter).updateDirectories(dirs)
        }

        getDirectoryAdapter()?.dirs?.let { attachScrollCallback(it) }
        setupFastScroller()
    }

    /**
     * Hands DirectoriesListUpdateAction and the list to the grid's onGlobalLayout extension
     * instead of running it now.
     */
    private fun attachScrollCallback(dirs: ArrayList<Directory>) {
        rootView.findViewById<MyRecyclerView>(directories_grid).onGlobalLayout(DirectoriesListUpdateAction(this, dirs))
    }

    /**
     * Used after a column change: the menu is rebuilt, every item is rebound, and the scroll
     * callback is attached again for the new layout.
     */
    private fun notifyAdapterChanged() {
        mainActivity.invalidateOptionsMenu()

        rootView.findViewById<MyRecyclerView>(directories_grid).adapter?.notifyDataSetChanged()

        getDirectoryAdapter()?.dirs?.let { attachScrollCallback(it) }
    }

    /**
     * Only grid view gets a scroll listener; list view sets it to null.
     */
    private fun createGridScrollListener() {
        if (ConfigProvider.getConfig(this).viewTypeFolders == 1) {
            val layoutManager = rootView.findViewById<MyRecyclerView>(directories_grid).layoutManager as MyGridLayoutManager
            gridScrollListener = DirectoriesScrollListener(this, layoutManager)
        } else {
            gridScrollListener = null
        }
    }

    /**
     * Opens album creation rooted at internal storage, without the show-hidden checkbox. The
     * result goes to CreateFolderLambda.
     */
    private fun showCreateFolderDialog() {
        val currentPath = AppConfig.getInternalStoragePath(mainActivity)
        val showHiddenMedia = ConfigProvider.getConfig(this).isHiddenMediaVisible

        AlbumCreateFragment(
            mainActivity,
            currentPath,
            canAddShowHiddenCheckbox = false,
            showHidden = showHiddenMedia,
            callback = { CreateFolderLambda(this).invoke(it) }
        )
    }

    private fun showSortDialog() {
        SortDialog(mainActivity, true, false, callback = { DirectoriesRefreshCallback(this).invoke(it) })
    }

    /**
     * Offers grid (1) and list (2), with the current viewTypeFolders value preselected.
     */
    private fun showViewTypeDialog() {
        val radioItems = arrayListOf(RadioItem(1, getString(R.string.grid)), RadioItem(2, getString(R.string.list)))
        RadioDialog(mainActivity, radioItems, ConfigProvider.getConfig(this).viewTypeFolders, R.string.dialog_view_type, callback = { DirectoriesSortListener(this).invoke(it) })
    }

    private fun showFilterDialog() {
        FilterDialog(mainActivity) { DirectoriesGridResetCallback(this).invoke(it) }
    }

    /**
     * Starts a fetch, then applies the layout for the current view type right away, without
     * waiting for results.
     */
    private fun refreshFolders() {
        getDirectories()
        updateLayoutStyle()
    }

    private fun getDirectories() {
        Timber.d("bigdx %s", "frag_folders getDirectories mIsGettingDirs:$isGettingDirs mLoadedInitialPhotos:$loadedInitialPhotos")
        // isDisableMediaScan suppresses exactly one fetch: this call clears it and returns, and
        // the next call goes ahead. The flag is also cleared when a fetch is already in progress.
        if (isGettingDirs || ConfigProvider.getConfig(this).isDisableMediaScan) {
            ConfigProvider.getConfig(this).isDisableMediaScan = false
            return
        }
        Timber.d("bigdx %s", "frag_folders getDirectories")

        // Setting the stop flag makes any pass still running end at its next folder.
        // processFetchedDirectories clears the flag again when the new results arrive.
        shouldStopFetching = true
        isGettingDirs = true

        AppConfig.fetchDirectories(mainActivity, false, false, mainActivity.getDirectoryDao3()) { DirectoriesUpdateCallback(this).invoke(it) }
    }

    /**
     * This mapping is the one onResume relies on: each cached field is compared against the config
     * value assigned here.
     */
    private fun loadSettings() {
        ConfigProvider.getConfig(this).apply {
            cachedSortOrder = isAnimateGifs
            cachedShowHidden = isCropThumbnails
            cachedUseDynamicSort = isScrollHorizontally
            cachedAllowBubbleDisplay = isShowInfoBubble
            cachedTextColor = textPrimaryColor
            cachedDirsPerRow = primaryColor
            cachedCardStyle = cardViewStyle
            cachedFolderLayout = themeBase
            cachedShowFileNames = isShowFolderPath
            cachedUseGrouping = isShowMediaCount
            cachedSecondaryColor = accentColor
        }
    }

    /**
     * For example, 3 columns become 4, and 4 is saved as the column count for the current
     * orientation before every item is rebound.
     */
    private fun increaseColumnCount() {
        val config = ConfigProvider.getConfig(this)
        val layoutManager = rootView.findViewById<MyRecyclerView>(directories_grid).layoutManager as MyGridLayoutManager
        layoutManager.spanCount = layoutManager.spanCount.plus(1)
        config.setDirectoryColumnsForOrientation(layoutManager.spanCount)
        notifyAdapterChanged()
    }

    /**
     * For example, 4 columns become 3, the new count is saved for the current orientation, and the
     * grid is rebound.
     */
    private fun decreaseColumnCount() {
        val config = ConfigProvider.getConfig(this)
        val layoutManager = rootView.findViewById<MyRecyclerView>(directories_grid).layoutManager as MyGridLayoutManager
        layoutManager.spanCount = layoutManager.spanCount.minus(1)
        config.setDirectoryColumnsForOrientation(layoutManager.spanCount)
        notifyAdapterChanged()
    }

    /**
     * Collects folders to drop: any folder other than favorites or the recycle bin that is
     * inaccessible or holds no supported media file. The temp folder is always kept. The matches
     * are removed from dirs, the list is republished, and each one is deleted from the directory
     * DAO by path.
     */
    private fun filterExcludedDirectories(dirs: ArrayList<Directory>) {
        val invalidDirectories = dirs.asSequence()
            .filterNot { it.areFavorites() || it.isRecycleBin }
            .filter { directory ->
                val isValidPath = FileUtils.isPathAccessible(
                    mainActivity,
                    directory.path
                )
                if (!isValidPath) {
                    return@filter true
                }

                if (directory.path == ConfigProvider.getConfig(this).tempFolderPath) {
                    return@filter false
                }

                // Paths beginning with "otg:/" are listed through getOtgEntries; all others
                // through File.list.
                val files = if (directory.path.startsWith("otg:/"))
                    AppConfig.getOtgEntries(mainActivity, directory.path)
                else
                    File(directory.path).list()?.toList()

                // A null listing gives null != true, which is true, so an unreadable folder counts
                // as invalid just like one without media.
                files?.any { PathUtils.isSupportedMedia(it) } != true
            }
            .toMutableList()

        // The favorites entry is dropped when getAllFolderPaths is empty.
        if (AppConfig.getAllFolderPaths(mainActivity).isEmpty()) {
            dirs.firstOrNull { it.areFavorites() }?.let(invalidDirectories::add)
        }
        if (ConfigProvider.getConfig(this).isUseRecycleBin) {
            // The recycle-bin entry is dropped when the directory DAO's getAll returns nothing.
            val recycleBin = dirs.firstOrNull { it.path == "recycle_bin" }
            if (recycleBin != null && AppConfig.getDatabase(mainActivity).getDirectoryDao()
                    .getAll().isEmpty()
            ) {
                invalidDirectories.add(recycleBin)
            }
        }
        if (invalidDirectories.isNotEmpty()) {
            dirs.removeAll(invalidDirectories)
            publishDirectories(dirs)

            invalidDirectories.forEach { currentValue ->
                mainActivity.getDirectoryDao3().deleteByPath(currentValue.path)
            }
        }
    }

    private fun processFetchedDirectories(dirs: ArrayList<Directory>) {
        Timber.d("bigdx %s", "frag_folders gotDirectories + " + dirs.size)

        // Clearing both flags first lets a new getDirectories start, and lets a later fetch stop
        // this pass.
        isGettingDirs = false
        shouldStopFetching = false

        // With hidden media off, favorites is removed when its thumbnail's file name starts with a
        // dot.
        if (!ConfigProvider.getConfig(this).isHiddenMediaVisible) {
            val favorites = dirs.firstOrNull { it.areFavorites() }
            if (favorites != null) {
                val folderName = PathUtils.getFilename(favorites.tmb)
                if (folderName.startsWith('.')) {
                    dirs.remove(favorites)
                }
            }
        }

        val visibleFilteredDirectories = AppConfig.removeHiddenDirectories(mainActivity, dirs)
        var hasNoMedia = visibleFilteredDirectories.isEmpty()

        // When adding media, the folder returned by startMediaUpdateTask is left out of the list.
        if (mainActivity.isActionAddMedia()) {
            val currentDir = dirs.find { it.path == mainActivity.startMediaUpdateTask() }
            if (currentDir != null) visibleFilteredDirectories.remove(currentDir)
        }

        mainActivity.runOnUiThread(DirectoriesFastScrollTask(this, visibleFilteredDirectories))

        val media = MediaScanner(mainActivity)
        val albumCovers = ConfigProvider.getConfig(this).albumCoverList
        val deletedFolders = ConfigProvider.getConfig(this).deletedFolders
        val includedFolders = ConfigProvider.getConfig(this).includedFolders
        // ignoreFileCase is true when bit 0x400 of directorySortOrder is clear, and descending is
        // true when bit 2 is set. For example, an order of 0x402 gives ignoreFileCase false and
        // descending true.
        val ignoreFileCase = (ConfigProvider.getConfig(this).directorySortOrder and 0x400) == 0
        val isSortingDescending = (ConfigProvider.getConfig(this).directorySortOrder and 2) != 0
        val blockedPaths = AppConfig.getAllFolderPaths(mainActivity)
        val tempFolderPath = ConfigProvider.getConfig(this).tempFolderPath
        // Empty folders are only collected during the loop and removed afterwards, since removing
        // from the list while iterating it would throw ConcurrentModificationException.
        val pathsToRemove = ArrayList<String>()

        // First pass: refresh the directories that are already listed
        try {
            for (dir in visibleFilteredDirectories) {
                if (shouldStopFetching) {
                    Timber.d("bigdx %s", "frag_folders mShouldStopFetching: $shouldStopFetching")
                    // Returning here skips the later steps, so loadedInitialPhotos stays false and
                    // no final list is posted.
                    return
                }

                if (deletedFolders.contains(dir.path)) {
                    continue
                }

                val curMedia = media.scanPath(dir.path, false, false, isSortingDescending, blockedPaths)
                // An empty folder is marked for removal unless it is the temp folder, which stays
                // listed even with no media.
                if (curMedia.isEmpty()) {
                    if (dir.path != tempFolderPath) {
                        Timber.d("bigdx %s", "frag_folders dirPathsToRemove: ${dir.path}")
                        pathsToRemove.add(dir.path)
                    }
                    continue
                }

                val newDir = mainActivity.buildDirectory(
                    dir.path,
                    curMedia,
                    albumCovers,
                    includedFolders,
                    ignoreFileCase
                )

                // A rebuilt directory equal to the listed one needs no publish, database write or
                // broadcast.
                if (dir == newDir) {
                    continue
                }

                dir.tmb = newDir.tmb
                dir.name = newDir.name
                dir.mediaCnt = newDir.mediaCnt
                dir.modified = newDir.modified
                dir.taken = newDir.taken
                dir.size = newDir.size
                dir.types = newDir.types

                // The whole list is republished after every changed folder, so the UI updates
                // while the pass is still running.
                publishDirectories(visibleFilteredDirectories)
                AppConfig.updateDirectory(mainActivity, dir)
                if (!dir.isRecycleBin) {
                    Timber.d("bigdx %s", "frag_folders gotDirectories updateDBDirectory:" + dir.path)
                    Timber.d("bigdx %s", "frag_folders gotDirectories mediumDao.insertAll size:" + curMedia.size)
                    mainActivity.getMediumDao().insertAll(curMedia)
                    // In this pass a broadcast depends only on isFirstRunDestroy; in the second
                    // pass it also needs loadedInitialPhotos.
                    if (curMedia.isNotEmpty() && !ConfigProvider.getConfig(this).isFirstRunDestroy) {
                        AppConfig.getLocalBroadcastManager(mainActivity)
                            .sendBroadcast(Intent().setAction("data_changed"))

                        Timber.d("bigdx %s", "frag_folders gotDirectories mediumDao.insertAll LocalBroadcastManager sendBroadcast")
                    }
                }

                AppConfig.fetchDirectory(mainActivity, dir.path, false, false, FolderMediaDeleteCallback(this, curMedia))
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }

        // Remove entries whose folder paths are in pathsToRemove
        if (pathsToRemove.isNotEmpty()) {
            val dirsToRemove = ArrayList<Directory>()

            for (dir in visibleFilteredDirectories) {
                if (pathsToRemove.contains(dir.path)) {
                    dirsToRemove.add(dir)

                    Timber.d("bigdx %s", "frag_folders dirsToRemove: ${dir.path}")
                    // Media rows for each removed folder are deleted by path, along with the
                    // folder's list entry.
                    AppConfig.getDatabase(mainActivity).getMediumDao().deleteByPath(dir.path)
                }
            }

            visibleFilteredDirectories.removeAll(dirsToRemove)
            publishDirectories(visibleFilteredDirectories)
        }

        // Second pass: scan the folders that are not listed yet
        val foldersToScan = media.getAllPaths()
        foldersToScan.remove("favorites")
        foldersToScan.remove("recycle_bin")

        if (mainActivity.isActionAddMedia()) {
            foldersToScan.remove(mainActivity.startMediaUpdateTask())
        }

        val deletedFoldersToScan = ConfigProvider.getConfig(this).deletedFolders
        foldersToScan.removeAll { deletedFoldersToScan.contains(it) }

        for (dir in visibleFilteredDirectories) {
            foldersToScan.remove(dir.path)
        }
        // Keeps the first folder for each directory key. For example, two paths that share a key
        // lead to only the first one being scanned.
        val filteredPaths = HashSet<String>()
        val filteredFoldersToScan = ArrayList<String>()
        for (folder in foldersToScan) {
            val path = PathUtils.getDirectoryKey(folder)
            if (filteredPaths.add(path)) {
                filteredFoldersToScan.add(folder)
            }
        }

        Timber.d("bigdx %s", "frag_folders check remaining size:" + filteredFoldersToScan.size)
        for (folder in filteredFoldersToScan) {
            if (shouldStopFetching) {
                Timber.d("bigdx %s", "frag_folders mShouldStopFetching: $shouldStopFetching")
                return
            }

            val currentMedia = media.scanPath(folder, false, false, isSortingDescending, blockedPaths)
            if (currentMedia.isEmpty()) continue
            // The first folder with media found while the list was empty triggers
            // DirectoriesLayoutUpdater once on the UI thread.
            if (hasNoMedia) {
                mainActivity.runOnUiThread(DirectoriesLayoutUpdater(this))
                hasNoMedia = false
            }

            val newDir = mainActivity.buildDirectory(
                folder,
                currentMedia,
                albumCovers,
                includedFolders,
                ignoreFileCase
            )

            // Each new folder is shown and stored before its media rows are inserted. The recycle
            // bin gets a directory row but no media rows.
            visibleFilteredDirectories.add(newDir)
            publishDirectories(visibleFilteredDirectories)
            mainActivity.getDirectoryDao3().insert(newDir)

            if (folder != "recycle_bin") {
                Timber.d("bigdx %s", "frag_folders gotDirectories foldersToScan mediumDao.insertAll dir:" + newDir.path + " size:" + currentMedia.size)
                mainActivity.getMediumDao().insertAll(currentMedia)
                if (loadedInitialPhotos) {
                    val broadcastManager = LocalBroadcastManager.getInstance(mainActivity)
                    if (currentMedia.isNotEmpty() && !ConfigProvider.getConfig(this).isFirstRunDestroy) {
                        broadcastManager.sendBroadcast(Intent().setAction("data_changed"))
                        Timber.d("bigdx %s", "frag_folders gotDirectories mediumDao.insertAll LocalBroadcastManager sendBroadcast")
                    }
                }
            }
        }

        // Reached only when neither loop returned early.
        loadedInitialPhotos = true

        mainActivity.runOnUiThread(ListUpdateRunnable(this, visibleFilteredDirectories))
        // The final list is posted before pruning. filterExcludedDirectories then republishes if
        // it removes anything.
        filterExcludedDirectories(visibleFilteredDirectories)

        // The cast throws if everShownFolders2 is not a HashSet. If saving fails, the stored set
        // is reset to empty.
        val everShownFolders = ConfigProvider.getConfig(this).everShownFolders2 as HashSet<String>
        visibleFilteredDirectories.forEach {
            everShownFolders.add(it.path)
        }

        try {
            ConfigProvider.getConfig(this).everShownFolders = everShownFolders
        } catch (e: Exception) {
            Crashlytics.logException(e)
            ConfigProvider.getConfig(this).everShownFolders = HashSet()
        }

        // More than 100 folders triggers the pass that excludes crowded app-data folders.
        if (visibleFilteredDirectories.size > 100) {
            Timber.d("bigdx %s", "frag_folders dirs.size > 100")
            excludeSpamFolders()
        }
    }

    /**
     * Hides hidden folders and keeps only the first folder for each directory key. The resulting
     * list is then posted to the UI thread inside an ObjectRef.
     */
    private fun publishDirectories(visibleFilteredDirectories: ArrayList<Directory>) {
        val filtered = AppConfig.removeHiddenDirectories(mainActivity, visibleFilteredDirectories)

        val seen = HashSet<String>()
        val deduped = ArrayList<Directory>()
        for (dir in filtered) {
            val key = PathUtils.getDirectoryKey(dir.path)
            if (seen.add(key)) {
                deduped.add(dir)
            }
        }

        mainActivity.runOnUiThread(DirectoriesAdapterRefreshRunnable(this, kotlin.jvm.internal.Ref.ObjectRef<Any>().apply { element = deduped }))
    }

    /**
     * Returns a new empty list when there is no adapter, so callers never receive null.
     */
    private fun getCurrentDirectories() = (getDirectoryAdapter()?.dirs ?: ArrayList())

    /**
     * The content height is the number of rows times the height of item 0, and it is 0 when that
     * item is not laid out. For example, 10 folders in 3 columns give (9) / 3 + 1 = 4 rows; 0
     * folders give (-1) / 3 = 0, so 1 row.
     */
    private fun updateFastScroller(dirs: ArrayList<Directory>) {
        val layoutManager = rootView.findViewById<MyRecyclerView>(directories_grid).layoutManager as MyGridLayoutManager
        val reducedSize = layoutManager.findViewByPosition(0)?.height ?: 0

        val rows = (dirs.size - 1) / layoutManager.spanCount + 1
        val viewsHeight = rows * reducedSize

        rootView.findViewById<FastScroller>(directories_vertical_fastscroller)
            .contentHeight = viewsHeight

        rootView.findViewById<FastScroller>(directories_vertical_fastscroller)
            .scrollToY = rootView.findViewById<MyRecyclerView>(directories_grid)
            .computeVerticalScrollOffset()
    }

    fun bindDirectories(dirs: ArrayList<Directory>) = updateEmptyViews(dirs)

    /**
     * The empty-state views appear only after a full pass has completed with no folders, and the
     * grid is visible exactly when the label is gone.
     */
    private fun updateEmptyViews(dirs: ArrayList<Directory>) {
        rootView.findViewById<MyTextView>(directories_empty_text_label)
            .beVisibleIf(dirs.isEmpty() && loadedInitialPhotos)

        rootView.findViewById<MyTextView>(directories_empty_text)
            .beVisibleIf(dirs.isEmpty() && loadedInitialPhotos)
        rootView.findViewById<MyRecyclerView>(directories_grid)
            .beVisibleIf(rootView.findViewById<MyTextView>(directories_empty_text_label).isGone())
    }

    /**
     * The as? cast yields null when the grid has no adapter or an adapter of another type.
     */
    private fun getDirectoryAdapter() =
        rootView.findViewById<MyRecyclerView>(directories_grid).adapter as? DirectoryAdapter

    /**
     * Builds every path prefix of each folder relative to internal storage. A prefix becomes a
     * candidate when more than 50 folders start with it and it begins with /Android/data, ignoring
     * case. Each remaining candidate that exists on disk is added as an excluded folder.
     */
    private fun excludeSpamFolders() {
        try {
            val internalPath = AppConfig.getInternalStoragePath(mainActivity)
            val scrollPath = ArrayList<String>()
            val scrollPathsWithCount = ArrayList<String>()

            // paths relative to the internal storage
            val folderNames = getCurrentDirectories().map { it.path.removePrefix(internalPath) }.toMutableList()

            for (folderName in folderNames) {
                // Paths keep their leading slash after the prefix is removed. For example,
                // "/Android/data/x/cache" gives the prefixes "/", "/Android/", "/Android/data/",
                // "/Android/data/x/" and so on.
                val parts = folderName.split("/")
                var scrollParts = ""
                for (i in parts.indices) {
                    scrollParts += "${parts[i]}/"
                    if (!scrollPath.contains(scrollParts)) {
                        val count = folderNames.count { it.startsWith(scrollParts) }
                        if (count > 50 && scrollParts.startsWith("/Android/data", true)) {
                            scrollPathsWithCount.add(scrollParts)
                        }
                    }

                    scrollPath.add(scrollParts)
                }
            }

            // Keep only the deepest candidates, never the root
            val top = mutableListOf<String>()
            // Candidates that have a deeper candidate under them are dropped, and so is "/". For
            // example, with both "/Android/data/" and "/Android/data/x/" over 50, only
            // "/Android/data/x/" is excluded.
            for (folder in scrollPathsWithCount) {
                val inList = scrollPathsWithCount.find {
                    it != folder && it.startsWith(folder)
                }

                if (inList != null || folder == "/") {
                    top.add(folder)
                }
            }
            scrollPathsWithCount.removeAll(top)

            for (folder in scrollPathsWithCount) {
                val path = File("$internalPath/$folder")
                if (path.exists()) {
                    Timber.d("bigdx %s", "frag_folders excludeSpamFolders addExcludedFolder: " + path.absolutePath)
                    ConfigProvider.getConfig(this).addExcludedFolder(path.absolutePath)
                }
            }
        } catch (e: Exception) {
        }
    }
}
