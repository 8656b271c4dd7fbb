package kotlinx.android.synthetic.main.excluded_list_item.view

import android.view.View
import android.widget.TextView
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.views.MyAppCompatCheckbox

// Stands in for the view properties Kotlin Android Extensions generated for excluded_list_item.
val View.list_item_name: TextView get() = findViewById(R.id.list_item_name)
val View.list_item_details: TextView get() = findViewById(R.id.list_item_details)
val View.list_item_icon: MyAppCompatCheckbox get() = findViewById(R.id.list_item_icon)
