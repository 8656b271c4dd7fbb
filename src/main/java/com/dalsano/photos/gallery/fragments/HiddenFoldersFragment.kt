/*
 * Shows the user's hidden folders in a grid or list, hides them behind a cover overlay and a
 * password prompt, and keeps the shown list in step with disk and the gallery database. A load
 * starts in loadDirectoriesAsync, which gets cached directories from MainActivity and passes them
 * to gotDirectories. That method shows the cached list at once, then rescans each folder and looks
 * for hidden folders not yet listed, sending each change through postDirectories to
 * loadDirectoriesList on the UI thread. The mIsLoading and mStopLoading flags and a generation
 * counter keep overlapping loads apart. onResume compares snapshots taken by loadConfig with the
 * current config and pushes only the changed values to the adapter.
 */
package com.dalsano.photos.gallery.fragments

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
import com.crashlytics.android.Crashlytics
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.MainActivity
import com.dalsano.photos.gallery.activities.MediaActivity
import com.dalsano.photos.gallery.adapters.DirectoryAdapter
import com.dalsano.photos.gallery.database.DirectoryDao
import com.dalsano.photos.gallery.database.DirectoryFetchListener
import com.dalsano.photos.gallery.dialogs.AlbumCreateFragment
import com.dalsano.photos.gallery.dialogs.FilterDialog
import com.dalsano.photos.gallery.dialogs.MessageDialog
import com.dalsano.photos.gallery.dialogs.RadioDialog
import com.dalsano.photos.gallery.dialogs.SortDialog
import com.dalsano.photos.gallery.extensions.beGone
import com.dalsano.photos.gallery.extensions.beGoneIf
import com.dalsano.photos.gallery.extensions.beVisible
import com.dalsano.photos.gallery.extensions.beVisibleIf
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.galleryDB
import com.dalsano.photos.gallery.extensions.getCachedDirectories
import com.dalsano.photos.gallery.extensions.getCachedMedia
import com.dalsano.photos.gallery.extensions.getDistinctPath
import com.dalsano.photos.gallery.extensions.getDoesFilePathExist
import com.dalsano.photos.gallery.extensions.getFavoritePaths
import com.dalsano.photos.gallery.extensions.getFilenameFromPath
import com.dalsano.photos.gallery.extensions.getOTGFolderChildrenNames
import com.dalsano.photos.gallery.extensions.getSortedDirectories
import com.dalsano.photos.gallery.extensions.handleHiddenFolderPasswordProtection
import com.dalsano.photos.gallery.extensions.internalStoragePath
import com.dalsano.photos.gallery.extensions.isGone
import com.dalsano.photos.gallery.extensions.isMediaFile
import com.dalsano.photos.gallery.extensions.isPortrait
import com.dalsano.photos.gallery.extensions.onGlobalLayout
import com.dalsano.photos.gallery.extensions.updateDBDirectory
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.CardViewStyle
import com.dalsano.photos.gallery.models.Directory
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.RadioItem
import com.dalsano.photos.gallery.views.GridSpacingItemDecoration
import com.dalsano.photos.gallery.views.MyGridLayoutManager
import com.dalsano.photos.gallery.views.MyRecyclerView
import kotlinx.android.synthetic.main.fragment_hidden_folders.view.*
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger

/**
 * The DirectoryFetchListener overrides below (deleteFolders, onDirectoriesFetched,
 * loadDirectories, exportDirectories) are the calls the adapter and fetch code make back into this
 * fragment.
 */
class HiddenFoldersFragment : Fragment(), DirectoryFetchListener {

    // What the Java helpers call on a fragment.
    companion object {
        @JvmStatic fun getMainActivity(f: HiddenFoldersFragment) = f.mainActivity
        @JvmStatic fun getAdapter(f: HiddenFoldersFragment) = f.getDirectoriesAdapter()
        @JvmStatic fun getDirectories(f: HiddenFoldersFragment) = f.getCurrentDirectories()
        @JvmStatic fun bubbleTextAt(f: HiddenFoldersFragment, index: Int) = f.getBubbleTextItem(index)
        @JvmStatic fun increaseColumns(f: HiddenFoldersFragment) = f.increaseSpanCount()
        @JvmStatic fun decreaseColumns(f: HiddenFoldersFragment) = f.decreaseSpanCount()
        /**
         * gatherDirectories and setDirectories are the same entry: both run the full
         * cache-then-rescan pass in gotDirectories, so both write to the database and post to the
         * UI thread.
         */
        @JvmStatic fun gatherDirectories(f: HiddenFoldersFragment, dirs: ArrayList<Directory>) = f.gotDirectories(dirs)
        @JvmStatic fun setDirectories(f: HiddenFoldersFragment, dirs: ArrayList<Directory>) = f.gotDirectories(dirs)
        @JvmStatic fun loadDirectories(f: HiddenFoldersFragment) = f.loadDirectoriesAsync()
        /**
         * Unlike the one-argument overload, this shows the given list as it is, with no rescan and
         * no database writes.
         */
        @JvmStatic fun loadDirectories(f: HiddenFoldersFragment, dirs: ArrayList<Directory>) = f.loadDirectoriesList(dirs)
        @JvmStatic fun showDirectories(f: HiddenFoldersFragment, dirs: ArrayList<Directory>) = f.loadDirectoriesList(dirs)
        @JvmStatic fun updateAdapter(f: HiddenFoldersFragment, dirs: ArrayList<Directory>) = f.loadDirectoriesList(dirs)
        @JvmStatic fun openFilter(f: HiddenFoldersFragment) = f.showFilterDialog()
        @JvmStatic fun openFolder(f: HiddenFoldersFragment, path: String) = f.openFolderScreen(path)
        /**
         * Setting true makes a running gotDirectories pass return at its next per-folder check;
         * the next gotDirectories call clears it again.
         */
        @JvmStatic fun setStopLoading(f: HiddenFoldersFragment, stop: Boolean) { f.mStopLoading = stop }
        @JvmStatic fun updateLayoutStyle(f: HiddenFoldersFragment) = f.updateLayout()
    }

    /**
     * Set in onCreateView; lateinit, so any method here that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: ViewGroup

    fun showEmptyState(dirs: ArrayList<Directory>) = updateEmptyText(dirs)

    fun updateAdapter(dirs: ArrayList<Directory>) = loadDirectoriesList(dirs)
    /**
     * Set by loadDirectoriesAsync and cleared when gotDirectories starts or the fragment pauses;
     * while true, new load requests are ignored.
     */
    private var mIsLoading = false
    private var mStopLoading = false
    /**
     * Only after a full scan has finished does this become true, so the empty label never appears
     * while cached data could still be replaced by a scan that finds folders.
     */
    private var isEmpty = false
    /**
     * Snapshot fields from here on are filled by loadConfig and compared with config in onResume
     * to find which settings changed in between.
     */
    private var showDetails = false
    private var cardStyle = 0
    private var columnCount = 0
    private var spacing = 0
    private var backgroundColor = 0

    private var primaryColor = 0
    private var scrollListener: MyRecyclerView.AdapterScrollListener? = null
    private lateinit var mainActivity: MainActivity

    /**
     * Request code passed with every folder screen opened from here.
     */
    private val REQUEST_VIEW_DIR = 2

    private var searchQuery = ""

    private var handler = Handler()

    /**
     * True from openFolderScreen until the next onStart, so coming back from an opened folder does
     * not cover the list or ask for the password again.
     */
    private var isAwaitingResult = false

    /**
     * Records that onPause covered the list, so onResume knows it must prompt; onStart clears it
     * because onStart prompts on its own.
     */
    private var isCoveredOnPause = false

    /**
     * The full, unfiltered list from the latest load; searches filter this rather than the
     * adapter's list, which a search replaces with its results.
     */
    private var allDirectories = ArrayList<Directory>()

    /**
     * Bumped by each gotDirectories call; a scan loop returns as soon as the value differs from
     * the one it started with, so only the newest pass keeps writing.
     */
    private val scanGeneration = AtomicInteger()

    // Settings
    private var animateGifs = true
    private var showMediaCount = true
    private var fastScrollerEnabled = true
    private var allowBubble = true
    private var isAllowGridLayout = true

    private var cardPadding = 15
    /**
     * Kept as a field so setupGridLayout can remove this exact decoration before adding a new one;
     * without that, the spacing would add up on each relayout.
     */
    private var itemDecoration = GridSpacingItemDecoration(cardPadding)


    private fun updateFastScroller() {
        // The vertical scroller is hidden only when horizontal scrolling is set and the folders
        // are shown as a grid (view type 1).
        val useBubble = config.scrollHorizontally && config.viewTypeFolders == 1
        view.directories_vertical_fastscroller.setHorizontal(false)
        view.directories_vertical_fastscroller.beGoneIf(useBubble)
        view.directories_vertical_fastscroller.setAllowBubbleDisplay(config.showInfoBubble)
        // The callback gets the scroll position index and turns it into bubble text; an index past
        // the list end yields an empty string.
        view.directories_vertical_fastscroller.setViews(view.directories_grid) {
            view.directories_vertical_fastscroller.updateBubbleText(getBubbleTextItem(it))
        }
    }

    private fun showFilterDialog() {
        FilterDialog(mainActivity) {
            // Clearing the adapter makes the next loadDirectoriesList build a fresh adapter, so
            // filtered results do not reuse the old one.
            view.directories_grid.adapter = null
            loadDirectoriesAsync()
        }
    }

    private fun showSortDialog() {
        SortDialog(mainActivity,
            true,
            false,
            showCustomMessage = true,
            callback = {
                view.directories_grid.adapter = null
                loadDirectoriesAsync()
            }
        )
    }

    /**
     * Runs from onCreate and onPause, so the snapshots hold the values the settings had when the
     * user left; onResume then reacts only to changes made while away.
     */
    private fun loadConfig() {
        fastScrollerEnabled = config.fastScrollerEnabled
        animateGifs = config.animateGifs
        allowBubble = config.scrollHorizontally
        isAllowGridLayout = config.showInfoBubble
        columnCount = config.textColor
        spacing = config.spacing
        cardStyle = config.cardViewStyle
        backgroundColor = config.themeId
        showDetails = config.showFolderDetails
        showMediaCount = config.showMediaCount
        primaryColor = config.primaryColor
    }

    /**
     * The reload runs before relayout; both read config, so they follow the latest settings.
     */
    private fun refreshAll() {
        loadDirectoriesAsync()
        updateLayout()
    }

    fun getRootView(): ViewGroup {
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending auto-lock post from onStop, so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag lets the load in the next onResume start even if this one never
        // reached gotDirectories.
        mIsLoading = false

        loadConfig()
        // Ends any open selection mode before the fragment goes to the background.
        resetAdapter()


        // Covers the list whenever protection is on and the user is not just opening a folder, so
        // the task switcher and the return show no folder names.
        if (!isAwaitingResult && config.hiddenProtectionEnabled) {
            view.hidden_overlay.beVisible()
            view.hidden_overlay.setBackgroundColor(config.backgroundColor)
            isCoveredOnPause = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a cover laid by onPause is handled here; after a stop and start, onStart has
        // already cleared this flag and prompted.
        if (isCoveredOnPause) {
            isCoveredOnPause = false
            if (config.hiddenPasswordEnabled) {
                mainActivity.handleHiddenFolderPasswordProtection { view.hidden_overlay.beGone() }
            }
        }
        view.fragment_placeholder.setBackgroundColor(config.backgroundColor)

        // Each block below pushes one changed setting into the live adapter instead of rebuilding
        // it; with no adapter yet, the safe calls do nothing.
        if (fastScrollerEnabled != config.fastScrollerEnabled) {
            getDirectoriesAdapter()?.updateFastScrollerEnabled(config.fastScrollerEnabled)
        }

        if (showDetails != config.showFolderDetails) {
            getDirectoriesAdapter()?.updateShowDetails(config.showFolderDetails)
        }

        if (showMediaCount != config.showMediaCount) {
            getDirectoriesAdapter()?.updateShowMediaCount(config.showMediaCount)
        }

        if (animateGifs != config.animateGifs) {
            getDirectoriesAdapter()?.updateAnimateGifs(config.animateGifs)
        }

        // This setting cannot be patched into the adapter, so the adapter is dropped and the next
        // load builds a new one; isEmpty is reset so the empty label waits for a full scan again.
        if (allowBubble != config.scrollHorizontally) {
            isEmpty = false
            view.directories_grid.adapter = null
        }


        if (columnCount != config.textColor) {
            getDirectoriesAdapter()?.updateTextColor(config.textColor)

        }

        if (spacing != config.spacing) {
            getDirectoriesAdapter()?.updateSpacing(config.spacing)
            // Card sizes depend on the spacing level, so they are recomputed together, and the
            // scroller is refreshed because row heights change.
            getDirectoriesAdapter()?.updateCardDimensions(
                config.cardMargin,
                config.getSpacingSize(config.spacingLevel),
                config.cardElevation
            )
            view.directories_vertical_fastscroller.refresh()

        }

        if (primaryColor != config.primaryColor) {
            getDirectoriesAdapter()?.updatePrimaryColor(config.primaryColor)

        }

        // A theme change updates every color the adapter draws with, not only the one that
        // changed.
        if (backgroundColor != config.themeId) {
            getDirectoriesAdapter()?.updateTextColor(config.textColor)
            getDirectoriesAdapter()?.updateSecondaryTextColor(config.secondaryTextColor)

            getDirectoriesAdapter()?.updatePrimaryColor(config.primaryColor)
            getDirectoriesAdapter()?.updateAccentColor(config.accentColor)

            getDirectoriesAdapter()?.updateBackgroundColor(config.backgroundColor)

        }

        if (cardStyle != config.cardViewStyle) {
            updateLayout()
            // The list must be read before the adapter is cleared, because getCurrentDirectories
            // reads it from the adapter and would then return an empty list.
            val std = getCurrentDirectories()
            view.directories_grid.adapter = null
            loadDirectoriesList(std)
        }
        view.directories_vertical_fastscroller.updateBubbleColors()
        view.directories_vertical_fastscroller.setAllowBubbleDisplay(config.showInfoBubble)
        // MainActivity.skipRefresh lets the activity suppress the reload and relayout on this
        // resume; the color and menu updates still run.
        if (!MainActivity.skipRefresh) refreshAll()
        mainActivity.invalidateOptionsMenu()
        view.directories_empty_text_label.setTextColor(config.textColor)
        view.directories_empty_text.setTextColor(config.primaryColor)

    }

    override fun onStart() {
        super.onStart()
        isCoveredOnPause = false

        // Covers the list and prompts on each start unless a folder screen opened from here is
        // returning. With protection on and the password off, the cover stays up.
        if (!isAwaitingResult && config.hiddenProtectionEnabled) {
            view.hidden_overlay.beVisible()
            view.hidden_overlay.setBackgroundColor(config.backgroundColor)

            if (config.hiddenPasswordEnabled) {
                mainActivity.handleHiddenFolderPasswordProtection { view.hidden_overlay.beGone() }
            }
        }
        // The lock check above runs only while no result is awaited. openFolderScreen sets the
        // flag, so returning from it doesn't lock or prompt again. The first start, from the
        // drawer, covers the list and asks.
        isAwaitingResult = false
        // Cancels an auto-lock that onStop scheduled, so coming back within the delay leaves the
        // list unlocked.
        handler.removeCallbacksAndMessages(null)

    }

    override fun onStop() {
        super.onStop()
        if (config.autoLockEnabled)
            // Lays the cover again after 300000 ms (five minutes) in the background; onStart
            // cancels it if the user returns sooner.
            handler.postDelayed({ view.hidden_overlay.beVisible() }, 300000L)
        else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        this.view =
            inflater.inflate(com.dalsano.photos.gallery.R.layout.fragment_hidden_folders, container, false) as ViewGroup

        // Tapping the empty-state text opens the filter dialog, since a filter may be what hides
        // every folder.
        view.directories_empty_text.setOnClickListener { showFilterDialog() }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MainActivity; the plain cast throws ClassCastException for any other
        // activity.
        mainActivity = activity as MainActivity
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The menu is cleared and inflated again each time, so every invalidateOptionsMenu call
        // rebuilds it from current config and orientation.
        menu.clear()
        mainActivity.menuInflater.inflate(R.menu.menu_hidden, menu)
        menu.findItem(R.id.search).isVisible = true
        menu.findItem(R.id.hidden_about_hidden).isVisible = true
        menu.findItem(R.id.hidden_create_new_folder).isVisible = false

        menu.findItem(R.id.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.hidden_sort).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val changeViewTypeIcon = menu.findItem(R.id.hidden_change_view_type)
        // In portrait the view-type and filter actions go to the overflow; in landscape they show
        // in the toolbar.
        changeViewTypeIcon.setShowAsAction(if (mainActivity.isPortrait()) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.findItem(R.id.hidden_filter).setShowAsAction(if (mainActivity.isPortrait()) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)

        val searchIcon = menu.findItem(R.id.search)
        searchIcon.setIcon(config.getTintedDrawable(R.drawable.ic_search))

        val sortIcon = menu.findItem(R.id.hidden_sort)
        sortIcon.setIcon(config.getTintedDrawable(R.drawable.ic_sort))

        val filterIcon = menu.findItem(R.id.hidden_filter)
        filterIcon.setIcon(config.getTintedDrawable(R.drawable.ic_filter))

        val layoutIcon = menu.findItem(R.id.hidden_change_view_type)
        layoutIcon.setIcon(config.getTintedDrawable(R.drawable.ic_view_type))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true; unknown ones go to the superclass so the activity can handle
        // them.
        when (item.itemId) {
            R.id.hidden_sort -> showSortDialog()
            R.id.hidden_create_new_folder -> showCreateFolderDialog()
            R.id.hidden_filter -> showFilterDialog()
            R.id.hidden_change_view_type -> showViewTypeDialog()
            R.id.hidden_about_hidden-> showAboutHidden()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment would get no onPrepareOptionsMenu or onOptionsItemSelected
        // calls.
        setHasOptionsMenu(true)
        loadConfig()
    }


    fun searchDirectories(query: String) {
        val directories = ArrayList<Directory>()
        // Falls back to the adapter's list before the first load has filled allDirectories; the
        // match on the name ignores case.
        for (dir in if (allDirectories.isEmpty()) getCurrentDirectories() else allDirectories) {
            if (dir.name.contains(query, true)) {
                directories.add(dir)
            }
        }

        // names starting with the query come first
        if (directories.size > 1) {
            // false sorts before true. The sort is stable, so each group keeps the order the
            // list had. Matching ignores case.
            directories.sortWith(compareBy { !it.name.startsWith(query, true) })
        }

        // With no match the grid is hidden rather than emptied, so the adapter keeps its last
        // list.
        if (directories.isEmpty()) {
            view.directories_empty_text_label.beVisible()
            view.directories_empty_text_label.text = getString(R.string.no_media_with_search)
            view.directories_grid.beGone()
        } else {
            view.directories_empty_text_label.beGone()
            view.directories_grid.beVisible()
            loadDirectoriesList(directories)
        }
    }


    override fun deleteFolders(folders: ArrayList<FileDirItem>) {
        // The deletion goes through MainActivity; its callback reloads so deleted folders leave
        // the list.
        mainActivity.deleteFolders(folders, true) { loadDirectoriesAsync() }
    }

    override fun onDirectoriesFetched(directories: ArrayList<Directory>) {
        updateEmptyText(directories)
    }


    override fun loadDirectories() {
        // Runs the load on a new thread; the work that touches views is posted to the UI thread
        // further down the chain.
        Thread { loadDirectoriesAsync() }.start()
    }

    override fun exportDirectories() {
        // Skips loadDirectoriesAsync, so the mIsLoading guard does not apply and this pass can
        // overlap a running load; the generation counter then stops the older scan.
        Thread { mainActivity.getCachedDirectories { gotDirectories(it) } }.start()
    }



    fun animateGrid(show: Boolean) {
        // Fades the grid in or out over 300 ms; visibility is not changed, only alpha.
        view.directories_grid.animate().alpha(if (show) 1f else 0f).setDuration(300).start()
    }


    fun resetAdapter() {
        getDirectoriesAdapter()?.finishActMode()

    }


    fun reloadDirectories() {
        // Clears the guard first so the load always starts, and drops the adapter so a new one is
        // built.
        mIsLoading = false
        view.directories_grid.adapter = null
        Thread { loadDirectoriesAsync() }.start()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies grid or list setup for the new configuration and rebuilds the menu, whose
        // layout depends on orientation.
        updateLayout()
        mainActivity.invalidateOptionsMenu()
    }


    private fun showViewTypeDialog() {
        // Ids 1 and 2 are the values stored in config.viewTypeFolders; elsewhere 1 means grid and
        // any other value means list.
        val items = arrayOf(
            RadioItem(1, this.getString(R.string.grid)),
            RadioItem(2, this.getString(R.string.list))
        )

        val currentViewType = config.viewTypeFolders

        // The callback saves the choice, relayouts, and rebuilds the adapter with the same folders
        // so the new scroll listener is used.
        RadioDialog(mainActivity, ArrayList(items.toList()), currentViewType, R.string.dialog_view_type, callback = {
            config.viewTypeFolders = it as Int
            mainActivity.invalidateOptionsMenu()
            updateLayout()
            val dirs = getCurrentDirectories()
            view.directories_grid.adapter = null
            loadDirectoriesList(dirs)
        })
    }

    private fun showCreateFolderDialog() {
        val currPath = mainActivity.internalStoragePath


        // The dialog starts at internal storage; the created folder's path goes straight to the
        // folder screen.
        AlbumCreateFragment(mainActivity, currPath, false, true) {
            openFolderScreen(it)
        }

    }

    private fun getCurrentDirectories(): ArrayList<Directory> {
        // Returns a new empty list when there is no adapter, so callers never get null.
        return getDirectoriesAdapter()?.dirs ?: ArrayList()
    }

    private fun loadDirectoriesAsync() {
        // A second request while one is pending is dropped, not queued.
        if (mIsLoading)
            return

        // Raising the stop flag makes a scan still running from an earlier load return at its next
        // check; gotDirectories clears it when the new data arrives.
        mStopLoading = true
        mIsLoading = true

        mainActivity.getCachedDirectories { gotDirectories(it) }

    }

    private fun getDirectoriesAdapter(): DirectoryAdapter? {
        // Null when the grid has no adapter or holds another type; the callers use safe calls, so
        // such steps are skipped.
        return view.directories_grid.adapter as? DirectoryAdapter
    }


    private fun showAboutHidden() {
        MessageDialog(mainActivity, com.dalsano.photos.gallery.R.string.dialog_about_hidden) { }
    }


    private fun increaseSpanCount() {
        // Assumes the grid's layout manager is a MyGridLayoutManager; the span is raised by one
        // and saved as the folder column count.
        val layoutManager = view.directories_grid.layoutManager as MyGridLayoutManager
        val newSpanCount = layoutManager.spanCount + 1
        layoutManager.spanCount = newSpanCount
        config.dirColumnCount = newSpanCount
        refreshGrid()
    }

    private fun createScrollListener() {
        // Pinch zoom only changes columns in grid mode; in list mode the listener is null.
        scrollListener = if (config.viewTypeFolders == 1) {
            val manager = view.directories_grid.layoutManager as MyGridLayoutManager
            object : MyRecyclerView.AdapterScrollListener {
                override fun onZoomIn() {
                    // Zooming in stops at one column, so the span never reaches zero through this
                    // path; zooming out has no upper bound here.
                    if (manager.spanCount > 1) {
                        decreaseSpanCount()
                        getDirectoriesAdapter()?.finishActMode()
                    }
                }

                override fun onZoomOut() {
                    increaseSpanCount()
                    getDirectoriesAdapter()?.finishActMode()
                }
            }
        } else {
            null
        }
    }


    private fun decreaseSpanCount() {
        val layoutManager = view.directories_grid.layoutManager as MyGridLayoutManager
        // Lowers the span by one and saves it; the caller must keep it above zero.
        val newSpanCount = layoutManager.spanCount - 1
        layoutManager.spanCount = newSpanCount
        config.dirColumnCount = newSpanCount
        refreshGrid()
    }


    private fun setupGridLayout() {
        val layoutManager = view.directories_grid.layoutManager as MyGridLayoutManager
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        layoutManager.spanCount = config.dirColumnCount

        // Removes the previous decoration first so only one spacing decoration is ever attached.
        view.directories_grid.removeItemDecoration(itemDecoration)

        // The padding in pixels follows the card style: ELEGANT gets 10, MODERN 25, any other
        // style 15.
        cardPadding = when (CardViewStyle.fromValue(config.cardViewStyle)) {
            CardViewStyle.ELEGANT -> 10
            CardViewStyle.MODERN -> 25
            else -> 15
        }

        itemDecoration = GridSpacingItemDecoration(cardPadding)
        view.directories_grid.addItemDecoration(itemDecoration)
    }

    private fun updateLayout() {
        // View type 1 selects the grid; every other value gives the one-column list.
        if (config.viewTypeFolders == 1) {
            setupGridLayout()
        } else {
            setupListLayout()
        }
    }

    private fun setupListLayout() {
        val layoutManager = view.directories_grid.layoutManager as MyGridLayoutManager
        layoutManager.spanCount = 1
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        // List mode has no pinch zoom; the adapter picks this up only when it is next rebuilt.
        scrollListener = null
    }


    private fun refreshGrid() {
        mainActivity.invalidateOptionsMenu()
        // Redraws all items with the new span, then measures again once layout has run, because
        // the content height depends on the number of rows.
        view.directories_grid.adapter?.notifyDataSetChanged()
        getDirectoriesAdapter()?.dirs?.let { measureRecyclerViewContent(it) }
    }


    private fun getBubbleTextItem(index: Int): String {
        // Out-of-range indexes and a missing adapter both give an empty bubble text.
        return getDirectoriesAdapter()?.dirs?.getOrNull(index)?.getBubbleText(config.directorySorting) ?: ""
    }

    private fun calculateContentHeight(directories: ArrayList<Directory>) {
        val layoutManager = view.directories_grid.layoutManager as MyGridLayoutManager
        // Every row is taken to be as tall as the first visible child; with no child the height is
        // 0.
        val thumbnailHeight = layoutManager.getChildAt(0)?.height ?: 0
        // Rows are the directory count divided by the span, rounded up. Example: 10 folders in 3
        // columns give 9/3+1 = 4 rows, so with 200 px items the height is 800; for an empty list
        // it is one row.
        val fullHeight = ((directories.size - 1) / layoutManager.spanCount + 1) * thumbnailHeight
        view.directories_vertical_fastscroller.setContentHeight(fullHeight)
        view.directories_vertical_fastscroller.setScrollToY(view.directories_grid.computeVerticalScrollOffset())
    }

    private fun measureRecyclerViewContent(directories: ArrayList<Directory>) {
        // Waits for the next layout pass, because child heights are not known before the grid is
        // laid out.
        view.directories_grid.onGlobalLayout {
            calculateContentHeight(directories)
        }
    }

    private fun updateEmptyText(dirs: ArrayList<Directory>) {
        // The label shows only when the list is empty and a full scan has finished; the grid is
        // shown exactly when the label is gone.
        view.directories_empty_text_label.beVisibleIf(dirs.isEmpty() && isEmpty)
        view.directories_grid.beVisibleIf(view.directories_empty_text_label.isGone())
    }

    private fun loadDirectoriesList(directories: ArrayList<Directory>) {
        val currAdapter = view.directories_grid.adapter
        // A null adapter means something asked for a rebuild; the scroll listener is created first
        // so the new adapter gets the current zoom behavior.
        if (currAdapter == null) {
            createScrollListener()
            val fastscroller = view.directories_vertical_fastscroller
            DirectoryAdapter(
                mainActivity,
                directories.clone() as ArrayList<Directory>,
                this,
                view.directories_grid,
                true,
                fastscroller
            ) { item, _ ->
                openFolderScreen((item as Directory).path)
            }.apply {
                setupZoomListener(scrollListener)
                view.directories_grid.adapter = this
            }
        } else {
            (currAdapter as DirectoryAdapter).updateDirs(directories)
        }

        // Re-measures after both paths, since a new or updated list can change the number of rows.
        getDirectoriesAdapter()?.dirs?.let { measureRecyclerViewContent(it) }
        updateFastScroller()
    }

    private fun gotDirectories(newDirs: ArrayList<Directory>) {
        // Taken before any work, so a later call makes this pass stop at its next check.
        val generation = scanGeneration.incrementAndGet()
        mIsLoading = false
        mStopLoading = false

        // a favorites folder whose thumbnail is a hidden file is dropped unless hidden media is shown
        if (!config.showHiddenMedia) {
            val favoritesFolder = newDirs.firstOrNull { it.areFavorites() }
            if (favoritesFolder != null && favoritesFolder.tmb.getFilenameFromPath().startsWith('.')) {
                newDirs.remove(favoritesFolder)
            }
        }

        val dirs = mainActivity.getSortedDirectories(newDirs)
        var isPlaceholderVisible = dirs.isEmpty()
        // The UI gets its own copy, because this method keeps adding to dirs on the current thread
        // after the post.
        val listedDirs = ArrayList(dirs)
        mainActivity.runOnUiThread {
            allDirectories = listedDirs
            updateEmptyText(dirs)
            loadDirectoriesList(dirs)
        }

        val mediaFetcher = MediaScanner(mainActivity)
        val albumCovers = config.parseAlbumCovers()
        val includedFolders = config.includedFolders
        // Sorting is ascending when bit 1024 of directorySorting is clear and date-taken lookup is
        // on when bit 2 is set; for 1026 both bits are set, giving descending order with
        // date-taken lookup.
        val isSortingAscending = (config.directorySorting and 1024) == 0
        val mediaDao = mainActivity.galleryDB.mediumDao()
        val directoryDao = mainActivity.galleryDB.directoryDao()
        val getProperDateTaken = (config.directorySorting and 2) != 0
        val favoritePaths = mainActivity.getFavoritePaths()

        try {
            for (directory in dirs) {
                // Returns when a new load has raised the stop flag or a newer call has taken over;
                // the later steps, including the empty-label update and DB cleanup, are then
                // skipped.
                if (mStopLoading || generation != scanGeneration.get()) {
                    return
                }

                val curMedia = mediaFetcher.getFilesFrom(directory.path, false, false, getProperDateTaken, favoritePaths)
                // A folder whose rescan finds no media keeps its cached record unchanged.
                val newDir = if (curMedia.isEmpty()) {
                    directory
                } else {
                    mainActivity.createDirectoryFromMedia(directory.path, curMedia, albumCovers, includedFolders, isSortingAscending)
                }

                // only directories whose content changed are updated
                if (directory == newDir) {
                    continue
                }

                // Fields are copied into the existing object, so the entry already in dirs and any
                // list that holds the same object both see the new values.
                directory.tmb = newDir.tmb
                directory.name = newDir.name
                directory.mediaCnt = newDir.mediaCnt
                directory.modified = newDir.modified
                directory.taken = newDir.taken
                directory.size = newDir.size
                directory.types = newDir.types
                postDirectories(dirs)

                mainActivity.updateDBDirectory(directory)
                // Media rows are not stored for the recycle bin folder.
                if (!directory.isRecycleBin()) {
                    mediaDao.insertAll(curMedia)
                }

                // Cached rows that the new scan no longer found are deleted, so the database does
                // not keep removed files.
                mainActivity.getCachedMedia(directory.path, false, false) { cachedMedia ->
                    mediaDao.deleteMedia(cachedMedia.filterIsInstance<Medium>().filter { !curMedia.contains(it) })
                }
            }
        } catch (e: Exception) {
            // Any failure ends the rescan loop, is logged, and the method goes on to the
            // hidden-folder scan.
            Crashlytics.logException(e)
        }

        // hidden folders with media that are not known yet
        val foldersToScan = mediaFetcher.getHiddenFolders()
        dirs.forEach {
            foldersToScan.remove(it.path)
        }

        for (folder in foldersToScan) {
            if (mStopLoading || generation != scanGeneration.get()) {
                return
            }

            val newMedia = mediaFetcher.getFilesFrom(folder, false, false, getProperDateTaken, favoritePaths)
            // Hidden folders that hold no media are skipped.
            if (newMedia.isEmpty()) {
                continue
            }

            // The empty placeholder is hidden once, when the first new folder with media turns up.
            if (isPlaceholderVisible) {
                mainActivity.runOnUiThread {
                    view.directories_empty_text_label.beGone()
                }
                isPlaceholderVisible = false
            }

            val newDir = mainActivity.createDirectoryFromMedia(folder, newMedia, albumCovers, includedFolders, isSortingAscending)
            // New folders are appended, posted at once so they show as they are found, and stored
            // in the database.
            dirs.add(newDir)
            postDirectories(dirs)
            directoryDao.insert(newDir)
            if (folder != "recycle_bin") {
                mediaDao.insertAll(newMedia)
            }
        }

        // Set only after both scans completed, so updateEmptyText may now show the empty label.
        isEmpty = true
        mainActivity.runOnUiThread {
            updateEmptyText(dirs)
        }

        // Runs after the scans so folders that lost all their media or were deleted from disk
        // leave the list and the database.
        filterDirectories(dirs, directoryDao)

        val everShownFolders = config.everShownFolders as HashSet<String>
        // Adds every listed path to the set of folders ever shown and saves it; if saving throws,
        // the error is logged and the saved set is reset to empty.
        dirs.mapTo(everShownFolders) { it.path }

        try {
            config.everShownFolders = everShownFolders
        } catch (e: Exception) {
            Crashlytics.logException(e)
            config.everShownFolders = HashSet()
        }
    }


    private fun startIntent(it: Intent) {
        // Opens the folder screen with REQUEST_VIEW_DIR as the request code.
        startActivityForResult(it, REQUEST_VIEW_DIR)
    }

    private fun openFolderScreen(path: String) {
        // Set before starting so onPause and the next onStart do not cover the list or prompt for
        // the password.
        isAwaitingResult = true

        Intent(mainActivity, MediaActivity::class.java).apply {
            putExtra("directory", path)
            putExtra("directory_is_hidden", true)
            startIntent(this)
        }
    }

    /**
     * Finds records that should go, removes them from the given list, posts the result and deletes
     * them from the database by path; with nothing to drop, no post is made.
     */
    private fun filterDirectories(dbDirectories: ArrayList<Directory>, directoryDao: DirectoryDao) {
        val dirsToRemove = ArrayList<Directory>()

        // Favorites and the recycle bin are not on-disk folders, so the checks below skip them.
        val noFav = dbDirectories.filter { !it.areFavorites() && !it.isRecycleBin() }

        // records of missing folders and of folders without any media file are dropped
        noFav.forEach {
            if (!mainActivity.getDoesFilePathExist(it.path)) {
                dirsToRemove.add(it)
            } else if (it.path != config.tempFolderPath) {
                val children = if (it.path.startsWith("otg:/")) {
                    mainActivity.getOTGFolderChildrenNames(it.path)
                } else {
                    // File.list returns null for a path that is not a readable directory; null
                    // children count as no media, so such a record is dropped.
                    File(it.path).list()?.asList()
                }

                val hasMediaFile = children?.any { child -> child!!.isMediaFile() } ?: false
                if (!hasMediaFile) {
                    dirsToRemove.add(it)
                }
            }
        }

        // the favorites folder is dropped when there are no favorites
        if (mainActivity.getFavoritePaths().isEmpty()) {
            val favoritesFolder = dbDirectories.firstOrNull { it.areFavorites() }
            if (favoritesFolder != null) {
                dirsToRemove.add(favoritesFolder)
            }
        }

        if (dirsToRemove.isNotEmpty()) {
            dbDirectories.removeAll(dirsToRemove)
            // The list is posted before the rows are deleted, so the UI does not wait on the
            // database.
            postDirectories(dbDirectories)

            dirsToRemove.forEach {
                directoryDao.deleteDirPath(it.path)
            }
        }
    }


    private fun postDirectories(directories: ArrayList<Directory>) {
        // Sorting comes first; distinctBy then keeps the first of any entries sharing a distinct
        // path, so a duplicate found by the hidden-folder scan does not show twice.
        var dirs = mainActivity.getSortedDirectories(directories)
        dirs = dirs.distinctBy { it.path.getDistinctPath() } as ArrayList<Directory>
        mainActivity.runOnUiThread {
            // allDirectories is replaced on the UI thread along with the adapter's list, so
            // searches see the same data the grid shows.
            allDirectories = dirs
            loadDirectoriesList(dirs)
        }
    }


}
