/*
 * Shows the recycle bin's media as a grid or list inside MainActivity, with a fast scroller, an
 * options menu, a search filter and delete handling. Media comes from getCachedMedia through
 * getMedia into gotMedia. gotMedia stores it in the shared companion mediaList and builds or
 * updates a MediaAdapter on the UI thread; setupAdapter then sets the layout manager, the scroller
 * height estimate and the fast scroller. isGettingMedia lets only one fetch run until gotMedia,
 * onPause or resetMedia clears it. loadPreferences snapshots config values, and onResume compares
 * them with current config to pick which adapter updates or reloads to run. rootView is set in
 * onCreateView and mainActivity in onAttach, so every method that touches them needs those
 * callbacks to have run first.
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
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.activities.MainActivity
import com.dalsano.photos.gallery.activities.ViewPagerActivity
import com.dalsano.photos.gallery.adapters.AdsAdapter
import com.dalsano.photos.gallery.adapters.MediaAdapter
import com.dalsano.photos.gallery.asynctasks.AsyncManager
import com.dalsano.photos.gallery.database.ActionCallback
import com.dalsano.photos.gallery.dialogs.ConfirmationDialog
import com.dalsano.photos.gallery.dialogs.FilterDialog
import com.dalsano.photos.gallery.dialogs.GroupDialog
import com.dalsano.photos.gallery.dialogs.PurchaseDialog
import com.dalsano.photos.gallery.dialogs.RadioDialog
import com.dalsano.photos.gallery.dialogs.SortDialog
import com.dalsano.photos.gallery.extensions.beGone
import com.dalsano.photos.gallery.extensions.beGoneIf
import com.dalsano.photos.gallery.extensions.beVisible
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.deleteFileBg
import com.dalsano.photos.gallery.extensions.galleryDB
import com.dalsano.photos.gallery.extensions.getCachedMedia
import com.dalsano.photos.gallery.extensions.getFilenameFromPath
import com.dalsano.photos.gallery.extensions.isDeletable
import com.dalsano.photos.gallery.extensions.isMediaFile
import com.dalsano.photos.gallery.extensions.isNarrowScreen
import com.dalsano.photos.gallery.extensions.isProtectedFolder
import com.dalsano.photos.gallery.extensions.onGlobalLayout
import com.dalsano.photos.gallery.extensions.recycleBinPath
import com.dalsano.photos.gallery.extensions.showSnackbar
import com.dalsano.photos.gallery.extensions.showSnackbarRes
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.RadioItem
import com.dalsano.photos.gallery.models.ThumbnailItem
import com.dalsano.photos.gallery.models.ThumbnailSection
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyGridLayoutManager
import com.dalsano.photos.gallery.views.MyRecyclerView
import com.dalsano.photos.gallery.views.MyTextView
import com.dalsano.photos.gallery.views.MyViewPager
import java.io.File
import timber.log.Timber

/**
 * Also acts as the ActionCallback: setupAdapter passes the fragment itself to MediaAdapter, which
 * then calls back for deletes, picked paths, pager swiping and list refreshes.
 */
class RecycleBinFragment : Fragment(), ActionCallback {

    lateinit var rootView: ViewGroup

    /**
     * Lets outside callers set or clear the fetch guard that getMedia checks.
     */
    fun setGettingMedia(gettingMedia: Boolean) {
        isGettingMedia = gettingMedia
    }

    /**
     * Feeds media fetched elsewhere through the same path as getMedia's callback.
     */
    fun setThumbnailItems(media: ArrayList<ThumbnailItem>) = gotMedia(media)

    private val adapter: MediaAdapter? get() = mediaAdapter

    private var searchItem: MenuItem? = null

    /**
     * The snapshot fields below are filled by loadPreferences and compared in onResume. Each holds
     * the config value loadPreferences assigns it: for example, showHiddenItems holds
     * cropThumbnails and gridColumns holds colorScheme. Read loadPreferences before changing one.
     */
    private var viewType = 0
    private var showFileExtensions = true
    private var showHiddenItems = true
    private var useMediaStore = true
    private var showFileSizes = true
    private var textColor = 0
    private var scrollerPosition = 0
    private var thumbnailSpacing = 0
    private var showGroupHeaders = false
    private var showThumbnailLabels = false
    private var gridColumns = 0
    private var showFolderNames = false
    /**
     * Zoom listener handed to the adapter; createAdapterListener sets it only in grid view.
     */
    private var gridTouchListener: MyRecyclerView.MyScalableRecyclerViewListener? = null
    /**
     * This is the key passed to config sort and group lookups, MediaScanner and the viewer extras;
     * onStop resets it to this value.
     */
    private var currentPath: String = "recycle_bin"
    private var mediaAdapter: MediaAdapter? = null
    private var adsAdapter: AdsAdapter? = null
    lateinit var mainActivity: MainActivity
    private var isGettingMedia = false
    /**
     * Runs the delayed auto refresh; its callbacks are removed in onStop and onDestroy.
     */
    private var handler = Handler()
    /**
     * Time of the last handled click in openMedium, starting at construction.
     */
    private var lastRefreshTime: Long = System.currentTimeMillis()

    // Minimal delay between two handled item clicks
    private val refreshIntervalMs = 1000L

    /**
     * A section title spans the whole row (spanCount cells) and each thumbnail takes one cell. The
     * lookup captures the adapter present now, so it must run again after a new adapter is set,
     * which setupAdapter does.
     */
    private fun setupGridLayoutManager() {
        val layoutManager = rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).layoutManager as MyGridLayoutManager
        layoutManager.orientation = RecyclerView.VERTICAL
        // The column count comes from the saved mediaColumnCnt, which the zoom handlers update.
        layoutManager.spanCount = config.mediaColumnCnt
        val currentAdapter = adapter
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (currentAdapter?.isASectionTitle(position) == true) layoutManager.spanCount else 1
        }
    }

    /**
     * A viewTypeFiles value of 1 is the grid entry offered by showViewTypeDialog; any other value
     * gives the one-column list.
     */
    private fun updateLayoutManager() {
        if (config.viewTypeFiles == 1) {
            setupGridLayoutManager()
        } else {
            setupListLayoutManager()
        }
    }

    private fun setupListLayoutManager() {
        val layoutManager = rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).layoutManager as MyGridLayoutManager
        layoutManager.spanCount = 1
        layoutManager.orientation = RecyclerView.VERTICAL
        gridTouchListener = null
    }

    private fun setupFastScroller() {
        // The vertical scroller is hidden when grid view scrolls horizontally.
        val allowHorizontalScroll = config.scrollHorizontally && config.viewTypeFiles == 1
        rootView.findViewById<FastScroller>(ViewIds.recycle_vertical_fastscroller).isHorizontal = false
        rootView.findViewById<FastScroller>(ViewIds.recycle_vertical_fastscroller).beGoneIf(allowHorizontalScroll)

        // Sorting is read once here, so a sort change reaches the bubble text only when
        // setupFastScroller runs again; setupAdapter calls it after each fetch.
        val sorting = config.getFileSorting("recycle_bin")
        rootView.findViewById<FastScroller>(ViewIds.recycle_vertical_fastscroller).allowBubbleDisplay = config.showInfoBubble
        rootView.findViewById<FastScroller>(ViewIds.recycle_vertical_fastscroller)
            .setViews(rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid)) {
                rootView.findViewById<FastScroller>(ViewIds.recycle_vertical_fastscroller)
                    .updateBubbleText(getItemPath(it, sorting))
            }
    }

    /**
     * Each of these dialogs runs resetMedia in its callback, so the new filter, grouping or sort
     * applies to a freshly fetched list.
     */
    private fun showFilterDialog() {
        FilterDialog(mainActivity) { resetMedia() }
    }

    private fun showGroupDialog() {
        GroupDialog(mainActivity, currentPath) { resetMedia() }
    }

    private fun showSortDialog() {
        SortDialog(mainActivity, dotOverflow = false, hasEverywhere = true, path = currentPath, callback = {
            resetMedia()
        })
    }

    /**
     * Takes the snapshot that onResume compares against. It is called in onActivityCreated and
     * onPause, so config changes made while paused are detected on return.
     */
    private fun loadPreferences() {
        val config = config
        viewType = config.viewTypeFiles
        showFileExtensions = config.displayFileNames
        showHiddenItems = config.cropThumbnails
        useMediaStore = config.scrollHorizontally
        showFileSizes = config.showInfoBubble
        textColor = config.textColor
        scrollerPosition = config.gridSpacing
        thumbnailSpacing = config.primaryColor
        showGroupHeaders = config.showGroupHeaders
        showThumbnailLabels = config.showSelectionButton
        gridColumns = config.colorScheme
        showFolderNames = config.showFolderNames
    }

    /**
     * Fetches first, then re-applies the layout for the current view type.
     */
    private fun refreshMedia() {
        getMedia()
        updateLayoutManager()
    }

    /**
     * Handles a tap in one of three ways: wallpaper mode sets the image as wallpaper, pick mode
     * returns the path, and otherwise the viewer opens.
     */
    private fun openMedium(view: View, path: String) {
        // Ignore clicks that follow each other too quickly
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastRefreshTime < refreshIntervalMs) return
        lastRefreshTime = currentTime

        // In wallpaper mode the image is decoded at a size scaled from the desired wallpaper size
        // and set as wallpaper, and the activity finishes with RESULT_OK once the bitmap is ready.
        if (mainActivity.isWantsWallpaper()) {
            val content = mainActivity.findViewById<View>(android.R.id.content)
            val contentChild = (content as? ViewGroup)?.getChildAt(0)!!
            contentChild.showSnackbarRes(R.string.setting_wallpaper, 0) { }

            val wallpaperWidth = mainActivity.wallpaperDesiredMinimumWidth
            val wallpaperHeight = mainActivity.wallpaperDesiredMinimumHeight

            // The target width is the desired width times width/height. A desired size of 1440 by
            // 2560 gives 1440 * 0.5625 = 810, so Glide loads at most 810 by 2560, fit centred.
            val width = wallpaperWidth.toFloat()
            val options = RequestOptions()
                .override((width * (width / wallpaperHeight)).toInt(), wallpaperHeight)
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
        } else {
            if (mainActivity.isPickMode()) {
                // Pick mode returns the path parsed as a Uri in the result data and ends the
                // activity.
                val resultIntent = Intent().apply { data = Uri.parse(path) }
                mainActivity.setResult(Activity.RESULT_OK, resultIntent)
                mainActivity.finish()
            } else {
                val intent = Intent(mainActivity, ViewPagerActivity::class.java).apply {
                    putExtra("path", path)
                    putExtra("show_all", false)
                    // The viewer gets flags from currentPath, which is "recycle_bin".
                    putExtra("show_favorites", currentPath == "favorites")
                    putExtra("show_recycle_bin", currentPath == "recycle_bin")
                }
                startActivity(intent)
            }
        }
    }

    /**
     * A section title has no bubble text of its own, so the next item's text is used: if position
     * 0 is a title, item 1 supplies the text. Returns an empty string while no adapter exists.
     */
    private fun getItemPath(position: Int, sorting: Int): String {
        val currentAdapter = adapter
        var adjusted = position
        if (currentAdapter != null && currentAdapter.isASectionTitle(position)) {
            adjusted += 1
        }
        return currentAdapter?.getItemBubbleText(adjusted, sorting) ?: ""
    }

    // Estimates the full content height from the section title and thumbnail row heights
    private fun updateScrollerHeight(media: ArrayList<ThumbnailItem>) {
        val layoutManager = rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).layoutManager as MyGridLayoutManager
        // An empty path falls back to the bin key.
        val path = if (currentPath.isEmpty()) "recycle_bin" else currentPath
        // Sections are counted only when bit 0 of the grouping value is clear and horizontal
        // scrolling is off.
        val hasSections = (config.getFolderGrouping(path) and 1) == 0 &&
                !config.scrollHorizontally

        // Heights are measured from laid-out children. With sections, child 0 is a title and child
        // 1 a thumbnail; a missing child counts as 0.
        val sectionTitleHeight = (if (hasSections) layoutManager.getChildAt(0) else null)?.height ?: 0
        val thumbnailHeight = (if (hasSections) layoutManager.getChildAt(1) else layoutManager.getChildAt(0))?.height ?: 0
        var fullHeight = 0
        var curSectionItems = 0

        // Each section adds a title height plus the rows filled by the items before it. With 3
        // columns and the list title, 5 items, title, 2 items, the loop adds title + (4/3+1)=2
        // rows + title, and the line after the loop adds (1/3+1)=1 row.
        for (item in media) {
            if (item is ThumbnailSection) {
                fullHeight += sectionTitleHeight
                if (curSectionItems != 0) {
                    val lastIndex = curSectionItems - 1
                    fullHeight += (lastIndex / layoutManager.spanCount + 1) * thumbnailHeight
                }
                curSectionItems = 0
            } else {
                curSectionItems++
            }
        }
        // Adds the rows of the last section, which the loop never closes.
        fullHeight += ((curSectionItems - 1) / layoutManager.spanCount + 1) * thumbnailHeight

        // Sets the scroller's total height and places it at the grid's current scroll offset.
        rootView.findViewById<FastScroller>(ViewIds.recycle_vertical_fastscroller).setContentHeight(fullHeight)
        rootView.findViewById<FastScroller>(ViewIds.recycle_vertical_fastscroller).setScrollToY(
            rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).computeVerticalScrollOffset()
        )
    }

    /**
     * After the delete, checkEmptyFolder may remove the emptied folder; the callback's arguments
     * are ignored.
     */
    private fun deleteFilteredFiles(filtered: ArrayList<FileDirItem>) {
        Timber.d("bigdx %s", "frag_recycle deleteFilteredFiles")
        mainActivity.deleteFiles(filtered, false) { _, _ ->
            checkEmptyFolder()
        }
    }

    /**
     * Logs the list size as an analytics event, clears the fetch guard and stores the list in the
     * shared mediaList. The view work then runs on the UI thread, and both empty-state labels hide
     * when the list has items.
     */
    private fun gotMedia(media: ArrayList<ThumbnailItem>) {
        val properties = CustomEvent("User Photos").putCustomAttribute("Size", media.size)
        Answers.getInstance().logCustom(properties)
        Timber.d("bigdx %s", "frag_recycle gotMedia + " + media.size)
        isGettingMedia = false
        mediaList = media
        mainActivity.runOnUiThread {
            setupAdapter()
            rootView.findViewById<TextView>(ViewIds.recycle_empty_text_label).beGoneIf(media.isNotEmpty())
            rootView.findViewById<TextView>(ViewIds.recycle_empty_text).beGoneIf(media.isNotEmpty())
        }
    }

    /**
     * Child heights exist only after layout, so the estimate waits for a global layout pass.
     */
    private fun bindMediaToGrid(list: ArrayList<ThumbnailItem>) {
        rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).onGlobalLayout {
            updateScrollerHeight(list)
        }
    }

    private fun showViewTypeDialog() {
        val options = arrayListOf(
            RadioItem(1, getString(R.string.grid)),
            RadioItem(2, getString(R.string.list))
        )
        // The chosen id is stored, reloadMedia rebuilds the adapter, and the menu is refreshed for
        // the new view type.
        RadioDialog(mainActivity, options, config.viewTypeFiles, R.string.dialog_view_type, callback = { newId ->
            config.viewTypeFiles = newId as Int
            reloadMedia()
            mainActivity.invalidateOptionsMenu()
        })
    }

    /**
     * Redraws every item for a new column count and re-estimates the scroller height.
     */
    private fun refreshAdapter() {
        mainActivity.invalidateOptionsMenu()
        rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).adapter?.notifyDataSetChanged()
        bindMediaToGrid(mediaList)
    }

    private fun openFolderPropertiesDialog() {
        // Passes the bin key to AsyncManager.asyncRemoveDirectory; this runs after the bin is
        // emptied.
        AsyncManager.asyncRemoveDirectory(mainActivity, currentPath)
    }

    /**
     * Deletes the folder at currentPath only when all of these hold: emptying folders is enabled,
     * the folder is not protected, it is a directory, it has no media files left and it can be
     * deleted.
     */
    private fun checkEmptyFolder() {
        val folder = FileDirItem(currentPath, currentPath.getFilenameFromPath(), true)
        if (config.deleteEmptyFolders && !folder.isProtectedFolder() && folder.isDirectory) {
            if (folder.getProperFileCount(mainActivity, true) == 0 && File(currentPath).isDeletable()) {
                mainActivity.deleteFileBg(folder, true, true)
            }
        }
    }

    private fun showEmptyRecycleBinDialog() {
        ConfirmationDialog(mainActivity, R.string.empty_recycle_bin_confirmation, callback = {
            // OK empties the bin; then its folder entry goes and the grid reloads
            if (it) mainActivity.emptyTheRecycleBin { mainActivity.runOnUiThread { openFolderPropertiesDialog(); resetMedia() } }
        })
    }

    /**
     * Only one fetch runs at a time. The guard stays set until gotMedia, onPause or resetMedia
     * clears it, so calls in between return at once.
     */
    private fun getMedia() {
        Timber.d("bigdx %s", "frag_recycle getMedia mIsGettingMedia:" + isGettingMedia)
        if (isGettingMedia) return
        isGettingMedia = true

        mainActivity.getCachedMedia(false, false) { files ->
            gotMedia(files)
        }
    }

    /**
     * The new count is saved to config so the next setupGridLayoutManager keeps it.
     */
    private fun increaseGridCount() {
        val layoutManager = rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).layoutManager as MyGridLayoutManager
        layoutManager.spanCount = layoutManager.spanCount + 1
        config.mediaColumnCnt = layoutManager.spanCount
        refreshAdapter()
    }

    /**
     * Pinching in removes a column but never goes below 1, and pinching out adds one; only
     * onZoomIn checks a bound. Both end any selection mode. List view gets no listener.
     */
    private fun createAdapterListener() {
        if (config.viewTypeFiles == 1) {
            val layoutManager = rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).layoutManager as MyGridLayoutManager
            gridTouchListener = object : MyRecyclerView.MyScalableRecyclerViewListener {
                override fun onZoomIn() {
                    if (layoutManager.spanCount > 1) {
                        decreaseGridCount()
                    }
                    adapter?.finishActMode()
                }

                override fun onZoomOut() {
                    increaseGridCount()
                    adapter?.finishActMode()
                }
            }
        } else {
            gridTouchListener = null
        }
    }

    private fun decreaseGridCount() {
        val layoutManager = rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).layoutManager as MyGridLayoutManager
        layoutManager.spanCount = layoutManager.spanCount - 1
        config.mediaColumnCnt = layoutManager.spanCount
        refreshAdapter()
    }

    /**
     * When the recycler has no adapter, a new MediaAdapter is built from a copy of mediaList;
     * otherwise mediaList goes to updateMedia. Both paths then re-estimate the scroller height and
     * rebind the fast scroller.
     */
    private fun setupAdapter() {
        Timber.d("bigdx %s", "frag_recycle setupAdapter ")
        val recyclerView = rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid)
        if (recyclerView.adapter == null) {
            Timber.d("bigdx %s", "frag_recycle currAdapter == null ")
            createAdapterListener()
            val fastScroller = rootView.findViewById<FastScroller>(ViewIds.recycle_vertical_fastscroller)
            // ArrayList.clone is shallow, so the adapter gets its own list but shares the items.
            val media = mediaList.clone() as ArrayList<ThumbnailItem>
            val newAdapter = MediaAdapter(
                mainActivity,
                media,
                this,
                false,
                false,
                false,
                rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid),
                isRecycleBin = true,
                fastScroller = fastScroller,
                itemClick = { item, view ->
                    openMedium(view, (item as Medium).path)
                }
            )
            newAdapter.setupZoomListener(gridTouchListener)
            rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).adapter = newAdapter
            mediaAdapter = newAdapter
            // Runs after mediaAdapter is set so the span lookup captures the new adapter.
            updateLayoutManager()
        } else {
            Timber.d("bigdx %s", "frag_recycle currAdapter != null ")
            mediaAdapter?.updateMedia(mediaList)
        }
        bindMediaToGrid(mediaList)
        setupFastScroller()
    }

    /**
     * Resets skipNextRefresh and clears the shared companion list, which every instance sees.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (config.skipNextRefresh) {
            config.skipNextRefresh = false
        }
        adsAdapter?.destroy()
        handler.removeCallbacksAndMessages(null)
        mediaList.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("bigdx %s", "frag_recycle onPause")
        // Clears the guard so a fetch cut short by pausing cannot block the next one, then
        // snapshots config for onResume.
        isGettingMedia = false
        loadPreferences()
        notifyAdapterPause()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("bigdx %s", "frag_recycle onResume")
        rootView.findViewById<FrameLayout>(ViewIds.fragment_placeholder)
            .setBackgroundColor(config.backgroundColor)

        // Each block compares a loadPreferences snapshot with current config and applies only what
        // changed. resetMedia clears the list and refetches, while reloadMedia rebuilds the
        // adapter from the current list.
        if (showFileExtensions != config.displayFileNames) {
            adapter?.updateDisplayFilenames(config.displayFileNames)
        }
        if (viewType != config.viewTypeFiles) {
            reloadMedia()
        }
        if (showHiddenItems != config.cropThumbnails) {
            adapter?.updateCropThumbnails(config.cropThumbnails)
        }
        if (useMediaStore != config.scrollHorizontally) {
            // Dropping the adapter makes the next setupAdapter build a new one from the fetched
            // list.
            rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).adapter = null
            getMedia()
        }
        if (gridColumns != config.colorScheme) {
            adapter?.setThumbnailSize(config.textColor)
            adapter?.setCellWidth(config.secondaryTextColor)
            adapter?.setSpanSize(config.primaryColor)
            adapter?.setGridPadding(config.accentColor)
            adapter?.setSpacing(config.iconColor)
            adapter?.setSpanCount(config.backgroundColor)
        }
        if (textColor != config.textColor) {
            adapter?.setThumbnailSize(config.textColor)
            adapter?.setCellWidth(config.secondaryTextColor)
        }
        if (thumbnailSpacing != config.primaryColor) {
            adapter?.setSpanSize(config.primaryColor)
        }
        if (showFolderNames != config.showFolderNames) {
            resetMedia()
        }
        if (scrollerPosition != config.gridSpacing) {
            adapter?.setRowSpacing(config.gridSpacing)
            adapter?.updateGridConfig(
                config.thumbnailCornerRadius,
                config.getSpacingPixels(config.gridSpacingType),
                config.showThumbnailBorder
            )
            rootView.findViewById<FastScroller>(ViewIds.recycle_vertical_fastscroller).updateBubbleColors()
        }
        if (showGroupHeaders != config.showGroupHeaders) {
            resetMedia()
        }
        if (showThumbnailLabels != config.showSelectionButton) {
            resetMedia()
        }

        rootView.findViewById<FastScroller>(ViewIds.recycle_vertical_fastscroller).updateBubbleColors()
        rootView.findViewById<FastScroller>(ViewIds.recycle_vertical_fastscroller).allowBubbleDisplay = config.showInfoBubble
        mainActivity.invalidateOptionsMenu()

        // Skipped while MainActivity reports it is loading.
        if (!MainActivity.isLoading) {
            refreshMedia()
        }

        rootView.findViewById<MyTextView>(ViewIds.recycle_empty_text_label).setTextColor(config.textColor)
        rootView.findViewById<MyTextView>(ViewIds.recycle_empty_text).setTextColor(config.primaryColor)
        // The label text is reset because filterMedia may have switched it to the search message.
        rootView.findViewById<TextView>(ViewIds.recycle_empty_text_label).text = getString(R.string.no_media_with_filters)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
        // Restores the bin key whenever the fragment stops.
        currentPath = "recycle_bin"
    }

    override fun onStart() {
        super.onStart()
        searchItem?.collapseActionView()
        // Schedules a single getMedia 300000 ms (five minutes) after start; it does not repeat.
        if (config.autoRefresh) {
            handler.postDelayed({
                getMedia()
            }, 300000L)
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recycle, container, false) as ViewGroup
        // Tapping the empty-state text opens the filter dialog.
        view.findViewById<MyTextView>(ViewIds.recycle_empty_text)
            .setOnClickListener { showFilterDialog() }
        rootView = view
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is not a MainActivity.
        mainActivity = activity as MainActivity
    }

    override fun sendPathToCaller(path: String) = super.sendPathToCaller(path)

    /**
     * Only media files are handled, and an empty result does nothing. With the recycle bin on and
     * the first path outside the bin folder, the items are moved into the bin and
     * deleteFilteredFiles runs afterwards. Otherwise, including for items already in the bin,
     * deleteFilteredFiles runs at once.
     */
    override fun tryDeleteFiles(fileDirItems: ArrayList<FileDirItem>) {
        Timber.d("bigdx %s", "frag_recycle tryDeleteFiles")
        val filtered = ArrayList<FileDirItem>()
        for (item in fileDirItems) {
            if (item.path.isMediaFile()) {
                filtered.add(item)
            }
        }

        if (filtered.isEmpty()) return

        if (config.useRecycleBin) {
            val firstPath = filtered.first().path
            // Only the first item is checked, so a mixed selection follows the first item's
            // location.
            if (!firstPath.startsWith(mainActivity.recycleBinPath)) {
                // The plural text receives the count twice, once to pick the form and once as the
                // number, e.g. 3 for three items.
                val movingItems = resources.getQuantityString(R.plurals.moving_items_into_bin, filtered.size, filtered.size)
                val content = mainActivity.findViewById<View>(android.R.id.content)
                val contentChild = (content as? ViewGroup)?.getChildAt(0)!!
                contentChild.showSnackbar(movingItems, 0) { }

                val paths = ArrayList<String>()
                for (fileItem in filtered) {
                    paths.add(fileItem.path)
                }

                mainActivity.movePathsInRecycleBin(paths, mainActivity.galleryDB.mediumDao()) {
                    deleteFilteredFiles(filtered)
                }
                return
            }
        }
        deleteFilteredFiles(filtered)
    }

    override fun setPagerSwipeEnabled(enabled: Boolean) {
        (mainActivity.findViewById<View>(ViewIds.viewpager) as MyViewPager).setSwipeLocked(!enabled)
    }

    override fun refreshMediaList() = getMedia()

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The menu is cleared and re-inflated each time so it always matches current config.
        menu.clear()
        mainActivity.menuInflater.inflate(R.menu.menu_recycle, menu)

        menu.findItem(R.id.search).isVisible = true
        menu.findItem(R.id.empty_recycle_bin).isVisible = true
        menu.findItem(R.id.empty_recycle_bin).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        menu.findItem(R.id.refresh_media_recycle).isVisible = false

        menu.findItem(R.id.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.selection_mode_recycle).setShowAsAction(if (config.showSelectionButton) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER)
        menu.findItem(R.id.selection_mode_recycle).isVisible = config.showSelectionButton

        // On narrow screens these go into the overflow menu; sort stays on the bar unless the
        // selection button is also shown.
        menu.findItem(R.id.group_recycle).setShowAsAction(if (mainActivity.isNarrowScreen) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.filter_recycle).setShowAsAction(if (mainActivity.isNarrowScreen) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.change_view_type_recycle).setShowAsAction(if (mainActivity.isNarrowScreen) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(R.id.sort_recycle).setShowAsAction(if (mainActivity.isNarrowScreen && config.showSelectionButton) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.findItem(R.id.search).setIcon(config.getIconDrawable(R.drawable.ic_search))
        menu.findItem(R.id.sort_recycle).icon = config.getIconDrawable(R.drawable.ic_sort)
        menu.findItem(R.id.group_recycle).icon = config.getIconDrawable(R.drawable.ic_group)
        menu.findItem(R.id.filter_recycle).icon = config.getIconDrawable(R.drawable.ic_filter)

        menu.findItem(R.id.selection_mode_recycle).setIcon(config.getIconDrawable(R.drawable.ic_select_all))
        menu.findItem(R.id.change_view_type_recycle).setIcon(config.getIconDrawable(R.drawable.ic_view_type))

        // The selection tooltip shows while selectionTooltipShown is unset and no tooltip is
        // visible; the menu is rebuilt 200 ms later.
        if (config.showSelectionButton && !config.selectionTooltipShown) {
            if (!mainActivity.isTooltipVisible()) {
                mainActivity.showSelectionTooltip()
                Handler().postDelayed({
                    mainActivity.invalidateOptionsMenu()
                }, 200L)
            }
        }
    }

    override fun setResultPaths(filePaths: ArrayList<String>) {
        // Stores the picked paths in the result without finishing the activity.
        val intent = Intent().apply { putExtra("picked_paths", filePaths) }
        mainActivity.setResult(Activity.RESULT_OK, intent)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.change_view_type_recycle -> {
            showViewTypeDialog()
            true
        }
        R.id.empty_recycle_bin -> {
            showEmptyRecycleBinDialog()
            true
        }
        R.id.filter_recycle -> {
            showFilterDialog()
            true
        }
        R.id.group_recycle -> {
            showGroupDialog()
            true
        }
        R.id.selection_mode_recycle -> {
            // Selection mode is entered, and recorded as used, only when there is media.
            if (mediaList.isNotEmpty()) {
                adapter?.enterSelectionMode()
                config.selectionModeUsed = true
            }
            true
        }
        R.id.sort_recycle -> {
            showSortDialog()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun showAboutDialog() {
        // The purchase dialog's callback refetches media.
        PurchaseDialog(mainActivity) { getMedia() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Required for onPrepareOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
        loadPreferences()
    }

    /**
     * Matches Medium names case-insensitively and drops section items, then regroups or sorts the
     * matches for currentPath; an empty query keeps every medium. The shared mediaList is left
     * untouched, so the full list stays available after the search.
     */
    fun filterMedia(query: String) {
        val filteredItems = mediaList.filterTo(ArrayList()) {
            it is Medium && it.name.contains(query, true)
        }
        Timber.d("bigdx %s", "frag_recycle filtered size :" + filteredItems.size)

        val currMedia: ArrayList<ThumbnailItem> = if (config.showGroupHeaders) {
            MediaScanner(mainActivity).groupMedia(filteredItems, currentPath)
        } else {
            MediaScanner(mainActivity).sortMedia(filteredItems, currentPath)
        }
        Timber.d("bigdx %s", "frag_recycle mMedia size :" + mediaList.size)

        // No match shows the search message and hides the grid.
        if (currMedia.isEmpty()) {
            rootView.findViewById<TextView>(ViewIds.recycle_empty_text_label).run {
                beVisible()
                text = getString(R.string.no_media_with_search)
            }
            rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).beGone()
        } else {
            rootView.findViewById<TextView>(ViewIds.recycle_empty_text_label).beGone()
            rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).beVisible()
            adapter?.showSearchResults(currMedia)
            bindMediaToGrid(currMedia)
        }
    }

    override fun onMediaDeleted(items: ArrayList<Medium>) = super.onMediaDeleted(items)

    /**
     * Keeps mediaList but builds a new adapter and layout for it.
     */
    fun reloadMedia() {
        updateLayoutManager()
        rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).adapter = null
        setupAdapter()
    }

    fun resetMedia() {
        // Clearing the guard before getMedia means this fetch starts even if one is already
        // running.
        rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid).adapter = null
        mediaList = ArrayList()
        isGettingMedia = false
        getMedia()
    }

    fun notifyAdapterPause() {
        adapter?.finishActMode()
    }

    fun fadeGrid(fadeIn: Boolean) {
        // Animates the grid alpha to 1 or 0 over 300 ms; visibility itself is unchanged.
        rootView.findViewById<MyRecyclerView>(ViewIds.recycle_grid)
            .animate()
            .alpha(if (fadeIn) 1f else 0f)
            .setDuration(300)
            .start()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the layout so spans follow the new configuration.
        updateLayoutManager()
        mainActivity.invalidateOptionsMenu()
    }

    companion object {
        /**
         * The full fetched list, shared by all instances: gotMedia replaces it, resetMedia empties
         * it and onDestroy clears it.
         */
        var mediaList: ArrayList<ThumbnailItem> = ArrayList()

        // What the Java helpers call on a fragment.
        @JvmStatic fun getMainActivity(f: RecycleBinFragment) = f.mainActivity
        @JvmStatic fun getMediaAdapter(f: RecycleBinFragment) = f.mediaAdapter
        @JvmStatic fun getItemPathAt(f: RecycleBinFragment, position: Int, sorting: Int) = f.getItemPath(position, sorting)
        /**
         * Adds one column through increaseGridCount.
         */
        @JvmStatic fun updateGridCount(f: RecycleBinFragment) = f.increaseGridCount()
        /**
         * Runs decreaseGridCount, which removes one column.
         */
        @JvmStatic fun updateScrollerHeightFor(f: RecycleBinFragment) = f.decreaseGridCount()
        @JvmStatic fun emptyRecycleBinCheck(f: RecycleBinFragment) = f.checkEmptyFolder()
        @JvmStatic fun openFolderProperties(f: RecycleBinFragment) = f.openFolderPropertiesDialog()
        @JvmStatic fun openMediumFor(f: RecycleBinFragment, view: View, path: String) = f.openMedium(view, path)
        @JvmStatic fun refreshMediaStatic(f: RecycleBinFragment) = f.refreshMedia()
        @JvmStatic fun setCurrentMedia(f: RecycleBinFragment, media: ArrayList<ThumbnailItem>) = f.gotMedia(media)
        @JvmStatic fun setDeletedItems(f: RecycleBinFragment, items: ArrayList<Medium>) = f.onMediaDeleted(items)
        @JvmStatic fun setupAdapterFor(f: RecycleBinFragment) = f.setupAdapter()
        @JvmStatic fun showFilterDialogFor(f: RecycleBinFragment) = f.showFilterDialog()
        @JvmStatic fun updateLayoutFor(f: RecycleBinFragment) = f.updateLayoutManager()
    }
}
