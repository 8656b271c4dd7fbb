/*
 * Typed Activity properties for the wallpaper screen's crop view, its two bottom actions and the
 * save text, each resolved again by id on every read.
 */
package kotlinx.android.synthetic.main.activity_set_wallpaper

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.dalsano.photos.gallery.R
import com.theartofdev.edmodo.cropper.CropImageView

// Stands in for the view properties Kotlin Android Extensions generated for activity_set_wallpaper.
val Activity.crop_image_view: CropImageView get() = findViewById(R.id.crop_image_view)
val Activity.bottom_set_wallpaper_aspect_ratio: ImageView get() = findViewById(R.id.bottom_set_wallpaper_aspect_ratio)
val Activity.bottom_set_wallpaper_rotate: ImageView get() = findViewById(R.id.bottom_set_wallpaper_rotate)
/**
 * save and crop_image_view repeat names, types and ids from the editor's file.
 */
val Activity.save: TextView get() = findViewById(R.id.save)
