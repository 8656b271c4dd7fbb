/*
 * Typed View properties for the vault page's grid, fast scroller, empty-state texts, overlay and
 * placeholder. Each one is a subtree search by id that runs on every read.
 */
package kotlinx.android.synthetic.main.fragment_vault.view

import android.view.View
import android.widget.FrameLayout
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyRecyclerView
import com.dalsano.photos.gallery.views.MyTextView

// Stands in for the view properties Kotlin Android Extensions generated for fragment_vault.
val View.vault_empty_text_label: MyTextView get() = findViewById(R.id.vault_empty_text_label)
val View.vault_empty_text: MyTextView get() = findViewById(R.id.vault_empty_text)
val View.vault_grid: MyRecyclerView get() = findViewById(R.id.vault_grid)
val View.vault_vertical_fastscroller: FastScroller get() = findViewById(R.id.vault_vertical_fastscroller)
val View.vault_overlay: View get() = findViewById(R.id.vault_overlay)
/**
 * Same name, type and id as fragment_placeholder on the hidden-folders page; which extension
 * applies depends only on the import.
 */
val View.fragment_placeholder: FrameLayout get() = findViewById(R.id.fragment_placeholder)
