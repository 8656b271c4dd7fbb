package kotlinx.android.synthetic.main.faq_item.view

import android.view.View
import android.widget.TextView
import com.dalsano.photos.gallery.R

// Stands in for the view properties Kotlin Android Extensions generated for faq_item.
val View.license_faq_title: TextView get() = findViewById(R.id.license_faq_title)
val View.license_faq_text: TextView get() = findViewById(R.id.license_faq_text)
