/*
 * Typed Activity properties for the media grid screen: app bar, toolbar, grid, fast scroller, the
 * two empty-state texts and the add icon. Each property runs its findViewById lookup again on
 * every read. Reading one before a layout with that id is set finds no view.
 */
package kotlinx.android.synthetic.main.activity_media

import android.app.Activity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyIcon
import com.dalsano.photos.gallery.views.MyRecyclerView
import com.dalsano.photos.gallery.views.MyTextView
import com.dalsano.photos.gallery.views.MyToolbar
import com.google.android.material.appbar.AppBarLayout

// Stands in for the view properties Kotlin Android Extensions generated for activity_media.
val Activity.coordinator_main_layout: CoordinatorLayout get() = findViewById(R.id.coordinator_main_layout)
val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)
/**
 * Every screen file that declares toolbar resolves the same R.id.toolbar. The import only picks
 * the declared type and package, not a different view.
 */
val Activity.toolbar: MyToolbar get() = findViewById(R.id.toolbar)
val Activity.media_grid: MyRecyclerView get() = findViewById(R.id.media_grid)
val Activity.media_vertical_fastscroller: FastScroller get() = findViewById(R.id.media_vertical_fastscroller)
val Activity.media_empty_text_label: MyTextView get() = findViewById(R.id.media_empty_text_label)
val Activity.media_empty_text: MyTextView get() = findViewById(R.id.media_empty_text)
val Activity.media_add_media: MyIcon get() = findViewById(R.id.media_add_media)
