/*
 * Typed View properties for one photo item in the pager, each read searching the item's subtree by
 * id. The holder contains two separate image views, photo_view and subsampling_view, each found
 * through its own id.
 */
package kotlinx.android.synthetic.main.pager_photo_item.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.chrisbanes.photoview.PhotoView
import com.dalsano.photos.gallery.R

// Stands in for the view properties Kotlin Android Extensions generated for pager_photo_item.
val View.photo_holder: ViewGroup get() = findViewById(R.id.photo_holder)
val View.photo_view: PhotoView get() = findViewById(R.id.photo_view)
val View.subsampling_view: SubsamplingScaleImageView get() = findViewById(R.id.subsampling_view)
val View.photo_details: TextView get() = findViewById(R.id.photo_details)
