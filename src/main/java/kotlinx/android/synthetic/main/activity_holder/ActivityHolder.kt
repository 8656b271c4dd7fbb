/*
 * Typed Activity properties for the holder screen's fragment container, toolbar and bottom bar,
 * each resolved by findViewById on every read rather than stored.
 */
package kotlinx.android.synthetic.main.activity_holder

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.views.MyToolbar

// Stands in for the view properties Kotlin Android Extensions generated for activity_holder.
val Activity.fragment_holder: RelativeLayout get() = findViewById(R.id.fragment_holder)
val Activity.toolbar: MyToolbar get() = findViewById(R.id.toolbar)
val Activity.bottom_actions: ConstraintLayout get() = findViewById(R.id.bottom_actions)
/**
 * Typed ImageView here, while the medium screen's file types the same id as MyIcon.
 */
val Activity.bottom_share: ImageView get() = findViewById(R.id.bottom_share)
