/*
 * Runnable that shows a folder list in the folders fragment: it binds the directories, shows the
 * fast scroller only while the grid is visible, then gives the adapter its own copy of the list.
 */
package com.dalsano.photos.gallery.fragments

import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.beVisibleIf
import com.dalsano.photos.gallery.extensions.isVisible
import com.dalsano.photos.gallery.models.Directory
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyRecyclerView

class DirectoriesFastScrollTask(private val fragment: FoldersFragment,
                                private val directories: ArrayList<Directory>)
    :Runnable{
    override fun run() {
        fragment.bindDirectories(directories)
        // requireView throws when the fragment has no view, so this must run while the view
        // exists.
        val scroller = fragment.requireView().findViewById<FastScroller>(R.id.directories_vertical_fastscroller)
        val grid = fragment.requireView().findViewById<MyRecyclerView>(R.id.directories_grid)
        scroller.beVisibleIf(grid.isVisible())
        fragment.updateAdapter( ArrayList(directories))
    }
}
