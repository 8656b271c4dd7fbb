/*
 * Typed Activity properties for the excluded-folders screen: toolbar, breadcrumbs, folder list and
 * its fast scroller, each found anew by id on every read.
 */
package kotlinx.android.synthetic.main.activity_excluded

import android.app.Activity
import android.view.ViewGroup
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.views.Breadcrumbs
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyRecyclerView
import com.dalsano.photos.gallery.views.MyToolbar

// Stands in for the view properties Kotlin Android Extensions generated for activity_excluded.
val Activity.toolbar: MyToolbar get() = findViewById(R.id.toolbar)
val Activity.filepicker_breadcrumbs: Breadcrumbs get() = findViewById(R.id.filepicker_breadcrumbs)
/**
 * Same name as the about screen's property but typed ViewGroup here, so only ViewGroup members are
 * reachable without a further cast.
 */
val Activity.about_holder: ViewGroup get() = findViewById(R.id.about_holder)
val Activity.manage_folders_list: MyRecyclerView get() = findViewById(R.id.manage_folders_list)
val Activity.excluded_vertical_fastscroller: FastScroller get() = findViewById(R.id.excluded_vertical_fastscroller)
