/*
 * Shows one medium as a page of the viewer. onCreateView reads the Medium from the arguments,
 * measures the real screen and loads the image. An animated GIF goes into a GifDrawable when
 * animation is enabled. Anything else goes through Picasso, scaled to the screen and turned by the
 * pending rotation, and Glide can take over through the companion. Once the page is marked visible
 * with zoom enabled, a delayed task can swap in the subsampling view, whose decoder applies the
 * EXIF rotation. The companion's static bridges let the separate listener and callback classes
 * reach private state.
 */
package com.dalsano.photos.gallery.fragments

import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.beGone
import com.dalsano.photos.gallery.extensions.beVisible
import com.dalsano.photos.gallery.extensions.beVisibleIf
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.isVisible
import com.dalsano.photos.gallery.extensions.onGlobalLayout
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.util.gestures.GestureBaseListener
import com.dalsano.photos.gallery.views.MyViewPager
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.pager_photo_item.view.*
import pl.droidsonroids.gif.GifDrawable
import java.io.File

/**
 * Full-screen photo page of the viewer: Picasso (Glide on failure) into a PhotoView, GIFs as a
 * GifDrawable, and a SubsamplingScaleImageView swapped in for deep zoom once the page is visible.
 */
class PhotoFragment : MediumFragment() {
    /**
     * Set in onCreateView from the "medium" argument; every load, path lookup and detail label
     * reads it.
     */
    lateinit var medium: Medium
    lateinit var rootView: ViewGroup
    val controls = Controls()
    /**
     * Updated by setFragmentVisible. loadImage pauses a newly made GIF while this is false.
     */
    private var fragmentVisible = false
    private var isFullscreen = false
    /**
     * Degrees the Picasso load is turned by. A nonzero value counts as an unsaved change unless
     * rotationPending is set.
     */
    private var rotation = 0
    private var rotationPending = false
    private var gifDrawable: GifDrawable? = null
    /**
     * Full display size from getRealSize, system bars included. It is the target of the Picasso
     * resize and of calculateZoomScale.
     */
    private val screenSize = Point()

    /** GIF playback control; skip moves on to the next page. */
    inner class Controls {
        fun togglePlayPause() {
            // Does nothing when the page holds no GIF or the drawable was released in
            // onDestroyView.
            gifDrawable?.apply { if (isPlaying) pause() else start() }
        }

        fun skip() = listener.onFullscreenToggle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.pager_photo_item, container, false) as ViewGroup
        medium = requireArguments().getSerializable("medium") as Medium
        // Must run before loadImage, which resizes to screenSize.
        measureScreen()
        rootView.apply {
            photo_view.setOnClickListener(PhotoClickListener(this@PhotoFragment, container))
            subsampling_view.setOnClickListener(PhotoClickListener2(this@PhotoFragment, container))
            photo_holder.setOnClickListener(PhotoClickListener3(this@PhotoFragment, container))
        }
        loadImage()
        checkExtendedDetails()
        return rootView
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        measureScreen()
        // screenSize is measured again first, so later loads and zoom scales use the new
        // orientation's size.
        DelayedPostAction(this).invoke()
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the GIF's decoder memory. Nulling it makes the play controls and onPageOpened do
        // nothing afterwards.
        gifDrawable?.recycle()
        gifDrawable = null
    }

    override fun setFragmentVisible(visible: Boolean) {
        fragmentVisible = visible
        if (!visible) {
            pausePlayback()
        } else if (view != null && medium.isImage()) {
            scheduleZoomableView()
        }
    }

    fun isFragmentVisible() = fragmentVisible

    fun getRotationDegrees() = rotation

    fun setRotationDegrees(degrees: Int) {
        rotation = degrees
    }

    fun setRotationPending(pending: Boolean) {
        rotationPending = pending
    }

    /** One unsaved change while the photo is shown turned from how it is stored. */
    fun pendingChanges() = if (rotation != 0 && !rotationPending) 1 else 0

    fun getFilePath(): String = medium.path

    fun getFileDirItems() = arrayListOf(FileDirItem(medium.path, medium.name))

    fun getSortingFlags() = requireContext().config.getSortOrderForFolder(medium.parentPath)

    /**
     * A file ExifInterface can't read gives ORIENTATION_UNDEFINED, which addZoomableView treats as
     * no rotation.
     */
    fun getExifOrientation() = try {
        ExifInterface(medium.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    } catch (e: Exception) {
        ExifInterface.ORIENTATION_UNDEFINED
    }

    /** Double tap zooms until the image fills the screen on both sides. */
    fun calculateZoomScale(width: Int, height: Int) = Math.max(screenSize.x.toFloat() / width, screenSize.y.toFloat() / height)

    fun isSubsamplingVisible() = rootView.subsampling_view.isVisible()

    fun showSubsamplingView() = addZoomableView()

    fun setPagerSwipeEnabled(enabled: Boolean) {
        // The swipe lock is the inverse of the flag. Nothing happens when the fragment is detached
        // or has no pager.
        activity?.findViewById<MyViewPager>(R.id.view_pager)?.setSwipeLocked(!enabled)
    }

    /** The details label may have changed with the info sheet. */
    fun refreshView() = checkExtendedDetails()

    /** Nothing to cast for a still photo beyond showing it; GIFs restart from the first frame. */
    fun onPageOpened() {
        // loadImage leaves a hidden page's GIF paused, and setFragmentVisible never starts it;
        // this call does.
        gifDrawable?.apply { seekTo(0); start() }
    }

    fun pausePlayback() {
        gifDrawable?.pause()
    }

    fun addZoomableView() {
        val path = resolvePath(medium)
        val orientation = getExifOrientation()
        // Only the three plain rotations are mapped. Flipped, transposed, normal and undefined
        // orientations all decode unrotated.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        // The bitmap decoder gets the path and EXIF degrees; the region decoder is built without
        // either.
        val decoder = PicassoDecoderFactory(path, degrees)
        val regionDecoder = RegionDecoderFactory()
        rootView.subsampling_view.apply {
            setBitmapDecoderFactory(decoder)
            setRegionDecoderFactory(regionDecoder)
            // The listener starts from a new zero IntRef and the page's current rotation, along
            // with both decoder factories.
            val imageListener = ZoomableImageListener(this, this@PhotoFragment, 0, decoder, regionDecoder,
                    kotlin.jvm.internal.Ref.IntRef(), path, this@PhotoFragment.rotation)
            setOnImageEventListener(imageListener)
            // Vertical flings go to the listener; the view still gets every touch for its own zoom and pan.
            val gestures = object : GestureBaseListener(context) {
                override fun onSwipeUp() = imageListener.onSwipeUp()
                override fun onSwipeDown() = imageListener.onSwipeDown()
            }
            setOnTouchListener { v, event -> gestures.onTouch(v, event); false }
            setImage(ImageSource.uri(path))
            beVisible()
        }
        setPagerSwipeEnabled(true)
    }

    private fun measureScreen() {
        requireActivity().windowManager.defaultDisplay.getRealSize(screenSize)
    }

    private fun loadImage() {
        // With GIF animation turned off, a GIF takes the Picasso branch and shows as a still
        // image.
        if (medium.isGif() && requireContext().config.isAnimateGifs()) {
            // Releases any earlier drawable before replacing it, since refreshPhoto calls this
            // again.
            gifDrawable?.recycle()
            gifDrawable = GifDrawable(File(resolvePath(medium)))
            rootView.photo_view.setImageDrawable(gifDrawable)
            if (!fragmentVisible) {
                gifDrawable!!.pause()
            }
        } else {
            // The image is fitted inside the screen with its aspect kept and never enlarged. A
            // 4000x3000 photo on a 1080x2340 screen becomes 1080x810, and a 1000x800 one stays as
            // it is.
            Picasso.get().load(File(resolvePath(medium))).resize(screenSize.x, screenSize.y).centerInside().onlyScaleDown()
                    .rotate(rotation.toFloat()).into(rootView.photo_view, PicassoLoadCallback(this, true))
        }
    }

    private fun loadWithGlide(retry: Boolean) {
        Glide.with(this).asBitmap().load(resolvePath(medium)).listener(GlideImageLoadListener(this, retry)).into(rootView.photo_view)
    }

    private fun scheduleZoomableView() {
        if (requireContext().config.isZoomEnabled()) {
            // Handler() binds to the calling thread's looper. The deep-zoom view is added 100 ms
            // later, and only when zoom is enabled in settings.
            Handler().postDelayed(ZoomableViewScheduler(this), ZOOMABLE_VIEW_DELAY)
        }
    }

    private fun refreshPhoto() {
        // Hiding the deep-zoom view first brings the newly loaded PhotoView back into sight.
        rootView.subsampling_view.beGone()
        loadImage()
    }

    private fun photoClicked() {
        // Fullscreen flips before the details refresh, so calculateLabelY leaves out the
        // navigation bar height in fullscreen.
        isFullscreen = !isFullscreen
        listener.onDismiss()
        checkExtendedDetails()
    }

    private fun checkExtendedDetails() {
        rootView.photo_details.apply {
            text = getMediumDetails(medium)
            beVisibleIf(text.isNotEmpty())
            // Positioned after layout, once the label's height has been measured.
            onGlobalLayout { FastScrollerLabelUpdater(this, this@PhotoFragment).updateLabelPosition() }
        }
    }

    /** Just above the navigation bar, a margin off the bottom of the page. */
    private fun calculateLabelY(labelHeight: Int): Float {
        // getIdentifier returns 0 when the platform has no such dimension, and then no bar height
        // is subtracted.
        val navBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navBarHeight = if (navBarId > 0 && !isFullscreen) resources.getDimensionPixelSize(navBarId) else 0
        // For example, a 2000 px page, a 60 px label, a 126 px bar and a 16 px margin give y =
        // 1798.
        return (rootView.height - labelHeight - navBarHeight - resources.getDimension(R.dimen.medium_margin))
    }

    companion object {
        private const val ZOOMABLE_VIEW_DELAY = 100L

        /**
         * These static bridges let the separate listener and callback classes reach private
         * members; updateLayoutFor runs photoClicked.
         */
        @JvmStatic fun calculateLabelY(f: PhotoFragment, labelHeight: Int) = f.calculateLabelY(labelHeight)
        @JvmStatic fun isFragmentVisible(f: PhotoFragment) = f.fragmentVisible
        @JvmStatic fun isFullscreen(f: PhotoFragment) = f.isFullscreen
        @JvmStatic fun loadWithGlide(f: PhotoFragment, retry: Boolean) = f.loadWithGlide(retry)
        @JvmStatic fun scheduleZoomableView(f: PhotoFragment) = f.scheduleZoomableView()
        @JvmStatic fun refreshPhoto(f: PhotoFragment) = f.refreshPhoto()
        @JvmStatic fun updateLayoutFor(f: PhotoFragment) = f.photoClicked()
    }
}

/**
 * Gestures forwarded to the deep-zoom listener on top of the view's own events: vertical swipes come
 * from PhotoFragment; rotation has no source, as the served view has no rotate gesture.
 */
interface ImageGestureListener {
    fun onImageRotation(degrees: Int)
    fun onSwipeUp()
    fun onSwipeDown()
}

/** Fully zoomed out: the whole image fits the view. */
val SubsamplingScaleImageView.isZoomedOut get() = scale <= minScale
