/*
 * Runnable for the hidden-folders fragment: it updates the empty state from the directories, shows
 * the fast scroller only while the grid is visible, then hands the adapter a copy of the list.
 */
package com.dalsano.photos.gallery.fragments

import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.beVisibleIf
import com.dalsano.photos.gallery.extensions.isVisible
import com.dalsano.photos.gallery.models.Directory
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyRecyclerView

class DirectoriesScrollTask(private val fragment: HiddenFoldersFragment,
                            private val directories: ArrayList<Directory>)
    :Runnable{
    override fun run() {
        fragment.showEmptyState(directories)
        val scroller = fragment.requireView().findViewById<FastScroller>(R.id.directories_vertical_fastscroller)
        val grid = fragment.requireView().findViewById<MyRecyclerView>(R.id.directories_grid)
        // Visibility is read after showEmptyState, so the scroller follows whatever grid state
        // that call leaves behind.
        scroller.beVisibleIf(grid.isVisible())
        fragment.updateAdapter( ArrayList(directories))
    }
}
