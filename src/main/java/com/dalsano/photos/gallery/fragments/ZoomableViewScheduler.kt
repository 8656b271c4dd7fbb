/*
 * Runnable that adds the zoomable view to a photo page. When it runs, it checks that the page is
 * still visible, shows an image and has no subsampling view on screen, so a stale run does
 * nothing.
 */
package com.dalsano.photos.gallery.fragments

import timber.log.Timber

class ZoomableViewScheduler(private val fragment: PhotoFragment): Runnable{
    override fun run() {
        if (fragment.isFragmentVisible() && fragment.medium.isImage() && !fragment.isSubsamplingVisible()) {
            Timber.i("bigdxTime %s time: %s", "frag_photo scheduleZoomableView postDelayed isFragmentVisible:${fragment.isFragmentVisible()} medium.isImage():${fragment.medium.isImage()} isSubsamplingVisible:${fragment.isSubsamplingVisible()}", System.currentTimeMillis())
            fragment.addZoomableView()
        }
    }
}
