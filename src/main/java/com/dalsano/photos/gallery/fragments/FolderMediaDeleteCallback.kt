package com.dalsano.photos.gallery.fragments

import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import timber.log.Timber

class FolderMediaDeleteCallback(private val fragment: FoldersFragment,
                                private val cachedAllMedia: ArrayList<out ThumbnailItem>)
    :(ArrayList<ThumbnailItem>)->Unit{
    /**
     * Removes each disk-cached path no longer in cachedAllMedia; items that aren't a Medium are
     * skipped.
     */
    override fun invoke(cachedOnDisk: ArrayList<ThumbnailItem>) {
        for(media in cachedOnDisk){
            if(!cachedAllMedia.contains(media)){
                val path = (media as? Medium)?.path ?: continue
                Timber.d("bigdx %s", "frag_folders gotDirectories deleteMediumPath path:$path")
                fragment.mainActivity.getDirectoryAdapter().removePath(path)
            }
        }
    }
}
