/*
 * Event listener for a photo page's subsampling view. On a load error it falls back to the
 * zoomable PhotoView. When the image is ready it sets the background and the double-tap zoom
 * scale. On rotation it recomputes that scale and updates the fragment's rotation state. Vertical
 * swipes go to the page listener only while the image is zoomed out. The zoom scale is always
 * computed from the width and height the image has after rotation.
 */
package com.dalsano.photos.gallery.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.chrisbanes.photoview.PhotoView
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.ConfigProvider
import com.dalsano.photos.gallery.extensions.beGone
import timber.log.Timber

class ZoomableImageListener(private val view: SubsamplingScaleImageView,
                            private val fragment: PhotoFragment,
                            private val position: Int,
                            private val item: PicassoDecoderFactory,
                            private val loader: RegionDecoderFactory,
                            private val panorama: kotlin.jvm.internal.Ref.IntRef,
                            private val path: String,
                            private val rotation: Int)
                                :SubsamplingScaleImageView.DefaultOnImageEventListener(), ImageGestureListener{
    override fun onImageLoadError(e: Exception) {
        Timber.d("bigdx %s", "frag_photo not loaded cause ${e.message}")
        Timber.i("bigdxTime %s time: %s", "frag_photo addZoomableView onImageLoadError ${fragment.medium.path}", System.currentTimeMillis())
        // With the subsampling view failing, the PhotoView is made zoomable, pager swiping is
        // turned off and the subsampling view is removed from the layout with beGone.
        val photoView = fragment.rootView.findViewById<PhotoView>(R.id.photo_view)
        photoView.isZoomable = true
        view.background = ColorDrawable(Color.TRANSPARENT)
        fragment.setPagerSwipeEnabled(false)
        view.beGone()
    }

    override fun onImageRotation(degrees: Int) {
        // Adds the new turn to the rotation captured at construction, so rotation 270 and degrees
        // 180 give 450 % 360 = 90.
        val rotationDegrees = (rotation + degrees) % 360

        // At 90 or 270 degrees the source width and height swap, so the scale is computed for the
        // image as it is displayed.
        val width = if (rotationDegrees == 90 || rotationDegrees == 270) {
            view.sHeight
        } else {
            view.sWidth
        }

        val height = if (rotationDegrees == 90 || rotationDegrees == 270) {
            view.sWidth
        } else {
            view.sHeight
        }

        view.setDoubleTapZoomScale(fragment.calculateZoomScale(width, height))
        // The fragment keeps its own running total, separate from the rotation captured in this
        // listener.
        fragment.setRotationDegrees((fragment.getRotationDegrees() + degrees) % 360)
        fragment.setRotationPending(false)
        // The options menu is rebuilt so it reflects the finished rotation.
        fragment.activity?.invalidateOptionsMenu()
    }

    override fun onReady() {
        Timber.d("bigdx %s", "frag_photo subsampling loaded normally")
        val config = ConfigProvider.getInstance(fragment)
        view.background = ColorDrawable(if (config.isUseCustomBackground()) config.getBackgroundColor() else Color.BLACK)

        val exifOrientation = fragment.getExifOrientation()
        // EXIF orientations 6 and 8 are the 90 and 270 degree rotations, so here too the source
        // dimensions swap.
        val width = if (exifOrientation == 6 || exifOrientation == 8) {
            view.sHeight
        } else {
            view.sWidth
        }

        val height = if (exifOrientation == 6 || exifOrientation == 8) {
            view.sWidth
        } else {
            view.sHeight
        }

        view.setDoubleTapZoomScale(fragment.calculateZoomScale(width, height))
    }

    override fun onSwipeDown() {
        // A swipe made while the image is zoomed in is not passed on.
        if (view.findViewById<SubsamplingScaleImageView>(R.id.subsampling_view).isZoomedOut) {
            fragment.listener.onSwipeDown()
        }
    }

    override fun onSwipeUp() {
        if (view.findViewById<SubsamplingScaleImageView>(R.id.subsampling_view).isZoomedOut) {
            fragment.listener.onSwipeUp()
            fragment.refreshView()
        }
    }
}
