/*
 * Glide listener for a photo page's bitmap load that, once the bitmap is ready, switches a visible
 * page to its subsampling view when the instance is being reused.
 */
package com.dalsano.photos.gallery.fragments

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

class GlideImageLoadListener(private val fragment: PhotoFragment,
                             private val reuseInstance: Boolean):RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>, isFirstResource: Boolean): Boolean {
        // Returning false lets Glide pass the failure on to the target as usual.
        return false
    }

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        Timber.i("bigdxTime %s time: %s", "frag_photo tryLoadingWithGlide onResourceReady ${fragment.medium.path}", System.currentTimeMillis())
        if (fragment.isFragmentVisible() && reuseInstance) {
            fragment.showSubsamplingView()
        }

        // False again, so Glide still delivers the bitmap to the target; this listener only adds a
        // side effect.
        return false
    }
}
