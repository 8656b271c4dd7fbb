/*
 * Typed View properties for one video item in the pager: the texture surface, preview, play icon,
 * details text, and the time row with its seek bar. Each read searches the item view's subtree by
 * id again, and the declared type is the cast applied to the result.
 */
package kotlinx.android.synthetic.main.pager_video_item.view

import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.dalsano.photos.gallery.R

// Stands in for the view properties Kotlin Android Extensions generated for pager_video_item.
val View.video_holder: RelativeLayout get() = findViewById(R.id.video_holder)
val View.video_surface: TextureView get() = findViewById(R.id.video_surface)
val View.video_preview: ImageView get() = findViewById(R.id.video_preview)
val View.video_play_outline: ImageView get() = findViewById(R.id.video_play_outline)
val View.video_details: TextView get() = findViewById(R.id.video_details)
val View.video_time_holder: View get() = findViewById(R.id.video_time_holder)
val View.video_curr_time: TextView get() = findViewById(R.id.video_curr_time)
val View.video_duration: TextView get() = findViewById(R.id.video_duration)
/**
 * Typed as SeekBar, so progress calls need no cast at the call site.
 */
val View.video_seekbar: SeekBar get() = findViewById(R.id.video_seekbar)
