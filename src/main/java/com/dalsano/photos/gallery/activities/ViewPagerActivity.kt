/*
 * Shows a list of media files as full-screen, swipeable pages, with a bottom sheet of file
 * details, a bottom action bar, an options menu, a slideshow and Cast playback. The list can be a
 * folder, all media, favourites, the recycle bin or the vault. onCreate posts initViewPager, which
 * works out the starting path from the intent and calls refreshViewPager. Each loading branch
 * hands its list to gotMedia, which stores mMediaFiles, sets mCurrentIndex and installs a new
 * MediaPagerAdapter through updatePagerItems. After that, onPageSelected keeps mCurrentIndex,
 * mCurrentPath, the title, the menu and the cast item in step, while deletions and slideshow steps
 * move the pager with fake drags. Fragments call back through the MediumFragmentListener methods,
 * and Java code reaches private members through the companion's static accessors.
 */
package com.dalsano.photos.gallery.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.method.ReplacementTransformationMethod
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.mediarouter.app.MediaRouteButton
import androidx.viewpager.widget.ViewPager
import com.crashlytics.android.Crashlytics
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.dalsano.photos.gallery.App
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.adapters.MediaPagerAdapter
import com.dalsano.photos.gallery.asynctasks.MediaLoader
import com.dalsano.photos.gallery.dialogs.ConfirmDialog
import com.dalsano.photos.gallery.dialogs.DeleteConfirmationDialog
import com.dalsano.photos.gallery.dialogs.MessageDialog
import com.dalsano.photos.gallery.dialogs.PurchaseDialog
import com.dalsano.photos.gallery.dialogs.RadioDialog
import com.dalsano.photos.gallery.dialogs.RenameItemDialog2
import com.dalsano.photos.gallery.dialogs.SlideshowDialog
import com.dalsano.photos.gallery.dialogs.TagsDialog
import com.dalsano.photos.gallery.extensions.ThemeStyle
import com.dalsano.photos.gallery.extensions.applyBackground
import com.dalsano.photos.gallery.extensions.askPassword
import com.dalsano.photos.gallery.extensions.beGone
import com.dalsano.photos.gallery.extensions.beGoneIf
import com.dalsano.photos.gallery.extensions.beVisible
import com.dalsano.photos.gallery.extensions.beVisibleIf
import com.dalsano.photos.gallery.extensions.broadcastManager
import com.dalsano.photos.gallery.extensions.colorize
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.copyMoveFilesTo
import com.dalsano.photos.gallery.extensions.deleteFileItem
import com.dalsano.photos.gallery.extensions.doesFilePathExist
import com.dalsano.photos.gallery.extensions.formatAsResolution
import com.dalsano.photos.gallery.extensions.formatSize
import com.dalsano.photos.gallery.extensions.galleryDB
import com.dalsano.photos.gallery.extensions.getCameraInfo
import com.dalsano.photos.gallery.extensions.getExifInfo
import com.dalsano.photos.gallery.extensions.getFavoriteMedia
import com.dalsano.photos.gallery.extensions.getFilenameFromPath
import com.dalsano.photos.gallery.extensions.getImageResolution
import com.dalsano.photos.gallery.extensions.getParentPath
import com.dalsano.photos.gallery.extensions.getStringValue
import com.dalsano.photos.gallery.extensions.getVaultMedia
import com.dalsano.photos.gallery.extensions.hasPermission
import com.dalsano.photos.gallery.extensions.isEditable
import com.dalsano.photos.gallery.extensions.isLargeScreen
import com.dalsano.photos.gallery.extensions.isMediaFile
import com.dalsano.photos.gallery.extensions.isPathDirectory
import com.dalsano.photos.gallery.extensions.isPortrait
import com.dalsano.photos.gallery.extensions.isSystemFolder
import com.dalsano.photos.gallery.extensions.isVisible
import com.dalsano.photos.gallery.extensions.launchSettings
import com.dalsano.photos.gallery.extensions.onGlobalLayout
import com.dalsano.photos.gallery.extensions.openEditor
import com.dalsano.photos.gallery.extensions.openPath
import com.dalsano.photos.gallery.extensions.recycleBinPath
import com.dalsano.photos.gallery.extensions.removeDirectoryFromDB
import com.dalsano.photos.gallery.extensions.rescanPath
import com.dalsano.photos.gallery.extensions.setAs
import com.dalsano.photos.gallery.extensions.setContactPhoto
import com.dalsano.photos.gallery.extensions.sharePath
import com.dalsano.photos.gallery.extensions.showSnackbar
import com.dalsano.photos.gallery.extensions.tintToolbar
import com.dalsano.photos.gallery.fragments.AllPhotosFragment
import com.dalsano.photos.gallery.fragments.MediumFragment
import com.dalsano.photos.gallery.fragments.PhotoFragment
import com.dalsano.photos.gallery.fragments.VideoFragment
import com.dalsano.photos.gallery.helpers.isNougatPlus
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.RadioItem
import com.dalsano.photos.gallery.models.Tags
import com.dalsano.photos.gallery.models.ThumbnailItem
import com.dalsano.photos.gallery.util.cast.CastDialogFactory
import com.dalsano.photos.gallery.util.cast.CastHelper
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.activity_medium.*
import timber.log.Timber
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

class ViewPagerActivity : BaseActivity(), ViewPager.OnPageChangeListener, MediumFragment.MediumFragmentListener {
    /**
     * Compared with config.showAll in onResume. When the two differ, the cached list hash is
     * cleared so the pager reloads.
     */
    private var lastKnownSetting = false

    /**
     * Flipped by onDismiss. checkSystemUi reads it to choose between hiding and showing the bars.
     */
    private var mIsFullscreen = false
    private var mSlideshowActive = false
    /**
     * Reset to 0 in onPageSelected. The orientation menu item is shown only while it is 0.
     */
    private var scrollCount = 0

    /**
     * Hash of the list last shown by gotMedia. 0 means nothing has been shown yet, so
     * refreshViewPager uses the list copied in onStart. A new list with the same hash is ignored.
     */
    private var mMediaListHash = 0

    private var showAllMedia = false
    private var directoryIsHidden = false
    private var mVaultMode = false
    private var mRecycleBinMode = false
    /**
     * Despite its name, this holds the slideshow direction. startSlideshow sets it from
     * config.slideshowMoveBackwards, and toggleBottomSheet fake-drags the opposite way to this
     * value.
     */
    private var mIsBottomSheetExpanded = false
    /**
     * Once set by prepareSlideshowMedia, getDisplayedMedia returns mSlideshowMedia instead of
     * mMediaFiles.
     */
    private var mSlideshowMode = false
    /**
     * Set by toggleOrientation when the user picks a fixed orientation. While it is true,
     * applyAutoOrientation and checkOrientation leave requestedOrientation alone.
     */
    private var mIsOrientationOverridden = false

    /**
     * The live Cast session, or null. The session listener keeps it updated, and loadCastMedia
     * does nothing while it is null.
     */
    private var mCastSession: CastSession? = null

    private var mCastContext: CastContext? = null
    private var mCastSessionListener: SessionManagerListener<CastSession>? = null

    /**
     * Base height of increaseView, captured on the first updateMediaInfoViews call, before any
     * extra height is added.
     */
    private var increaseViewHeight = 0
    private var increaseViewMeasured = false

    var currentPosition = 0
    var pageIndex = 0

    private var mCurrentPath = ""
    private var currentFolder = ""
    /**
     * Index into getDisplayedMedia. -1 means the pager has not been positioned yet, and gotMedia
     * then looks the index up by mCurrentPath.
     */
    private var mCurrentIndex = -1
    /**
     * Used only for the slideshow timer. scheduleSlideshowAdvance and stopSlideshow clear all of
     * its pending messages.
     */
    private var mHandler = Handler()
    /**
     * Slideshow delay in seconds, copied from config when a slideshow starts. It is multiplied by
     * 1000 for postDelayed.
     */
    private var mSlideshowInterval = 5
    private var mSlideshowMedia: MutableList<Medium> = ArrayList()
    /**
     * The full list behind the pager. It can be filled in onStart from a shared list, and it is
     * replaced by gotMedia and trimmed by animateDeletion.
     */
    private var mMediaFiles = ArrayList<Medium>()
    /**
     * Paths the menu treats as favourites. It is filled by InitFavoritesRunnable and replaced
     * through setFavoritePaths.
     */
    private var mFavoritePaths = ArrayList<String>()

    /**
     * Built when the activity object is created, so App.getInstanceOrNull() must already return an
     * instance at that point.
     */
    private val castMediaLoader = CastHelper(App.getInstanceOrNull()!!)

    /**
     * Lazy, because the view lookup only works after setContentView in onCreate. The first access
     * must come after that call.
     */
    private val bottomSheetMediaInfo: BottomSheetBehavior<NestedScrollView> by lazy {
        BottomSheetBehavior.from(findViewById<View>(R.id.bottomSheetMediaInfo) as NestedScrollView)
    }

    override fun initContentLayout() {}
    override fun refreshContent() {}

    /**
     * Once a swipe settles on a page, checkOrientation may lock the screen to the new medium's
     * shape.
     */
    override fun onPageScrollStateChanged(state: Int) {
        Timber.d("bigdx %s", "ACTIVITY_PAGER onPageScrollStateChanged:$state")
        if (state == ViewPager.SCROLL_STATE_IDLE && getCurrentMedium() != null) {
            checkOrientation()
        }
    }

    /**
     * Any drag collapses the info sheet. A video page hides the edit button and shows the
     * resize-mode button, and other pages do the reverse.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        markUserInteraction()

        if (getCurrentPage() != null) {
            bottom_edit.beGoneIf(getCurrentPage() is VideoFragment)
            bottom_aspect_ratio.beVisibleIf(getCurrentPage() is VideoFragment)
        }
    }

    /**
     * True only when the current fragment is a PhotoFragment. An empty pager gives false.
     */
    private fun isCastPageActive(): Boolean {
        val cc = getCurrentPage()
        return cc != null && cc is PhotoFragment
    }

    /**
     * Resolves the starting file, then derives currentFolder from the mode flags and starts
     * loading. Every early return finishes the activity before refreshViewPager runs.
     */
    private fun initViewPager() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER initViewPager")
        measureScreen()

        // A content URI is resolved to a file path through its "_data" column. If no row comes
        // back, mCurrentPath stays empty, and the emptiness check below ends the activity.
        val uri = intent.data
        if (uri != null) {
            Timber.d("bigdx %s", "ACTIVITY_PAGER initViewPager uri != null")
            var cursor: Cursor? = null
            try {
                val projection = arrayOf("_data")
                cursor = contentResolver.query(uri, projection, null, null, null)

                if (cursor != null && cursor.moveToFirst()) {
                    mCurrentPath = cursor.getStringValue("_data")
                }
            } finally {
                cursor?.close()
            }
        } else {
            Timber.d("bigdx %s", "ACTIVITY_PAGER initViewPager uri == null")
            // Without a URI, the "path" extra is required. The !! throws when it is absent, and
            // the catch reports the error and finishes the activity.
            try {
                mCurrentPath = intent.getStringExtra("path")!!
                showAllMedia = intent.getBooleanExtra("show_all", false)
                directoryIsHidden = intent.getBooleanExtra("directory_is_hidden", false)
            } catch (e: Exception) {
                Crashlytics.logException(e)
                (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!.showSnackbar(e.toString(), 0) {}
                finish()
                return
            }
        }

        // A "real_file_path_2" extra overrides whatever path was resolved above.
        if (intent.extras != null && intent.extras!!.containsKey("real_file_path_2")) {
            mCurrentPath = intent.extras!!.getString("real_file_path_2")!!
        }

        // An empty path and a missing file both finish the activity. Only the empty case shows a
        // message.
        if (mCurrentPath.isEmpty()) {
            showMessageRes(R.string.unknown_error_occurred)
            finish()
            return
        }

        if (!doesFilePathExist(mCurrentPath)) {
            finish()
            return
        }

        // For a view intent, hidden folders are shown temporarily unless password protection is
        // on. onDestroy undoes both flags.
        if (intent.extras != null && intent.extras!!.containsKey("is_view_intent")) {
            if (isInHiddenDirectory() && !config.isPasswordProtection) {
                config.temporarilyShowHidden = true
            }
            config.isThirdPartyIntent = true
        }

        Timber.d("bigdx %s", "ACTIVITY_PAGER initViewPager set variables")
        mVaultMode = intent.getBooleanExtra("vault", false)
        val showFavorites = intent.getBooleanExtra("show_favorites", false)
        mRecycleBinMode = intent.getBooleanExtra("show_recycle_bin", false)
        // The special modes use fixed folder names that refreshViewPager and the loaders
        // recognise. Otherwise the folder is the parent of the current file.
        currentFolder = when {
            showFavorites -> "favorites"
            mRecycleBinMode -> "recycle_bin"
            mVaultMode -> "vault"
            else -> mCurrentPath.getParentPath()
        }

        // "otg:/".trimEnd('/') is "otg:". Any folder starting with it gets a trailing slash, so
        // "otg:/DCIM" becomes "otg:/DCIM/".
        if (currentFolder.startsWith("otg:/".trimEnd('/'))) {
            currentFolder += "/"
        }

        toolbar?.title = mCurrentPath.getFilenameFromPath()

        // Screen size is measured again after each layout pass, because the real metrics can
        // change after startup.
        view_pager.onGlobalLayout {
            measureScreen()
        }
        refreshViewPager()
        // Keeps up to 10 pages on each side of the current one attached.
        view_pager.offscreenPageLimit = 10

        view_pager.background = ColorDrawable(if (config.useCustomColors) config.backgroundColor else Color.BLACK)

        // Whenever the system changes bar visibility, the fullscreen flags are applied again.
        window.decorView.setOnSystemUiVisibilityChangeListener {
            setSystemUiFlags()
        }
    }

    /**
     * Returns true if the file is hidden, if any ancestor is hidden, or if any ancestor directory
     * has an entry starting with ".nomedia". The walk stops at "/" or at a missing parent.
     */
    private fun isInHiddenDirectory(): Boolean {
        val file = File(mCurrentPath)
        if (file.isHidden) {
            return true
        }

        // Example: for /sdcard/.private/a.jpg the parent ".private" is hidden. The loop body never
        // runs and the method returns true.
        var parent = file.parentFile ?: return false
        while (!parent.isHidden) {
            val filesInDir = parent.list()
            // list() returns null for unreadable directories, so those are skipped and the walk
            // goes on upward.
            if (filesInDir != null && filesInDir.any { it.startsWith(".nomedia") }) {
                return true
            }
            if (parent.absolutePath == "/") {
                return false
            }
            parent = parent.parentFile ?: return false
        }

        return true
    }

    /**
     * getRealMetrics includes the system bar areas. The size goes into companion fields that every
     * instance shares.
     */
    private fun measureScreen() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER measureScreen")
        val metrics = DisplayMetrics()
        // The sizes are physical pixels of the whole display, not of the window.
        windowManager.defaultDisplay.getRealMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    /**
     * Runs only when the index actually changes, so repeated callbacks for the same page do no
     * work.
     */
    override fun onPageSelected(position: Int) {
        Timber.d("bigdx %s", "ACTIVITY_PAGER onPageSelected:$position")
        // The steps below keep the title, menu, slideshow timer, path and cast item matched to the
        // new page.
        if (mCurrentIndex != position) {
            markUserInteraction()
            mCurrentIndex = position

            refreshMediaInfo()

            scrollCount = 0

            invalidateOptionsMenu()

            // Restarts the slideshow timer for the new page. When no slideshow is running, this
            // only clears pending messages.
            scheduleSlideshowAdvance()

            mCurrentPath = getCurrentPath()

            // The !! holds because a page was just selected, so the displayed list is non-empty
            // and the index is not -1.
            loadCastMedia(getCurrentMedium()!!)

            // Resize modes follow orientation. In portrait, 0 (fixed width) becomes 1 (fixed
            // height), and in landscape 1 becomes 0. The other modes are kept.
            config.videoResizeMode = when {
                isPortrait() && config.videoResizeMode == 0 -> 1
                !isPortrait() && config.videoResizeMode == 1 -> 0
                else -> config.videoResizeMode
            }
        }
    }

    /**
     * Returns mVaultMode. The orientation override itself is stored in mIsOrientationOverridden.
     */
    fun isOrientationOverridden(): Boolean {
        return mVaultMode
    }

    /**
     * During a slideshow this advances one page through toggleBottomSheet. The result tells the
     * caller whether a slideshow is running.
     */
    override fun isReady(): Boolean {
        if (mSlideshowActive) {
            toggleBottomSheet()
        }
        return mSlideshowActive
    }

    /**
     * Each call flips between fullscreen and bars shown. Showing the bars also stops a running
     * slideshow.
     */
    override fun onDismiss() {
        markUserInteraction()
        mIsFullscreen = !mIsFullscreen
        checkSystemUi()
    }

    /**
     * Moves to the next page without animation and pauses the current page's playback.
     * setCurrentItem beyond the last page leaves the pager where it is.
     */
    override fun onFullscreenToggle() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER goToNextItem")
        markUserInteraction()
        pausePlayback()
        view_pager.setCurrentItem(view_pager.currentItem + 1, false)
        checkOrientation()
    }

    /**
     * Hides the system bars, fills the info views, then expands the sheet if it is not expanded
     * and collapses it if it is.
     */
    override fun onSwipeUp() {
        showSystemUI(false)
        updateMediaInfoViews()
        notifyCastPageOpened()
        pauseCastPage()
        setBottomSheetExpanded(bottomSheetMediaInfo.state != BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * A downward swipe goes through onBackPressed, so an expanded sheet or pending photo edits are
     * handled the same way as the back key.
     */
    override fun onSwipeDown() {
        onBackPressed()
    }

    /**
     * Moves to the previous page, the mirror of onFullscreenToggle.
     */
    override fun onPageChanged() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER goToPrevItem")
        markUserInteraction()
        pausePlayback()
        view_pager.setCurrentItem(view_pager.currentItem - 1, false)
        checkOrientation()
    }

    /**
     * Three results are handled here, and all of them also reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A crop result is used only when it is a file URI with a non-empty path. The cropped file
        // is then handed to copyMoveFilesTo and rescanned in the callback.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                val resultUri = UCrop.getOutput(intent)
                if (resultUri != null && resultUri.scheme == "file") {
                    val path = resultUri.path
                    if (path != null && path.isNotEmpty()) {
                        copyMoveFilesTo(arrayListOf(FileDirItem(path, path.getFilenameFromPath())), true, true, true) {
                            rescanPath(path)
                        }
                    }
                }
            }
        } else if (requestCode == 1004) {
            // The returned contact's display name and id are read from the first row. The photo is
            // set on a background thread with the medium current at that moment.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                val data = intent.data
                if (data != null) {
                    val cursor = contentResolver.query(data, null, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        val name = cursor.getString(cursor.getColumnIndex("display_name"))
                        val id = cursor.getString(cursor.getColumnIndex("_id"))
                        val medium = getCurrentMedium()
                        if (name != null) {
                            Thread {
                                setContactPhoto(medium, id, name)
                            }.start()
                        }
                    }
                    cursor?.close()
                }
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Request code 1002 with RESULT_OK shows the wallpaper-set message.
            showMessageRes(R.string.wallpaper_set_successfully)
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Back is consumed in two cases: when the info sheet is expanded, and when a photo page has
     * pending edits and the user declines to discard them.
     */
    override fun onBackPressed() {
        // This branch also calls markUserInteraction, which collapses the sheet.
        if (bottomSheetMediaInfo.state == BottomSheetBehavior.STATE_EXPANDED) {
            markUserInteraction()
            pausePlayback()
        } else if (getCurrentPage() != null) {
            getCurrentPage()?.let {
                if (it is PhotoFragment) {
                    // A photo with pending changes leaves only after the discard prompt is
                    // confirmed.
                    if (hasPendingChange(it)) {
                        askToDiscardChanges {
                            super.onBackPressed()
                        }
                    } else {
                        super.onBackPressed()
                    }
                } else {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Any nonzero count from the fragment counts as unsaved work.
     */
    private fun hasPendingChange(fragment: PhotoFragment): Boolean {
        return fragment.pendingChanges() != 0
    }

    /**
     * Re-measures the screen, applies the same resize-mode swap as onPageSelected, and re-applies
     * bottom-bar visibility from config.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.d("bigdx %s", "ACTIVITY_PAGER onConfigurationChanged")
        measureScreen()
        invalidateOptionsMenu()
        config.videoResizeMode = when {
            isPortrait() && config.videoResizeMode == 0 -> 1
            !isPortrait() && config.videoResizeMode == 1 -> 0
            else -> config.videoResizeMode
        }
        initBottomActionsLayout()
        // In portrait the toolbar title ends 126 pixels short of the right edge. In landscape
        // there is no such margin.
        if (isPortrait()) {
            toolbar.setTitleMarginEnd(126)
        } else {
            toolbar.setTitleMarginEnd(0)
        }
    }

    /**
     * InitFavoritesRunnable runs synchronously here, on the main thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("bigdx %s", "ACTIVITY_PAGER onCreate")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_medium)
        // The stored favourites, read before the menu first shows the current medium's state.
        InitFavoritesRunnable(this).run()
        // Posted, so initViewPager runs after onCreate returns. By then onStart may have copied
        // the shared list into mMediaFiles, which refreshViewPager shows directly while
        // mMediaListHash is still 0.
        Handler().post {
            initViewPager()
        }
    }

    /**
     * Rebuilt on every invalidateOptionsMenu. The visible items depend on the mode in this order:
     * vault, recycle bin, video, then image.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Timber.d("bigdx %s", "ACTIVITY_PAGER onCreateOptionsMenu")
        menuInflater.inflate(R.menu.menu_viewpager, menu)
        val currentMedium = getCurrentMedium()

        if (currentMedium != null) {
            // The favorite flag is refreshed from mFavoritePaths on every rebuild, so toggles made
            // since the last rebuild are reflected. Only the favourite item that applies is shown.
            currentMedium.isFavorite = mFavoritePaths.contains(currentMedium.path)
            menu.findItem(R.id.menu_add_to_favorites).isVisible = !currentMedium.isFavorite
            menu.findItem(R.id.menu_remove_from_favorites).isVisible = currentMedium.isFavorite

            // Vault items cannot be copied, moved, renamed, opened elsewhere or sent to the vault
            // again. Restore is shown and always placed in the bar.
            if (mVaultMode) {
                val hideOptions = arrayListOf(R.id.menu_copy_to, R.id.menu_move_to, R.id.menu_rename, R.id.menu_open_with, R.id.menu_add_to_vault)
                hideOptions.forEach {
                    menu.findItem(it).isVisible = false
                }

                menu.findItem(R.id.menu_restore).isVisible = true
                if ((config.theme == ThemeStyle.WHITE) &&
                    config.useCustomColors) {
                    menu.findItem(R.id.menu_restore).icon = config.getIconDrawable(R.drawable.ic_restore, config.darkIconColor)
                } else {
                    menu.findItem(R.id.menu_restore).icon = config.getIconDrawable(R.drawable.ic_restore, config.iconColor)
                }
                menu.findItem(R.id.menu_restore).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                // On large screens "set as" goes to the overflow menu. Otherwise it sits in the
                // bar with a dark-tinted icon.
                menu.findItem(R.id.menu_set_as).setShowAsAction(if (isLargeScreen()) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
                menu.findItem(R.id.menu_change_orientation).icon = getOrientationIcon()
                val drawable = DrawableCompat.wrap(menu.findItem(R.id.menu_properties).icon)
                if ((config.theme == ThemeStyle.WHITE) && config.useCustomColors) {
                    DrawableCompat.setTint(drawable, config.darkIconColor)
                } else {
                    DrawableCompat.setTint(drawable, config.iconColor)
                }
                if (!isLargeScreen()) {
                    menu.findItem(R.id.menu_set_as).icon = config.getIconDrawable(R.drawable.ic_set_as, config.darkIconColor)
                }
            } else if (mRecycleBinMode) {
                // The recycle bin hides these items, including restore, then shows restore again
                // below with the recycle-bin icon.
                val hideOptions = arrayListOf(
                        R.id.menu_copy_to, R.id.menu_move_to, R.id.menu_rename, R.id.menu_open_with, R.id.menu_add_to_vault, R.id.menu_restore,
                        R.id.menu_delete, R.id.menu_set_as, R.id.menu_add_to_favorites, R.id.menu_remove_from_favorites
                )
                hideOptions.forEach {
                    menu.findItem(it).isVisible = false
                }

                menu.findItem(R.id.menu_restore).isVisible = true
                if ((config.theme == ThemeStyle.WHITE) &&
                    config.useCustomColors) {
                    menu.findItem(R.id.menu_restore).icon = config.getIconDrawable(R.drawable.ic_restore_recycle, config.darkIconColor)
                } else {
                    menu.findItem(R.id.menu_restore).icon = config.getIconDrawable(R.drawable.ic_restore_recycle, config.iconColor)
                }
                menu.findItem(R.id.menu_restore).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

                val drawable = DrawableCompat.wrap(menu.findItem(R.id.menu_properties).icon)
                if ((config.theme == ThemeStyle.WHITE) && config.useCustomColors) {
                    DrawableCompat.setTint(drawable, config.darkIconColor)
                } else {
                    DrawableCompat.setTint(drawable, config.iconColor)
                }
                menu.findItem(R.id.menu_change_orientation).icon = getOrientationIcon()
                if (!isLargeScreen()) {
                    menu.findItem(R.id.menu_set_as).icon = config.getIconDrawable(R.drawable.ic_set_as, config.darkIconColor)
                }
            } else if (currentMedium.isVideo()) {
                // Videos cannot be set as wallpaper or sent to the vault. The file operations and
                // slideshow are shown.
                val hideOptions = arrayListOf(R.id.menu_set_as, R.id.menu_add_to_vault)
                hideOptions.forEach {
                    menu.findItem(it).isVisible = false
                }

                val showOptions = arrayListOf(R.id.menu_copy_to, R.id.menu_move_to, R.id.menu_rename, R.id.menu_open_with, R.id.menu_slideshow)
                showOptions.forEach {
                    menu.findItem(it).isVisible = true
                }

                val drawable = DrawableCompat.wrap(menu.findItem(R.id.menu_properties).icon)
                if ((config.theme == ThemeStyle.WHITE) && config.useCustomColors) {
                    DrawableCompat.setTint(drawable, config.darkIconColor)
                } else {
                    DrawableCompat.setTint(drawable, config.iconColor)
                }

                // In a hidden folder both favourite items are hidden. Otherwise the bottom heart
                // button shows the favourite state.
                if (directoryIsHidden) {
                    menu.findItem(R.id.menu_add_to_favorites).isVisible = false
                    menu.findItem(R.id.menu_remove_from_favorites).isVisible = false
                } else {
                    // A favourite gets the filled heart in the primary colour. A non-favourite
                    // gets the outline heart in the theme's icon colour.
                    if (currentMedium.isFavorite) {
                        bottom_show_on_map.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fav_on))
                        bottom_show_on_map.colorize(config.primaryColor)
                    } else {
                        bottom_show_on_map.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fav_off))
                        if ((config.theme == ThemeStyle.WHITE) && config.useCustomColors) {
                            bottom_show_on_map.colorize(config.darkIconColor)
                        } else {
                            bottom_show_on_map.colorize(config.iconColor)
                        }
                    }
                }
            } else {
                // Despite the list's name, every id in it is made visible for images.
                val hideOptions = arrayListOf(R.id.menu_set_as, R.id.menu_copy_to, R.id.menu_move_to, R.id.menu_rename, R.id.menu_slideshow, R.id.menu_open_with, R.id.menu_add_to_vault)
                hideOptions.forEach {
                    menu.findItem(it).isVisible = true
                }
                // Delete, "set as" and add-to-vault sit in the bar. On large screens the last two
                // move to the overflow menu.
                menu.findItem(R.id.menu_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

                menu.findItem(R.id.menu_set_as).setShowAsAction(if (isLargeScreen()) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
                menu.findItem(R.id.menu_add_to_vault).setShowAsAction(if (isLargeScreen()) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)

                val drawable = DrawableCompat.wrap(menu.findItem(R.id.menu_properties).icon)
                if ((config.theme == ThemeStyle.WHITE) && config.useCustomColors) {
                    DrawableCompat.setTint(drawable, config.darkIconColor)
                } else {
                    DrawableCompat.setTint(drawable, config.iconColor)
                }
                // The same heart update as in the video branch, skipped in hidden folders.
                if (!directoryIsHidden) {
                    if (currentMedium.isFavorite) {
                        bottom_show_on_map.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fav_on))
                        bottom_show_on_map.colorize(config.primaryColor)
                    } else {
                        bottom_show_on_map.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fav_off))
                        if ((config.theme == ThemeStyle.WHITE) && config.useCustomColors) {
                            bottom_show_on_map.colorize(config.darkIconColor)
                        } else {
                            bottom_show_on_map.colorize(config.iconColor)
                        }
                    }
                }

                menu.findItem(R.id.menu_change_orientation).icon = getOrientationIcon()
                if (!isLargeScreen()) {
                    menu.findItem(R.id.menu_add_to_vault).icon = config.getIconDrawable(R.drawable.ic_vault, config.darkIconColor)
                    menu.findItem(R.id.menu_set_as).icon = config.getIconDrawable(R.drawable.ic_set_as, config.darkIconColor)
                }
                // Orientation can be changed only while scrollCount is 0.
                menu.findItem(R.id.menu_change_orientation).isVisible = scrollCount == 0
            }
            Timber.d("bigdx %s", "ACTIVITY_PAGER onCreateOptionsMenu DONE")
        }

        return true
    }

    /**
     * Undoes what a view intent set in initViewPager. The cached list is cleared unless the intent
     * says it came from the gallery.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("bigdx %s", "ACTIVITY_PAGER onDestroy")

        if (intent.extras != null && intent.extras!!.containsKey("is_view_intent")) {
            config.temporarilyShowHidden = false
        }

        // isThirdPartyIntent is a shared config flag, so it is reset as soon as this activity goes
        // away.
        if (config.isThirdPartyIntent) {
            config.isThirdPartyIntent = false
            if (intent.extras == null || !intent.getBooleanExtra("is_from_gallery", false)) {
                mMediaFiles.clear()
            }
        }
    }

    /**
     * With no current medium every item is swallowed, so no handler runs against an empty list.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (getCurrentMedium() == null) {
            return true
        }

        when (item.itemId) {
            R.id.menu_add_to_favorites -> toggleFavorite(true)
            R.id.menu_add_to_vault -> showVaultOrConfirm()
            R.id.menu_change_orientation -> showOrientationDialog()
            R.id.menu_copy_to -> copyOrMove(true)
            R.id.menu_delete -> deleteCurrent()
            R.id.menu_edit -> openEditor(getCurrentPath())
            R.id.menu_move_to -> copyOrMove(false)
            R.id.menu_open_with -> openPath(getCurrentPath(), true)
            // Properties opens the info sheet the same way an upward swipe does.
            R.id.menu_properties -> onSwipeUp()
            R.id.menu_remove_from_favorites -> toggleFavorite(false)
            R.id.menu_rename -> renameCurrent()
            R.id.menu_restore -> deleteOrRestore()
            R.id.menu_set_as -> setAs(getCurrentPath())
            R.id.menu_settings -> launchSettings()
            R.id.menu_show_on_map -> showLocationOnMap()
            R.id.menu_slideshow -> showSlideshowDialog()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Cast session events are not delivered while paused, and any running slideshow stops.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("bigdx %s", "ACTIVITY_PAGER onPause")
        mCastContext?.sessionManager?.removeSessionManagerListener(mCastSessionListener, CastSession::class.java)
        stopSlideshow()
    }

    /**
     * Listeners and UI are set up again on every resume. Without the storage permission the
     * activity closes before the pager is refreshed.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("bigdx %s", "ACTIVITY_PAGER onResume")
        // mCastContext stays null if Cast setup failed in onStart, and then this is skipped.
        mCastContext?.sessionManager?.addSessionManagerListener(mCastSessionListener, CastSession::class.java)

        // updateUi runs before the permission check, so the toolbar and colours are set even when
        // the activity is about to finish.
        updateUi()
        if (!hasPermission(2)) {
            finish()
            return
        }
        // Clearing the hash makes refreshViewPager use the copied list or reload the folder, and
        // gotMedia treats the result as new.
        if (lastKnownSetting != config.showAll) {
            mMediaListHash = 0
            refreshViewPager()
        }
        initBottomActions()
        // With maxBrightness on, the window brightness is forced to 1f, the full value.
        if (config.maxBrightness) {
            val attributes = window.attributes
            attributes.screenBrightness = 1f
            window.attributes = attributes
        }

        applyAutoOrientation()
        invalidateOptionsMenu()
    }

    /**
     * Saves the path, show-all flag and hidden flag into the state bundle.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        Timber.d("bigdx %s", "ACTIVITY_PAGER onSaveInstanceState")
        bundle?.putString("path", mCurrentPath)
        bundle?.putBoolean("show_all", showAllMedia)
        bundle?.putBoolean("is_hidden", directoryIsHidden)
    }

    /**
     * Copies the media list that the launching screen left in a static field, sets up Cast, checks
     * permissions and re-applies fullscreen flags.
     */
    override fun onStart() {
        super.onStart()

        // Posted so that the sheet behaviour is changed after the card view is attached. From then
        // on the sheet can only collapse, not hide.
        mediaInfoCardView.post {
            bottomSheetMediaInfo.isHideable = false
        }

        val isFolderMedia = intent.getBooleanExtra("folder_media", false)
        // The shared list is copied only when mMediaFiles is still empty, so a list kept from an
        // earlier onStart is not replaced. Non-Medium entries, such as headers, are dropped.
        if (mMediaFiles.isEmpty() && intent.getBooleanExtra("show_all", false)) {
            val media = AllPhotosFragment.media.clone() as ArrayList<ThumbnailItem>
            media.filter { it is Medium }.mapTo(mMediaFiles) { it as Medium }
        } else if (mMediaFiles.isEmpty() && isFolderMedia) {
            val media = MediaActivity.mediaList.clone() as ArrayList<ThumbnailItem>
            media.filter { it is Medium }.mapTo(mMediaFiles) { it as Medium }
        }
        Timber.d("bigdx %s", "ACTIVITY_PAGER onCreate mMediaFiles set")

        // A RuntimeException here is swallowed. The listener is still created, but mCastContext
        // and mCastSession stay null and casting is inactive.
        try {
            setupCastListener()
            mCastContext = CastContext.getSharedInstance(this)
            mCastSession = mCastContext?.sessionManager?.currentCastSession
            initCastHelper()
        } catch (e: RuntimeException) {
        }

        // If permission 2 is refused, the activity finishes.
        handlePermission(2) {
            if (!it) {
                finish()
            }
        }
        // Both posts run after onStart returns, when the window and info views exist.
        Handler().postDelayed({
            setSystemUiFlags()
        }, 0L)
        Handler().post {
            setupVaultLinks()
        }
    }

    /**
     * Builds the listener that keeps mCastSession current. onResume registers it and onPause
     * removes it.
     */
    private fun setupCastListener() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER setupCastListener")
        // Only started, resumed and ended sessions change state. The other callbacks only log.
        mCastSessionListener = object : SessionManagerListener<CastSession> {
            override fun onSessionStarted(session: CastSession, sessionId: String) {
                Timber.d("bigdx %s", "ACTIVITY_PAGER setupCastListener onSessionStarted")
                // A new session immediately loads the current page's medium. The !! requires the
                // pager to have an item when a session starts.
                mCastSession = session
                loadCastMedia(getCurrentMedium()!!)
            }

            override fun onSessionStarting(session: CastSession) {
                Timber.d("bigdx %s", "ACTIVITY_PAGER setupCastListener onSessionStarting")
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                Timber.d("bigdx %s", "ACTIVITY_PAGER setupCastListener onSessionStartFailed")
            }

            override fun onSessionEnded(session: CastSession, error: Int) {
                Timber.d("bigdx %s", "ACTIVITY_PAGER setupCastListener onSessionEnded")
                mCastSession = null
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                Timber.d("bigdx %s", "ACTIVITY_PAGER setupCastListener onSessionResumed")
                mCastSession = session
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                Timber.d("bigdx %s", "ACTIVITY_PAGER setupCastListener onSessionResumeFailed")
            }

            override fun onSessionSuspended(session: CastSession, reason: Int) {
                Timber.d("bigdx %s", "ACTIVITY_PAGER setupCastListener onSessionSuspended")
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
                Timber.d("bigdx %s", "ACTIVITY_PAGER setupCastListener onSessionResuming")
            }

            override fun onSessionEnding(session: CastSession) {
                Timber.d("bigdx %s", "ACTIVITY_PAGER setupCastListener onSessionEnding")
            }
        }
    }

    /**
     * Sends the medium to the receiver and starts playback from position 0. Nothing happens
     * without a session or a remote media client.
     */
    private fun loadCastMedia(medium: Medium) {
        Timber.d("bigdx %s", "ACTIVITY_PAGER loadMedia")
        if (mCastSession == null) {
            Timber.d("bigdx %s", "ACTIVITY_PAGER mCastSession == null")
            return
        }

        val remoteMediaClient = mCastSession!!.remoteMediaClient
        if (remoteMediaClient != null) {
            // The callback removes itself on the first status update, so repeated loads do not
            // pile up callbacks.
            remoteMediaClient.registerCallback(object : RemoteMediaClient.Callback() {
                override fun onStatusUpdated() {
                    remoteMediaClient.unregisterCallback(this)
                }
            })
            // toMediaInfo turns the medium into Cast media info. The true argument to load means
            // autoplay.
            remoteMediaClient.load(castMediaLoader.toMediaInfo(medium, true), true, 0L)
        }
    }

    private fun initCastHelper() {
        castMediaLoader.initialize()
    }

    /**
     * Tints the media-route icon with the theme's icon colour and plugs in a themed dialog
     * factory, then lets CastButtonFactory wire the button to the Cast framework.
     */
    private fun setupMediaRouteButton() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER setupMediaRouteButton")
        // Reads the remote-indicator drawable from the MediaRouter styled attributes, then
        // recycles the TypedArray.
        val array = ContextThemeWrapper(this, R.style.Theme_MediaRouter)
                .obtainStyledAttributes(null, androidx.mediarouter.R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0)
        val drawable = array.getDrawable(2)
        array.recycle()
        val mediaRouteButton = media_route_button as MediaRouteButton
        if ((config.theme == ThemeStyle.WHITE) && config.useCustomColors) {
            DrawableCompat.setTint(drawable!!, config.darkIconColor)
        } else {
            DrawableCompat.setTint(drawable!!, config.iconColor)
        }
        mediaRouteButton.setRemoteIndicatorDrawable(drawable)
        mediaRouteButton.setDialogFactory(CastDialogFactory(config.theme))

        CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouteButton)
    }

    /**
     * Sensor-driven rotation is applied only when auto rotation is on and the user has not picked
     * a fixed orientation.
     */
    private fun applyAutoOrientation() {
        if (!mIsOrientationOverridden && config.autoRotation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    /**
     * Reads GPS tags with androidx ExifInterface, turns them into signed degrees, reverse-geocodes
     * one address and offers to open it in a map app.
     */
    private fun showLocationOnMap() {
        val exif: androidx.exifinterface.media.ExifInterface
        try {
            exif = androidx.exifinterface.media.ExifInterface(getCurrentPath())
        } catch (e: Exception) {
            Crashlytics.logException(e)
            (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!.showSnackbar(e.toString(), 0) {}
            return
        }

        val latitude = exif.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_GPS_LATITUDE)
        val latitudeRef = exif.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_GPS_LATITUDE_REF)
        val longitude = exif.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_GPS_LONGITUDE)
        val longitudeRef = exif.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_GPS_LONGITUDE_REF)
        // All four tags must be present. Otherwise the location is reported as unknown.
        if (latitude != null && latitudeRef != null && longitude != null && longitudeRef != null) {
            // Any reference other than "N" or "E" makes the value negative. Example: 33.5 with ref
            // "S" becomes -33.5.
            val latitudeFinal = if (latitudeRef == "N") {
                calculateGps(latitude)
            } else {
                0 - calculateGps(latitude)
            }

            val longitudeFinal = if (longitudeRef == "E") {
                calculateGps(longitude)
            } else {
                0 - calculateGps(longitude)
            }

            // Geocoder uses the device locale and may do a network lookup. Its failures are caught
            // below and shown as a generic error.
            val gcd = Geocoder(this, Locale.getDefault())
            try {
                // Asks for at most one address. An empty result shows nothing at all.
                val addresses = gcd.getFromLocation(latitudeFinal.toDouble(), longitudeFinal.toDouble(), 1)
                if (addresses.isNotEmpty()) {
                    val address: Address = addresses[0]
                    address.featureName
                    var locationName: String? = null
                    // The name is built as "locality, adminArea". Either part alone is used if the
                    // other is missing, and null for both means an unknown location.
                    if (address.locality != null) {
                        locationName = address.locality
                    }
                    if (address.adminArea != null) {
                        locationName = if (locationName != null) "$locationName, ${address.adminArea}" else address.adminArea
                    }

                    if (locationName == null) {
                        showMessageRes(R.string.unknown_location)
                    } else {
                        // After confirmation, a geo: URI with the decimal coordinates is opened by
                        // whichever app handles it.
                        ConfirmDialog(this, locationName) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitudeFinal,$longitudeFinal")))
                        }
                    }
                }
            } catch (e: Exception) {
                showMessageRes(R.string.an_error_occurred)
                Crashlytics.logException(e)
            }
        } else {
            showMessageRes(R.string.unknown_location)
        }
    }

    // Converts an EXIF "deg/1,min/1,sec/100" value into decimal degrees
    private fun calculateGps(latitude: String): Float {
        // Only three fields are split out, and each fraction is divided out. Example:
        // "51/1,30/1,4500/100" gives 51 + 30/60 + 45/3600 = 51.5125. A missing part or a zero
        // denominator is not guarded.
        val latitudeArray = Regex(",").split(latitude, 3).toTypedArray()
        val latitude1 = Regex("/").split(latitudeArray[0], 2).toTypedArray()
        val latitudev1 = latitude1[0].toDouble() / latitude1[1].toDouble()
        val latitude2 = Regex("/").split(latitudeArray[1], 2).toTypedArray()
        val latitudev2 = latitude2[0].toDouble() / latitude2[1].toDouble()
        val latitude3 = Regex("/").split(latitudeArray[2], 2).toTypedArray()
        val latitudev3 = latitude3[0].toDouble() / latitude3[1].toDouble()
        return (latitudev1 + (latitudev2 / 60) + (latitudev3 / 3600)).toFloat()
    }

    /**
     * Fills the info sheet for the current medium: camera line, EXIF line, path, name, size, date
     * taken and resolution.
     */
    private fun updateMediaInfoViews() {
        // The base height is taken only once, so later additions are never measured as the base.
        if (!increaseViewMeasured) {
            increaseViewHeight = increaseView.height
            increaseViewMeasured = true
        }

        val medium = getCurrentMedium()
        if (medium != null) {
            val path = medium.path
            // A file that no longer exists shows a snackbar with its path and leaves the old
            // values in the views.
            if (!doesFilePathExist(path)) {
                val msg = String.format(getString(R.string.source_file_doesnt_exist), path)
                (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!.showSnackbar(msg, 0) {}
                return
            }

            // ExifInterface is opened on the path here without a try, unlike in showLocationOnMap.
            val file = FileDirItem(path, path.getFilenameFromPath(), isPathDirectory(path))
            val exif = androidx.exifinterface.media.ExifInterface(path)
            val camera = path.getCameraInfo(exif)
            if (camera.isNotEmpty()) {
                fileCameraInfoTextView.beVisible()
                fileCameraInfoTextView.text = camera
            } else {
                fileCameraInfoTextView.beGone()
            }

            val exifinfo = path.getExifInfo(exif)
            if (exifinfo.isNotEmpty()) {
                fileExifTextView.beVisible()
                fileExifTextView.text = exifinfo
            } else {
                fileExifTextView.beGone()
            }

            // When the camera line, the EXIF line or both are visible, the container is set to its
            // base height plus 100 pixels.
            if (fileCameraInfoTextView.isVisible() && fileExifTextView.isVisible()) {
                val params: ViewGroup.LayoutParams = increaseView.layoutParams
                params.height = increaseViewHeight + 100
                increaseView.layoutParams = params
            } else {
                if (fileCameraInfoTextView.isVisible()) {
                    val params: ViewGroup.LayoutParams = increaseView.layoutParams
                    params.height = increaseViewHeight + 100
                    increaseView.layoutParams = params
                } else if (fileExifTextView.isVisible()) {
                    val params: ViewGroup.LayoutParams = increaseView.layoutParams
                    params.height = increaseViewHeight + 100
                    increaseView.layoutParams = params
                }
            }

            // The add-to-vault link is hidden inside the vault.
            addToVaultTextView.beGoneIf(mVaultMode)
            filePathTextView.text = medium.path

            // Applies CharReplacementTransformation so the name does not wrap at hyphens, spaces
            // or slashes.
            photoNameTextView.transformationMethod = CharReplacementTransformation

            photoNameTextView.text = file.name
            fileSizeTextView.text = getString(R.string.file_size, file.getProperSize(applicationContext, false).formatSize())
            fileDateTakenTextView.text = medium.propertiesDatetaken

            // Shows "N/A" when no resolution can be read.
            fileResolutionTextView.text = file.getResolution()?.formatAsResolution() ?: "N/A"
        }
    }

    private fun getDisplayedMedia(): List<Medium> {
        return if (mSlideshowMode) mSlideshowMedia else mMediaFiles
    }

    /**
     * Clamps a stale index to the last item. Example: index 7 with 5 items gives item 4. An empty
     * list or index -1 gives null.
     */
    private fun getCurrentMedium() = if (getDisplayedMedia().isNotEmpty() && mCurrentIndex != -1) getDisplayedMedia()[Math.min(mCurrentIndex, getDisplayedMedia().size - 1)] else null

    private fun getCurrentPath(): String {
        return getCurrentMedium()?.path ?: ""
    }

    /**
     * Builds mSlideshowMedia from mMediaFiles using the slideshow settings and switches the pager
     * to it. Returns false, with a message, when nothing is left.
     */
    private fun prepareSlideshowMedia(): Boolean {
        // Works on a copy, so filtering and shuffling never change mMediaFiles.
        mSlideshowMedia = mMediaFiles.toMutableList()
        if (!config.slideshowIncludePhotos) {
            mSlideshowMedia = mSlideshowMedia.filter { !it.isImage() } as MutableList<Medium>
        }

        if (!config.slideshowIncludeVideos) {
            mSlideshowMedia = mSlideshowMedia.filter { it.isImage() || it.isGif() } as MutableList<Medium>
        }

        if (!config.slideshowIncludeGIFs) {
            mSlideshowMedia = mSlideshowMedia.filter { !it.isGif() } as MutableList<Medium>
        }

        // A random order starts at the first shuffled item. Otherwise the current file keeps its
        // place, falling back to 0 if the filters removed it.
        if (config.slideshowRandomOrder) {
            mSlideshowMedia.shuffle()
            mCurrentIndex = 0
        } else {
            mCurrentPath = getCurrentPath()
            mCurrentIndex = indexOfPath(mSlideshowMedia)
        }

        // An empty result leaves the pager and mSlideshowMode unchanged.
        return if (mSlideshowMedia.isEmpty()) {
            showMessageRes(R.string.no_media_for_slideshow)
            false
        } else {
            updatePagerItems(mSlideshowMedia)
            mSlideshowMode = true
            true
        }
    }

    /**
     * Wires the links inside the info sheet to the vault, map and set-as actions.
     */
    private fun setupVaultLinks() {
        addToVaultTextView.setOnClickListener { showVaultOrConfirm() }
        locationTextView.setOnClickListener { showLocationOnMap() }
        setAsTextView.setOnClickListener { setAs(getCurrentPath()) }
    }

    /**
     * Any swipe or navigation collapses the info sheet through this call.
     */
    private fun markUserInteraction() {
        setBottomSheetExpanded(false)
    }

    /**
     * Sets the visibility and click actions of the bottom bar. The properties button is always
     * hidden.
     */
    private fun setupBottomIcons() {
        bottom_properties.beGone()
        // Edit is hidden for non-editable paths and in the vault and recycle bin.
        bottom_edit.beGoneIf(!mCurrentPath.isEditable() || mVaultMode || mRecycleBinMode)

        bottom_edit.setOnClickListener {
            openEditor(getCurrentPath())
        }
        bottom_share.setOnClickListener {
            sharePath(getCurrentPath())
        }
        bottom_properties.setOnClickListener {
            onSwipeUp()
        }
        // The heart (bottom_show_on_map) toggles the favourite and is hidden in the vault and
        // recycle bin.
        bottom_show_on_map.beGoneIf(mVaultMode || mRecycleBinMode)
        bottom_show_on_map.setOnClickListener {
            toggleFavorite()
        }
        // A LinkedHashMap keeps insertion order, so the dialog lists modes as 0, 1, 3, 4, 2, while
        // the keys stay the stored mode values.
        val aspectRatios = LinkedHashMap<Int, Int>().apply {
            put(0, R.string.resize_mode_fixed_width)
            put(1, R.string.resize_mode_fixed_height)
            put(3, R.string.resize_mode_fit)
            put(4, R.string.resize_mode_fill)
            put(2, R.string.resize_mode_zoom)
        }

        bottom_aspect_ratio.setOnClickListener {
            val items = ArrayList<RadioItem>()
            for ((key, value) in aspectRatios) {
                items.add(RadioItem(key, getString(value)))
            }

            // The picked key is stored as the resize mode, and the current video page is told
            // through pauseCastPage.
            RadioDialog(this@ViewPagerActivity, items, config.videoResizeMode) {
                config.videoResizeMode = it as Int
                (getCurrentPage() as? VideoFragment)?.pauseCastPage()
            }
        }

        // The bottom_tag button runs the same delete flow as the menu's delete.
        bottom_tag.setOnClickListener {
            deleteCurrent()
        }
    }

    /**
     * Applies config.bottomActions to the bar, then wires its buttons.
     */
    private fun initBottomActions() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER initBottomActions")
        initBottomActionsLayout()
        setupBottomIcons()
    }

    private fun initBottomActionsLayout() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER initBottomActionsLayout")
        if (config.bottomActions) {
            bottom_actions.beVisible()
        } else {
            bottom_actions.beGone()
        }
    }

    /**
     * Reads the medium's tags on a worker thread, then opens the dialog on the UI thread. No
     * medium gives an empty list.
     */
    private fun loadTags() {
        Thread {
            val tags = getCurrentMedium()?.tags ?: ArrayList()
            runOnUiThread {
                showTagsDialog(tags)
            }
        }.start()
    }

    /**
     * The vault always reloads. A list handed over in onStart is shown as it is the first time;
     * later refreshes (after a move or rename) load the list again.
     */
    private fun refreshViewPager() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER refreshViewPager")
        if (mVaultMode) {
            // The loader calls back on its own thread; the pager is changed on the main one.
            getVaultMedia {
                runOnUiThread { gotMedia(it) }
            }
        } else {
            // The first load with a non-empty copied list shows it as it is. After that, the
            // folder is loaded again.
            if (mMediaListHash == 0 && mMediaFiles.isNotEmpty()) {
                gotMedia(ArrayList<ThumbnailItem>(mMediaFiles))
            } else {
                Timber.d("bigdx %s", "ACTIVITY_PAGER refreshViewPager mMediaFiles.isEmpty()")
                // Favourites come from their own query. Other folders go through MediaLoader on
                // the shared thread pool, so several loads can run at once.
                if (currentFolder == "favorites") {
                    getFavoriteMedia {
                        gotMedia(it)
                    }
                } else {
                    MediaLoader(applicationContext, currentFolder, false, false, showAllMedia) {
                        gotMedia(it)
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
            }
        }
    }

    /**
     * Shows a portrait or landscape icon for a forced orientation, and the rotation icon
     * otherwise, all in the dark icon colour.
     */
    private fun getOrientationIcon(): Drawable {
        return if (mIsOrientationOverridden) {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                config.getIconDrawable(R.drawable.ic_portrait, config.darkIconColor)
            } else {
                config.getIconDrawable(R.drawable.ic_landscape, config.darkIconColor)
            }
        } else {
            config.getIconDrawable(R.drawable.ic_screen_rotation, config.darkIconColor)
        }
    }

    /**
     * Single entry point for loaded lists. It keeps only Medium items and rebuilds the pager only
     * if the list is non-empty and its hash changed.
     */
    private fun gotMedia(thumbnailItems: ArrayList<ThumbnailItem>) {
        Timber.d("bigdx %s", "ACTIVITY_PAGER gotMedia")
        // Headers and other non-Medium entries are dropped. Example: 3 headers and 40 media give a
        // 40-item list.
        val media = thumbnailItems.filter { it is Medium }.map { it as Medium } as ArrayList<Medium>

        // An empty list finishes the activity through handleEmptyMedia. An unchanged hash skips
        // the rebuild, so repeated loads of the same content do not reset the pager.
        if (!handleEmptyMedia(media) && media.hashCode() != mMediaListHash) {
            mMediaListHash = media.hashCode()
            mMediaFiles = media

            // Without a position yet, the current path is searched for. Otherwise the old index is
            // clamped, so index 9 with 6 new items becomes 5.
            mCurrentIndex = if (mCurrentIndex == -1) indexOfPath(media) else Math.min(mCurrentIndex, mMediaFiles.size - 1)
            Timber.d("bigdx %s", "ACTIVITY_PAGER gotMedia files set")

            refreshMediaInfo()

            // The adapter gets a copy, so later changes to mMediaFiles do not reach it until the
            // next rebuild.
            updatePagerItems(mMediaFiles.toMutableList())
            invalidateOptionsMenu()
            checkOrientation()
            initBottomActions()
        }
    }

    /**
     * An empty list finishes the activity, after removing the folder when it qualifies.
     */
    private fun handleEmptyMedia(media: ArrayList<Medium>): Boolean {
        if (media.isEmpty()) {
            deleteDirectoryIfEmpty()
            finish()
            return true
        }

        return false
    }

    /**
     * Deletes the folder only when config allows it, it is not a system folder, it is a directory
     * and its file count is 0. The rescan runs in every case.
     */
    private fun deleteDirectoryIfEmpty() {
        val fileDirItem = FileDirItem(currentFolder, currentFolder.getFilenameFromPath(), isPathDirectory(currentFolder))
        if (config.deleteEmptyFolders && !fileDirItem.isSystemFolder() && fileDirItem.isDirectory) {
            if (fileDirItem.getProperFileCount(applicationContext, true) == 0) {
                deleteFileItem(fileDirItem, true, true)
            }
        }
        rescanPath(currentFolder)
    }

    /**
     * Returns the position of mCurrentPath in files, or 0 if it is absent. It also sets
     * mCurrentIndex to 0 as a side effect.
     */
    private fun indexOfPath(files: List<Medium>): Int {
        var index = 0
        mCurrentIndex = 0
        for (media in files) {
            if (media.path == mCurrentPath) {
                return index
            }
            index++
        }

        // Not found: mCurrentIndex was set to 0 above, so 0 is returned.
        return mCurrentIndex
    }

    /**
     * Installs a fresh adapter for the given list at mCurrentIndex. Callers set the index first.
     */
    private fun updatePagerItems(media: List<Medium>) {
        Timber.d("bigdx %s", "ACTIVITY_PAGER updatePagerItems")
        val adapter = MediaPagerAdapter(this, supportFragmentManager, media, mVaultMode)
        // Skipped once the activity is destroyed, because late loader callbacks can arrive after
        // that.
        if (!isDestroyed) {
            view_pager.apply {
                this.adapter = adapter
                currentItem = mCurrentIndex
                // Removing before adding keeps this activity registered as a page listener only
                // once across rebuilds.
                removeOnPageChangeListener(this@ViewPagerActivity)
                addOnPageChangeListener(this@ViewPagerActivity)

                Timber.d("bigdx %s", "ACTIVITY_PAGER updatePagerItems view_pager.apply")
            }

            // The resize-mode button shows only when the new current page is a video.
            bottom_aspect_ratio.beVisibleIf(getCurrentPage() is VideoFragment)
        }
    }

    /**
     * Puts the window in fullscreen. Displays taller than 900 pixels also get layout without
     * limits, so content can extend under the system bars.
     */
    private fun setSystemUiFlags() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER setSystemUiFlags")
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (screenHeight > 900) {
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        if (isNougatPlus()) {
            window.decorView.systemUiVisibility = 2820
        } else {
            window.decorView.systemUiVisibility = 2820
        }
    }

    /**
     * Animates the toolbar and bottom bar in or out. When hiding, the fullscreen flags are applied
     * again on the next main-thread message.
     */
    private fun showSystemUI(toggle: Boolean) {
        Timber.d("bigdx %s", "ACTIVITY_PAGER showSystemUI:$toggle")
        Handler().post {
            if (!toggle) {
                setSystemUiFlags()
            }
        }

        setUiVisible(toggle)
    }

    private fun setUiVisible(show: Boolean) {
        Timber.d("bigdx %s", "ACTIVITY_PAGER showUI:$show")
        // Hiding moves the toolbar up by its own height and the bottom bar's container down by its
        // height. Showing returns both to 0.
        val newTop = if (show) 0 else -toolbar.height
        val newTopBottom = (if (show) 0 else (bottom_actions.parent as View).height).toFloat()

        toolbar.animate().translationY(newTop.toFloat()).setInterpolator(AccelerateDecelerateInterpolator()).start()
        (bottom_actions.parent as View).animate().translationY(newTopBottom).setInterpolator(AccelerateDecelerateInterpolator()).start()
    }

    private fun loadVaultMedia() {
        getVaultMedia {
            gotMedia(it)
        }
    }

    /**
     * Returns the fragment at the pager's current item, or null before a MediaPagerAdapter is
     * installed.
     */
    private fun getCurrentPage(): MediumFragment? {
        val ma1 = (view_pager.adapter as? MediaPagerAdapter) ?: return null

        return ma1.getFragment(view_pager.currentItem)
    }

    /**
     * Opens the slideshow settings dialog. Confirming it starts the slideshow.
     */
    private fun showSlideshowDialog() {
        SlideshowDialog(this) {
            startSlideshow()
        }
    }

    private fun startSlideshow() {
        mSlideshowInterval = config.slideshowInterval
        // toggleBottomSheet steps the slideshow backwards while this flag is set.
        mIsBottomSheetExpanded = config.slideshowMoveBackwards
        // Waits for the next layout so the swapped adapter is in place before the bars hide and
        // the first timer is set.
        if (prepareSlideshowMedia()) {
            view_pager.onGlobalLayout {
                showSystemUI(false)
                mSlideshowActive = true
                // The screen stays on until stopSlideshow clears the flag.
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                scheduleSlideshowAdvance()
            }
        }
    }

    /**
     * Tells the current photo or video page that its info was opened. Other fragment types are
     * ignored.
     */
    private fun notifyCastPageOpened() {
        val cc = getCurrentPage()
        if (cc != null) {
            if (cc is PhotoFragment) {
                cc.onPageOpened()
            } else if (cc is VideoFragment) {
                cc.onPageOpened()
            }
        }
    }

    /**
     * Only a video page receives pauseCastPage.
     */
    private fun pauseCastPage() {
        val cc = getCurrentPage()
        if (cc != null && cc is VideoFragment) {
            cc.pauseCastPage()
        }
    }

    /**
     * Advances the slideshow: forward when mIsBottomSheetExpanded is false and backward when it is
     * true.
     */
    private fun toggleBottomSheet() {
        animatePage(!mIsBottomSheetExpanded)
    }

    /**
     * Fake-drags the pager by its full width over 500 ms, forward when open is true. If the page
     * did not change, the end of the list was reached and setSlideshowEnded handles it.
     */
    private fun animatePage(open: Boolean) {
        val oldPosition = view_pager.currentItem
        // The animator counts from 0 to the pager width. Each update drags by the difference since
        // the last value, so the total drag equals the width.
        val animator = ValueAnimator.ofInt(0, view_pager.width)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Another touch can end the fake drag early. The end handler then does nothing.
                if (view_pager.isFakeDragging) {
                    view_pager.endFakeDrag()
                    // Still on the same page means there was no neighbour in that direction.
                    if (view_pager.currentItem == oldPosition) {
                        setSlideshowEnded(open)
                    }
                }
            }
        })

        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            var oldDragPosition = 0

            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (view_pager.isFakeDragging) {
                    val dragPosition = animation.animatedValue as Int
                    val dragOffset = dragPosition - oldDragPosition
                    oldDragPosition = dragPosition
                    // A negative drag moves toward the next page and a positive one toward the
                    // previous page.
                    view_pager.fakeDragBy(dragOffset * (if (open) -1f else 1f))
                }
            }
        })

        animator.duration = 500L
        view_pager.beginFakeDrag()
        animator.start()
    }

    /**
     * Slides away from the removed file, then drops it from mMediaFiles and rebuilds the pager.
     * When it is the only file left, onAllDeleted ends the screen instead.
     */
    private fun animateDeletion(path: String, notifyAlbum: Boolean = false) {
        // The last item slides to its previous neighbour. Any other item slides to its next one.
        val isLast = mMediaFiles.last().path == path
        if (mMediaFiles.size == 1) {
            onAllDeleted()
            return
        }

        // The negative range for the last item becomes a positive drag through the negation below,
        // which moves back one page.
        val animator = if (isLast) {
            ValueAnimator.ofInt(0, -view_pager.width)
        } else {
            ValueAnimator.ofInt(0, view_pager.width)
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (view_pager.isFakeDragging) {
                    view_pager.endFakeDrag()
                }
                // Every entry with that path is removed, then the pager is rebuilt from the
                // remaining list, on the item slid to.
                mMediaFiles.removeAll { it.path == path }
                mCurrentIndex = indexOfPath(mMediaFiles)
                updatePagerItems(mMediaFiles.toMutableList())
                if (notifyAlbum) {
                    sendAlbumDeleteBroadcast(path)
                }
                // Enables the delete button again after moveToBin disabled it.
                bottom_tag.isClickable = true
            }
        })
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            var oldDragPosition = 0

            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (view_pager.isFakeDragging) {
                    val dragPosition = animation.animatedValue as Int
                    val dragOffset = dragPosition - oldDragPosition
                    oldDragPosition = dragPosition
                    view_pager.fakeDragBy(-dragOffset.toFloat())
                }
            }
        })
        animator.duration = 500L
        view_pager.beginFakeDrag()
        animator.start()
    }

    /**
     * Broadcasts the album deletion on a worker thread, removes the folder from the database and
     * finishes after 500 ms so the message can be seen.
     */
    private fun onAllDeleted() {
        showMessageRes(R.string.deleted_all)
        Thread {
            sendAlbumDeleteBroadcast(currentFolder)
        }.start()
        removeDirectoryFromDB(currentFolder)
        Handler().postDelayed({
            finish()
        }, 500L)
    }

    private fun updateBottomSheetState() {
        setBottomSheetExpanded(bottomSheetMediaInfo.state != BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Clears any pending step, then plans the next one if a slideshow runs. Images and GIFs
     * advance after the interval. A video page is asked to play on and move itself along.
     */
    private fun scheduleSlideshowAdvance() {
        mHandler.removeCallbacksAndMessages(null)
        if (mSlideshowActive) {
            // The !! calls need a current medium while a slideshow is active.
            if (getCurrentMedium()!!.isImage() || getCurrentMedium()!!.isGif()) {
                mHandler.postDelayed({
                    // With a 5-second interval the step fires after 5000 ms.
                    toggleBottomSheet()
                }, mSlideshowInterval * 1000L)
            } else {
                (getCurrentPage() as? VideoFragment)!!.playNextSlide()
            }
        }
    }

    /**
     * Called when the slideshow hits an end. With looping it jumps to the first page when moving
     * forward and to the last page when moving backward. Otherwise it stops with a message.
     */
    private fun setSlideshowEnded(toBeginning: Boolean) {
        if (config.loopSlideshow) {
            if (toBeginning) {
                view_pager.setCurrentItem(0, false)
            } else {
                view_pager.setCurrentItem(view_pager.adapter!!.count - 1, false)
            }
        } else {
            stopSlideshow()
            showMessageRes(R.string.slideshow_ended)
        }
    }

    /**
     * Runs only if a slideshow is active: it shows the bars, cancels timers and lets the screen
     * sleep again.
     */
    private fun stopSlideshow() {
        if (mSlideshowActive) {
            mSlideshowActive = false
            showSystemUI(true)
            mHandler.removeCallbacksAndMessages(null)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Pauses playback on a photo or video page. Other pages and an empty pager are ignored.
     */
    private fun pausePlayback() {
        getCurrentPage().let {
            if (it != null) {
                if (it is PhotoFragment) {
                    it.pausePlayback()
                } else if (it is VideoFragment) {
                    it.pausePlayback()
                }
            }
        }
    }

    /**
     * Pauses cast playback on a video page.
     */
    private fun pauseCastPlayback() {
        getCurrentPage().let {
            if (it is VideoFragment) {
                it.pauseCastPlayback()
            }
        }
    }

    @SuppressLint("NewApi")
    private fun checkSystemUi() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER checkSystemUI")
        // Skipped after destruction, since the window and views are no longer usable then.
        if (!isDestroyed) {
            if (mIsFullscreen) {
                showSystemUI(false)
            } else {
                stopSlideshow()
                showSystemUI(true)
            }
        }
    }

    /**
     * Only the expanded and collapsed states are used, because onStart makes the sheet
     * non-hideable.
     */
    private fun setBottomSheetExpanded(expanded: Boolean) {
        bottomSheetMediaInfo.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Shows a string resource through the styled snackbar.
     */
    private fun showMessageRes(res: Int, showAction: Boolean = false) {
        showSnackbarMessage(getString(res), showAction)
    }

    /**
     * The snackbar is lifted by the bottom bar's height so it appears above the bar, and it uses
     * the configured colours.
     */
    private fun showSnackbarMessage(message: String, showAction: Boolean = false) {
        val snackbar = Snackbar.make(viewSnack, message, Snackbar.LENGTH_LONG)
        val view = snackbar.view
        val params = view.layoutParams as CoordinatorLayout.LayoutParams
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin + bottom_actions.height)
        view.background = config.snackbarBackground
        (view.findViewById<View>(R.id.snackbar_text) as TextView).setTextColor(config.snackbarTextColor)
        // With showAction, the snackbar gets an "Add Another" action that closes the viewer.
        if (showAction) {
            snackbar.setActionTextColor(config.snackbarTextColor)
            snackbar.setAction("Add Another") {
                finish()
            }
        }
        snackbar.show()
    }

    /**
     * Offers portrait, landscape or default. Keys 1 and 2 map to fixed orientations, and every
     * other key gives unspecified.
     */
    fun showOrientationDialog() {
        val orientations = LinkedHashMap<Int, Int>().apply {
            put(1, R.string.force_portrait)
            put(2, R.string.force_landscape)
            put(3, R.string.use_default_orientation)
        }

        val items = ArrayList<RadioItem>()
        for ((key, value) in orientations) {
            items.add(RadioItem(key, getString(value)))
        }

        RadioDialog(this, items, titleId = R.string.change_orientation) {
            val orientation = when (it as Int) {
                1 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                2 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            toggleOrientation(orientation)
        }
    }

    /**
     * Applies the orientation and records whether it is a user override. Unspecified clears the
     * override, so automatic rules apply again.
     */
    private fun toggleOrientation(orientation: Int) {
        requestedOrientation = orientation
        mIsOrientationOverridden = orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        invalidateOptionsMenu()
    }

    /** Without an argument (the bottom heart) the flag flips; the menu's add and remove set it. */
    private fun toggleFavorite(favorite: Boolean = getCurrentMedium()?.isFavorite != true) {
        val medium = getCurrentMedium()
        if (medium != null) {
            // The flag changes at once for the UI. The database, the favorite path list, the
            // broadcast and the menu follow on a worker thread.
            medium.isFavorite = favorite
            Thread(FavoriteToggleTask(this, medium)).start()
        }
    }

    /**
     * Local broadcast telling other screens that a path's favourite state changed.
     */
    private fun sendFavoriteChangeBroadcast(path: String, isFavorite: Boolean) {
        val intent = Intent("album_fav_change")
        intent.putExtra("album_fav_change_path", path)
        intent.putExtra("album_fav_change_fav", isFavorite)
        broadcastManager.sendBroadcast(intent)
    }

    /**
     * Local broadcast telling other screens that a path or album was deleted.
     */
    private fun sendAlbumDeleteBroadcast(path: String) {
        val intent = Intent("album_delete")
        intent.putExtra("album_delete_path", path)
        broadcastManager.sendBroadcast(intent)
    }

    /**
     * Any change made in the tags dialog reloads the pager.
     */
    private fun showTagsDialog(tags: List<Tags>) {
        TagsDialog(this, tags) { _, _ ->
            refreshViewPager()
        }
    }

    /**
     * Works through the preconditions: purchase, then disclaimer, then password. The purchase and
     * disclaimer dialogs call this method again, so the next step runs once the current one is
     * passed.
     */
    private fun showVaultOrConfirm() {
        if (!config.isProVersion) {
            PurchaseDialog(this) {
                showVaultOrConfirm()
            }
        } else if (!config.vaultDisclaimer) {
            // The disclaimer is marked as seen before the retry, so it appears only once.
            MessageDialog(this, R.string.vault_disclaimer) {
                config.vaultDisclaimer = true
                showVaultOrConfirm()
            }
        } else if (config.isPasswordProtection) {
            showVaultDialog()
        } else {
            MessageDialog(this, R.string.vault_password_disclaimer) {
                showVaultDialog()
            }
        }
    }

    /**
     * Moves the current file into the vault and slides it out of the pager, with the album
     * broadcast. Directories and non-media paths are ignored.
     */
    private fun showVaultDialog() {
        val medium = getDisplayedMedia().getOrNull(mCurrentIndex)
        val path = medium?.path
        if (path != null && !isPathDirectory(path) && path.isMediaFile()) {
            moveToVault(arrayListOf(getCurrentMedium()!!), true) {
                animateDeletion(path, true)
            }
        }
    }

    /**
     * Asks before deleting. The wording depends on whether the file goes to the recycle bin or is
     * deleted outright.
     */
    private fun confirmDelete() {
        val filename = "\"${getCurrentPath().getFilenameFromPath()}\""
        // Files already in the recycle bin get the plain deletion question, because deleting them
        // is permanent.
        val pathIsInRecycleBin = getCurrentPath().startsWith(recycleBinPath)
        val baseString = if (config.useRecycleBin && !pathIsInRecycleBin) R.string.move_to_recycle_bin_confirmation else R.string.deletion_confirmation
        val question = String.format(resources.getString(baseString), filename)

        DeleteConfirmationDialog(this, question) {
            // After confirmation the vault deletes permanently, and every other mode goes through
            // moveToBin.
            if (mVaultMode) {
                deleteFromBin()
            } else {
                moveToBin()
            }
        }
    }

    /**
     * The menu's restore item. In the recycle bin it restores the file to its folder. Otherwise it
     * restores from the vault. Both reload afterwards.
     */
    private fun deleteOrRestore() {
        if (mRecycleBinMode) {
            restoreRecycleBinPaths(arrayListOf(getCurrentPath())) {
                refreshViewPager()
            }
        } else {
            restoreFromVault(arrayListOf(getCurrentMedium()!!), true) {
                refreshViewPager()
            }
        }
    }

    /**
     * Runs the delete flow: the password check first when enabled, then the confirmation, then
     * deletion for the current mode.
     */
    private fun deleteCurrent() {
        if (getCurrentMedium() == null) {
            return
        }
        if (config.deletePasswordProtection) {
            askPassword {
                if (config.confirmDeletion) {
                    confirmDelete()
                } else if (mVaultMode) {
                    deleteFromBin()
                } else {
                    moveToBin()
                }
            }
        } else if (config.confirmDeletion) {
            confirmDelete()
        } else if (mVaultMode) {
            deleteFromBin()
        } else {
            moveToBin()
        }
    }

    /**
     * Permanently deletes a vault file. Its database row is removed only when the delete
     * succeeded, but the slide-out runs either way.
     */
    private fun deleteFromBin() {
        val medium = getDisplayedMedia().getOrNull(mCurrentIndex)
        val path = medium?.path
        if (path != null && !isPathDirectory(path) && path.isMediaFile()) {
            val item = FileDirItem(path, path.getFilenameFromPath())
            deleteFileItem(item, false, true) {
                if (it) galleryDB.getVaultMediumDao().deleteByPath(path)
                animateDeletion(path)
            }
        }
    }

    /**
     * Deletes or bins the current file, then slides it out of the pager.
     */
    private fun moveToBin() {
        // The delete button stays disabled until animateDeletion's end handler enables it, so a
        // second tap cannot start an overlapping deletion.
        bottom_tag.isClickable = false
        val medium = getDisplayedMedia().getOrNull(mCurrentIndex)
        val path = medium?.path
        if (path != null && !isPathDirectory(path) && path.isMediaFile()) {
            val item = FileDirItem(path, path.getFilenameFromPath())

            // With the recycle bin on, the file is copied there and the original deleted. Files
            // already inside it are deleted permanently.
            if (config.useRecycleBin && !path.startsWith(recycleBinPath)) {
                // A quantity string for a count of 1, shown while the file is moved.
                val movingItems = resources.getQuantityString(R.plurals.moving_items_into_bin, 1, 1)
                showSnackbarMessage(movingItems)

                movePathsInRecycleBin(arrayListOf(path), galleryDB.mediumDao()) {
                    deleteFileItem(item, false, true) { animateDeletion(item.path, true) }
                }
            } else {
                deleteFileItem(item, false, true) {
                    if (it) galleryDB.mediumDao().deleteByPath(path)
                    animateDeletion(path)
                }
            }
        }
    }

    /**
     * Opens the rename dialog for the current file. Afterwards the pager reloads and lands on the
     * new name.
     */
    private fun renameCurrent() {
        val oldPath = getCurrentPath()
        RenameItemDialog2(this, oldPath) {
            // The old path is dropped from the favourites list.
            mFavoritePaths.remove(oldPath)
            // The reload finds the renamed file by its new path.
            mCurrentPath = it
            mCurrentIndex = -1
            refreshViewPager()
        }
    }

    /**
     * Copies or moves the current file through the shared dialog flow.
     */
    private fun copyOrMove(isCopyOperation: Boolean) {
        val currentPath = getCurrentPath()
        val items = arrayListOf(FileDirItem(currentPath, currentPath.getFilenameFromPath()))
        copyMoveFilesTo(items, isCopyOperation, true) {
            // Only a move changes this folder, so only a move triggers a reload.
            if (!isCopyOperation) {
                refreshViewPager()
            }
        }
    }

    /**
     * Posts the title update to the UI thread, so callers on any thread can use it.
     */
    private fun refreshMediaInfo() {
        runOnUiThread {
            toolbar?.title = getCurrentPath().getFilenameFromPath()
        }
    }

    /**
     * Applies theme colours to the background, toolbar and bottom buttons, and makes the toolbar
     * the action bar with a back arrow that runs onBackPressed.
     */
    private fun updateUi() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER updateUI")

        applyBackground(media_coordinator)

        invalidateOptionsMenu()
        setSupportActionBar(toolbar)
        // The title is cleared here. onPageSelected and initViewPager set the file name later.
        toolbar?.title = ""

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // The white theme with custom colours uses the light bar colour and dark icons. Every
        // other theme uses the bar colour and icon colour.
        if ((config.theme == ThemeStyle.WHITE) && config.useCustomColors) {
            toolbar.setBackgroundColor(config.lightBarColor)
            bottom_actions.setBackgroundColor(config.lightBarColor)
            toolbar.navigationIcon = config.getIconDrawable(R.drawable.ic_arrow_back, config.darkIconColor)
            tintToolbar(toolbar, config.darkIconColor)

            arrayOf(
                bottom_edit, bottom_share, bottom_properties,
                bottom_show_on_map, bottom_tag, bottom_aspect_ratio
            ).forEach {
                it.colorize(config.darkIconColor)
            }
        } else {
            toolbar.setBackgroundColor(config.barColor)
            bottom_actions.setBackgroundColor(config.barColor)
            toolbar.navigationIcon = config.getIconDrawable(R.drawable.ic_arrow_back, config.iconColor)
            tintToolbar(toolbar, config.iconColor)

            arrayOf(
                bottom_edit, bottom_share, bottom_properties,
                bottom_show_on_map, bottom_tag, bottom_aspect_ratio
            ).forEach {
                it.colorize(config.iconColor)
            }
        }

        setupMediaRouteButton()
    }

    /**
     * Swaps the characters where a name can break for look-alike characters that do not break, so
     * a file name wraps as one unit.
     */
    object CharReplacementTransformation : ReplacementTransformationMethod() {
        /**
         * The two arrays match by position: hyphen becomes non-breaking hyphen, space becomes
         * no-break space and slash becomes division slash.
         */
        private val DEF_CH = charArrayOf('-', ' ', '/')
        private val REPLACE_CH = charArrayOf('\u2011', '\u00A0', '\u2215')

        override fun getOriginal(): CharArray = DEF_CH

        override fun getReplacement(): CharArray = REPLACE_CH
    }

    /**
     * When screenRotation is 2 and the user has not forced an orientation, it locks the screen to
     * the medium's shape. EXIF rotation is taken into account.
     */
    private fun checkOrientation() {
        Timber.d("bigdx %s", "ACTIVITY_PAGER checkOrientation")
        if (!mIsOrientationOverridden && config.screenRotation == 2) {
            var shouldRotate = false

            try {
                val path = getCurrentPath()
                // An unreadable file or a missing tag leaves shouldRotate false.
                val orientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    shouldRotate = true
                }
            } catch (ignored: Exception) {
                shouldRotate = false
            }

            val res = getCurrentPath().getImageResolution()
            if (res != null) {
                // A 90 or 270 degree EXIF rotation swaps the sides. Example: a 4000x3000 image
                // rotated 90 degrees is treated as 3000x4000 and gives portrait.
                val width = if (shouldRotate) res.y else res.x
                val height = if (shouldRotate) res.x else res.y
                // A square image, or one with no readable resolution, leaves the current
                // orientation unchanged.
                if (width > height) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else if (width < height) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
    }

    /**
     * Static state and accessors shared by every instance of this activity.
     */
    companion object {
        /**
         * Written by measureScreen. These hold the real display size in pixels.
         */
        var screenWidth = 0
        var screenHeight = 0
        var sessionActive = false

        // The Java glue's static accessors
        @JvmStatic fun getCurrentPath(activity: ViewPagerActivity) = activity.getCurrentPath()
        @JvmStatic fun refreshViewPager(activity: ViewPagerActivity) = activity.refreshViewPager()
        @JvmStatic fun confirmDelete(activity: ViewPagerActivity) = activity.confirmDelete()
        @JvmStatic fun deleteCurrentMedium(activity: ViewPagerActivity) = activity.deleteCurrent()
        @JvmStatic fun openEditor(activity: ViewPagerActivity) = activity.openEditor(activity.getCurrentPath())
        @JvmStatic fun editCurrent(activity: ViewPagerActivity) = openEditor(activity)
        @JvmStatic fun openVault(activity: ViewPagerActivity) = activity.showVaultDialog()
        @JvmStatic fun getMediaList(activity: ViewPagerActivity) = activity.mMediaFiles
        @JvmStatic fun getCurrentMedium(activity: ViewPagerActivity) = activity.getCurrentMedium()
        @JvmStatic fun initViewPager(activity: ViewPagerActivity) = activity.initViewPager()
        @JvmStatic fun showMessageRes(activity: ViewPagerActivity, res: Int, showAction: Boolean) = activity.showMessageRes(res, showAction)
        @JvmStatic fun getFavoritePaths(activity: ViewPagerActivity) = activity.mFavoritePaths
        @JvmStatic fun setFavoritePaths(activity: ViewPagerActivity, paths: ArrayList<String>) { activity.mFavoritePaths = paths }
        @JvmStatic fun sendFavoriteChangeBroadcast(activity: ViewPagerActivity, path: String, isFavorite: Boolean) = activity.sendFavoriteChangeBroadcast(path, isFavorite)
        @JvmStatic fun getCurrentPage(activity: ViewPagerActivity) = activity.getCurrentPage()
        @JvmStatic fun setBottomSheetExpanded(activity: ViewPagerActivity, expanded: Boolean) = activity.setBottomSheetExpanded(expanded)
        @JvmStatic fun gotMedia(activity: ViewPagerActivity, thumbnailItems: ArrayList<ThumbnailItem>) = activity.gotMedia(thumbnailItems)
        @JvmStatic fun toggleOrientation(activity: ViewPagerActivity, orientation: Int) = activity.toggleOrientation(orientation)
    }
}
