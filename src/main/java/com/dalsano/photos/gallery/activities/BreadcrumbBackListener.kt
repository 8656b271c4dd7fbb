/*
 * Steps the excluded-folders screen back one level per click, using the breadcrumb count as the
 * depth. It either pops a crumb and reloads, drops to root mode, or finishes the screen when it is
 * already at the top.
 */
package com.dalsano.photos.gallery.activities

import android.view.View
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.views.Breadcrumbs
import timber.log.Timber

class BreadcrumbBackListener(private val folders: ExcludedFolders) : View.OnClickListener {

    override fun onClick(view: View) {

        Timber.d("galleryapp %s", "ACTIVITY_EXCLUDED toolbarListener childcount:${folders.findViewById<Breadcrumbs>(ViewIds.filepicker_breadcrumbs).childCount}")

        if (folders.findViewById<Breadcrumbs>(ViewIds.filepicker_breadcrumbs).childCount > 1) {
            folders.findViewById<Breadcrumbs>(ViewIds.filepicker_breadcrumbs).removeLastItem()
            // currentPath is read after the removal, so it takes the path of the crumb that is now
            // last.
            folders.currentPath = folders.findViewById<Breadcrumbs>(ViewIds.filepicker_breadcrumbs).lastItem.path
            folders.reloadFolders()

        } else if (folders.findViewById<Breadcrumbs>(ViewIds.filepicker_breadcrumbs).childCount == 1 && folders.currentPath != "/") {
            folders.findViewById<Breadcrumbs>(ViewIds.filepicker_breadcrumbs).removeLastItem()
            // Removing the only crumb leaves no crumb path to read, so the root path is set
            // directly.
            folders.currentPath = "/"
            folders.isRootMode = true
            folders.reloadFolders()

        } else {
            folders.finish()
        }

    }

}
