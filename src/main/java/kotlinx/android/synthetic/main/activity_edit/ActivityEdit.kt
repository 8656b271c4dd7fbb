/*
 * Typed Activity properties for the editor screen's crop view, aspect ratio row, crop and rotate
 * actions, filter list and primary switches. Each read calls findViewById again, so reading a
 * property inside a loop repeats the lookup every time. Each getter only resolves its view while a
 * layout holding that id is the activity's content.
 */
package kotlinx.android.synthetic.main.activity_edit

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.views.MyRecyclerView
import com.theartofdev.edmodo.cropper.CropImageView

// Stands in for the view properties Kotlin Android Extensions generated for activity_edit.
val Activity.save: TextView get() = findViewById(R.id.save)
/**
 * The wallpaper screen's file declares the same name, type and R.id. Either import therefore finds
 * the view in whichever of the two layouts is showing.
 */
val Activity.crop_image_view: CropImageView get() = findViewById(R.id.crop_image_view)
val Activity.default_image_view: ImageView get() = findViewById(R.id.default_image_view)
val Activity.bottom_aspect_ratios: View get() = findViewById(R.id.bottom_aspect_ratios)
val Activity.bottom_aspect_ratio_free: TextView get() = findViewById(R.id.bottom_aspect_ratio_free)
val Activity.bottom_aspect_ratio_one_one: TextView get() = findViewById(R.id.bottom_aspect_ratio_one_one)
val Activity.bottom_aspect_ratio_four_three: TextView get() = findViewById(R.id.bottom_aspect_ratio_four_three)
val Activity.bottom_aspect_ratio_sixteen_nine: TextView get() = findViewById(R.id.bottom_aspect_ratio_sixteen_nine)
val Activity.bottom_aspect_ratio_other: TextView get() = findViewById(R.id.bottom_aspect_ratio_other)
val Activity.bottom_editor_crop_rotate_actions: View get() = findViewById(R.id.bottom_editor_crop_rotate_actions)
val Activity.bottom_rotate: ImageView get() = findViewById(R.id.bottom_rotate)
val Activity.bottom_resize: ImageView get() = findViewById(R.id.bottom_resize)
val Activity.bottom_flip_horizontally: ImageView get() = findViewById(R.id.bottom_flip_horizontally)
val Activity.bottom_flip_vertically: ImageView get() = findViewById(R.id.bottom_flip_vertically)
/**
 * The medium screen's file types this same id as MyIcon. The cast follows whichever declaration is
 * imported, not the layout that is showing.
 */
val Activity.bottom_aspect_ratio: ImageView get() = findViewById(R.id.bottom_aspect_ratio)
val Activity.bottom_editor_filter_actions: View get() = findViewById(R.id.bottom_editor_filter_actions)
val Activity.bottom_actions_filter_list: MyRecyclerView get() = findViewById(R.id.bottom_actions_filter_list)
val Activity.bottom_primary_crop_rotate: ImageView get() = findViewById(R.id.bottom_primary_crop_rotate)
val Activity.bottom_primary_filter: ImageView get() = findViewById(R.id.bottom_primary_filter)
