/*
 * Compares a freshly received media list against the list captured at construction and removes
 * from the directory adapter each path that the captured list lacks.
 */
package com.dalsano.photos.gallery.fragments

import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import timber.log.Timber

class FolderMediaDeleteCallback(private val fragment: FoldersFragment,
                                private val cachedAllMedia: ArrayList<out ThumbnailItem>)
    :(ArrayList<ThumbnailItem>)->Unit{
    override fun invoke(cachedOnDisk: ArrayList<ThumbnailItem>) {
        // The none scan walks the whole captured list for every item, so the cost grows with the
        // product of both sizes.
        for(media in cachedOnDisk){
            // Items that are not a Medium have no path and are skipped.
            val path = (media as? Medium)?.path ?: continue
            // by path: a cached row carries its database id, a scanned medium has none
            if(cachedAllMedia.none { (it as? Medium)?.path == path }){
                Timber.d("bigdx %s", "frag_folders gotDirectories deleteMediumPath path:$path")
                fragment.mainActivity.getDirectoryAdapter().removePath(path)
            }
        }
    }
}
