/*
 * Gives an Activity typed, read-only properties for the views of the about screen. Each property
 * calls findViewById every time it is read, so nothing is cached and every read walks the view
 * tree again. A property only finds its view once a layout holding that id is the activity's
 * content. The declared type is the cast applied to the result, so a view of another class under
 * that id fails when it is read.
 */
package kotlinx.android.synthetic.main.activity_about

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.views.MySettingNoIcon
import com.dalsano.photos.gallery.views.MyToolbar

// Stands in for the view properties Kotlin Android Extensions generated for activity_about.
val Activity.toolbar: MyToolbar get() = findViewById(R.id.toolbar)
val Activity.about_version: TextView get() = findViewById(R.id.about_version)
val Activity.about_app_title: TextView get() = findViewById(R.id.about_app_title)
val Activity.about_app_info: TextView get() = findViewById(R.id.about_app_info)
/**
 * Declared as LinearLayout here, while the excluded screen's file declares the same name as
 * ViewGroup; the import decides which declaration the calling code sees.
 */
val Activity.about_holder: LinearLayout get() = findViewById(R.id.about_holder)
val Activity.memoria_role: TextView get() = findViewById(R.id.memoria_role)
val Activity.ll_about_changelog: MySettingNoIcon get() = findViewById(R.id.ll_about_changelog)
val Activity.ll_about_licences: MySettingNoIcon get() = findViewById(R.id.ll_about_licences)
val Activity.ll_about_privacy: MySettingNoIcon get() = findViewById(R.id.ll_about_privacy)
val Activity.ll_about_support_rate: MySettingNoIcon get() = findViewById(R.id.ll_about_support_rate)
val Activity.ll_about_thanks: MySettingNoIcon get() = findViewById(R.id.ll_about_thanks)
val Activity.ll_about_website: MySettingNoIcon get() = findViewById(R.id.ll_about_website)
val Activity.about_author_memoria_twitter: View get() = findViewById(R.id.about_author_memoria_twitter)
val Activity.about_author_memoria_instagram: View get() = findViewById(R.id.about_author_memoria_instagram)
val Activity.about_author_memoria_facebook_page: View get() = findViewById(R.id.about_author_memoria_facebook_page)
val Activity.about_author_memoria_xda: View get() = findViewById(R.id.about_author_memoria_xda)
val Activity.about_author_memoria_discord: View get() = findViewById(R.id.about_author_memoria_discord)
val Activity.about_author_memoria_telegram: View get() = findViewById(R.id.about_author_memoria_telegram)
