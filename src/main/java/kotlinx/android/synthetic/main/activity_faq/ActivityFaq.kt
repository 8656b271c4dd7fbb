package kotlinx.android.synthetic.main.activity_faq

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.views.MyToolbar

// Stands in for the view properties Kotlin Android Extensions generated for activity_faq.
val Activity.toolbar: MyToolbar get() = findViewById(R.id.toolbar)
val Activity.faq_holder: ViewGroup get() = findViewById(R.id.faq_holder)
val Activity.faq_item_holder: LinearLayout get() = findViewById(R.id.faq_item_holder)
