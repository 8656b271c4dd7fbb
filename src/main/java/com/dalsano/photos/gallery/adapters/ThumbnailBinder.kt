/*
 * Binds one album-grid row by passing the view to the albums adapter's medium or section binder,
 * chosen by the item's runtime type.
 */
package com.dalsano.photos.gallery.adapters

import android.view.View
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import com.dalsano.photos.gallery.models.ThumbnailSection

class ThumbnailBinder(
    private val adapter: AlbumsAdapter,
    private val item: ThumbnailItem
) : (View, Int) -> Unit {

    override fun invoke(view: View, position: Int) {
        bindThumbnail(view, position)
    }

    private fun bindThumbnail(view: View, position: Int) {
        when (val th = this.item) {
            is Medium -> {
                // Position is received, but only the view and the medium reach the adapter.
                adapter.bindMedium(view, th)
            }
            else -> {
                adapter.bindSection(view, th as ThumbnailSection)
            }
        }
    }

}
