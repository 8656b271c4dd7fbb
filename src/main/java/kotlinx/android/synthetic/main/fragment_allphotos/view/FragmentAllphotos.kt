/*
 * Typed View properties for the all-photos page. Each read searches the receiver and its
 * descendants by id, so the properties work on the page's inflated root. Read on a view outside
 * that tree, they find no view.
 */
package kotlinx.android.synthetic.main.fragment_allphotos.view

import android.view.View
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyRecyclerView
import com.dalsano.photos.gallery.views.MyTextView

// Stands in for the view properties Kotlin Android Extensions generated for fragment_allphotos.
val View.allphotos_empty_text_label: MyTextView get() = findViewById(R.id.allphotos_empty_text_label)
val View.allphotos_empty_text: MyTextView get() = findViewById(R.id.allphotos_empty_text)
val View.allphotos_grid: MyRecyclerView get() = findViewById(R.id.allphotos_grid)
val View.allphotos_vertical_fastscroller: FastScroller get() = findViewById(R.id.allphotos_vertical_fastscroller)
