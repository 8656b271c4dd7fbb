/*
 * Binds one thumbnail row by handing the view to the media adapter, picking the medium binder or
 * the section binder from the item's runtime type.
 */
package com.dalsano.photos.gallery.adapters

import android.view.View
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import com.dalsano.photos.gallery.models.ThumbnailSection

class GalleryThumbnailBinder(
    private val adapter: MediaAdapter,
    private val item: ThumbnailItem
) : (View, Int) -> Unit {

    override fun invoke(view: View, position: Int) {
        bindThumbnail(view, position)
    }

    private fun bindThumbnail(view: View, position: Int) {
        when (val th = this.item) {
            is Medium -> {
                adapter.bindMedium(view, th, position)
            }
            else -> {
                // Any item that is not a Medium is cast to ThumbnailSection here.
                adapter.bindSection(view, th as ThumbnailSection)
            }
        }
    }

}
