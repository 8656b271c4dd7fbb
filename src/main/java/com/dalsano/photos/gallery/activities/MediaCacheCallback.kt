/*
 * Receives the cached thumbnail list, passes its size in a string to bdx(), then hands the list to
 * MediaActivity.onMediaLoaded.
 */
package com.dalsano.photos.gallery.activities

import com.dalsano.photos.gallery.models.ThumbnailItem

internal class MediaCacheCallback(private val activity: MediaActivity) : (ArrayList<ThumbnailItem>) -> Unit {
    override fun invoke(media: ArrayList<ThumbnailItem>) {
        "ACTIVITY_MEDIA getCachedMedia + ${media.size}".bdx()
        activity.onMediaLoaded(media)
    }
}
