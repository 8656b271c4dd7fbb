/*
 * Typed View properties for the hidden-folders page. Each is resolved by searching the receiver's
 * subtree on every read, so it has to be read on the page's root or on an ancestor of these views.
 */
package kotlinx.android.synthetic.main.fragment_hidden_folders.view

import android.view.View
import android.widget.FrameLayout
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyRecyclerView
import com.dalsano.photos.gallery.views.MyTextView

// Stands in for the view properties Kotlin Android Extensions generated for fragment_hidden_folders.
val View.directories_empty_text_label: MyTextView get() = findViewById(R.id.directories_empty_text_label)
val View.directories_empty_text: MyTextView get() = findViewById(R.id.directories_empty_text)
val View.directories_grid: MyRecyclerView get() = findViewById(R.id.directories_grid)
val View.directories_vertical_fastscroller: FastScroller get() = findViewById(R.id.directories_vertical_fastscroller)
/**
 * Typed as a plain View, so only View members such as visibility apply without a cast.
 */
val View.hidden_overlay: View get() = findViewById(R.id.hidden_overlay)
val View.fragment_placeholder: FrameLayout get() = findViewById(R.id.fragment_placeholder)
