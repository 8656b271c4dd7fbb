/*
 * Typed Activity properties for the single-item viewer: the pager, the bottom action icons, the
 * snackbar host and the text fields of the info card. Each getter calls findViewById on every
 * read, so a property always reflects whichever view holds that id in the current content. If that
 * view is of another class, the cast fails when the property is read.
 */
package kotlinx.android.synthetic.main.activity_medium

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.views.MyIcon
import com.dalsano.photos.gallery.views.MyToolbar
import com.dalsano.photos.gallery.views.MyViewPager

// Stands in for the view properties Kotlin Android Extensions generated for activity_medium.
val Activity.toolbar: MyToolbar get() = findViewById(R.id.toolbar)
val Activity.view_pager: MyViewPager get() = findViewById(R.id.view_pager)
val Activity.media_route_button: View get() = findViewById(R.id.media_route_button)
/**
 * A ConstraintLayout here, as in the holder screen's file. The icons listed below it are typed
 * MyIcon, whereas the holder's bottom_share is an ImageView.
 */
val Activity.bottom_actions: ConstraintLayout get() = findViewById(R.id.bottom_actions)
val Activity.bottom_edit: MyIcon get() = findViewById(R.id.bottom_edit)
val Activity.bottom_share: MyIcon get() = findViewById(R.id.bottom_share)
val Activity.bottom_properties: MyIcon get() = findViewById(R.id.bottom_properties)
val Activity.bottom_show_on_map: MyIcon get() = findViewById(R.id.bottom_show_on_map)
val Activity.bottom_tag: MyIcon get() = findViewById(R.id.bottom_tag)
/**
 * The edit screen declares bottom_aspect_ratio as ImageView. This file's MyIcon type applies only
 * where this package is imported.
 */
val Activity.bottom_aspect_ratio: MyIcon get() = findViewById(R.id.bottom_aspect_ratio)
val Activity.media_coordinator: CoordinatorLayout get() = findViewById(R.id.media_coordinator)
/**
 * viewSnack and media_coordinator are both CoordinatorLayout but use distinct ids, so each one is
 * looked up on its own.
 */
val Activity.viewSnack: CoordinatorLayout get() = findViewById(R.id.viewSnack)
val Activity.mediaInfoCardView: CardView get() = findViewById(R.id.mediaInfoCardView)
val Activity.increaseView: View get() = findViewById(R.id.increaseView)
val Activity.photoNameTextView: TextView get() = findViewById(R.id.photoNameTextView)
val Activity.filePathTextView: TextView get() = findViewById(R.id.filePathTextView)
val Activity.fileSizeTextView: TextView get() = findViewById(R.id.fileSizeTextView)
val Activity.fileDateTakenTextView: TextView get() = findViewById(R.id.fileDateTakenTextView)
val Activity.fileResolutionTextView: TextView get() = findViewById(R.id.fileResolutionTextView)
val Activity.fileCameraInfoTextView: TextView get() = findViewById(R.id.fileCameraInfoTextView)
val Activity.fileExifTextView: TextView get() = findViewById(R.id.fileExifTextView)
val Activity.addToVaultTextView: TextView get() = findViewById(R.id.addToVaultTextView)
val Activity.locationTextView: TextView get() = findViewById(R.id.locationTextView)
val Activity.setAsTextView: TextView get() = findViewById(R.id.setAsTextView)
