/*
 * Shows a fixed list of question-and-answer pairs, each inflated from a row layout into a holder
 * view once in onCreate. Titles are underlined and drawn in the activity's title color, and
 * answers use the configured primary text color. Bar, background and toolbar colors come from
 * AppConfig and are set again on every onResume rather than once. The refreshContent and
 * initContentLayout hooks from BaseActivity are overridden with empty bodies because the content
 * never changes after creation.
 */
package com.dalsano.photos.gallery.activities

import android.os.Bundle
import android.view.LayoutInflater
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.underlineText
import com.dalsano.photos.gallery.models.FAQItem
import kotlinx.android.synthetic.main.activity_faq.*
import kotlinx.android.synthetic.main.faq_item.view.*

class FAQActivity : BaseActivity() {
    // List order is display order, and each entry pairs a title resource with its answer resource.
    private val faqItems = arrayListOf(
        FAQItem(R.string.faq_1_title, R.string.faq_1_text),
        FAQItem(R.string.faq_2_title, R.string.faq_2_text),
        FAQItem(R.string.faq_3_title, R.string.faq_3_text),
        FAQItem(R.string.faq_4_title, R.string.faq_4_text),
        FAQItem(R.string.faq_5_title, R.string.faq_5_text),
        FAQItem(R.string.faq_6_title, R.string.faq_6_text),
        FAQItem(R.string.faq_7_title, R.string.faq_7_text),
        FAQItem(R.string.faq_8_title, R.string.faq_8_text),
        FAQItem(R.string.faq_10_title, R.string.faq_10_text),
        FAQItem(R.string.faq_11_title, R.string.faq_11_text),
        FAQItem(R.string.faq_12_title, R.string.faq_12_text),
        FAQItem(R.string.faq_13_title, R.string.faq_13_text),
        FAQItem(R.string.faq_14_title, R.string.faq_14_text),
        FAQItem(R.string.faq_15_title, R.string.faq_15_text),
        FAQItem(R.string.faq_16_title, R.string.faq_16_text),
        FAQItem(R.string.faq_17_title, R.string.faq_17_text),
        FAQItem(R.string.faq_18_title, R.string.faq_18_text),
        FAQItem(R.string.faq_19_title, R.string.faq_19_text),
        FAQItem(R.string.faq_20_title, R.string.faq_20_text),
        FAQItem(R.string.faq_21_title, R.string.faq_21_text),
        FAQItem(R.string.faq_22_title, R.string.faq_22_text),
        FAQItem(R.string.faq_23_title, R.string.faq_23_text),
        FAQItem(R.string.faq_24_title, R.string.faq_24_text),
        FAQItem(R.string.faq_25_title, R.string.faq_25_text),
        FAQItem(R.string.faq_26_title, R.string.faq_26_text),
        FAQItem(R.string.faq_27_title, R.string.faq_27_text),
        FAQItem(R.string.faq_28_title, R.string.faq_28_text),
        FAQItem(R.string.faq_29_title, R.string.faq_29_text),
        FAQItem(R.string.faq_30_title, R.string.faq_30_text))

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_faq)
        setSupportActionBar(toolbar)

        // Read once before the loop so every answer row shares the same color.
        val textColor = AppConfig.getConfig(this).getTextPrimaryColor()
        val inflater = LayoutInflater.from(this)
        faqItems.forEach {
            // With a null parent, the row's root layout params are not applied until addView
            // attaches it to faq_item_holder.
            val child = inflater.inflate(R.layout.faq_item, null)
            // A title may be a string resource id (Int), which is resolved with getString, or a
            // literal String; any other type fails the cast.
            child.license_faq_title.text = if (it.title is Int) getString(it.title) else it.title as String
            child.license_faq_title.apply {
                underlineText()
                // getTitleColor() is the Activity's own title color, kept separate from the
                // configured text color used for answers.
                setTextColor(getTitleColor())
            }

            child.license_faq_text.apply {
                text = if (it.text is Int) getString(it.text) else it.text as String
                setTextColor(textColor)
            }
            faq_item_holder.addView(child)
        }
    }

    override fun onResume() {
        super.onResume()
        // Styling runs on each resume, so colors stored in AppConfig while another screen was open
        // show up on return.
        setupViews()
    }

    // Content is a static list built in onCreate, so there is nothing to reload.
    override fun refreshContent() {}

    override fun initContentLayout() {}

    private fun setupViews() {
        updateStatusBarColor()
        updateStatusBarIcons()
        updateNavigationBarColor()
        updateBackgroundColor()
        toolbar.navigationIcon = AppConfig.getConfig(this).getIconDrawable(R.drawable.ic_arrow_back)
        toolbar.setBackgroundColor(AppConfig.getConfig(this).getCachedPrimaryColor())
        AppConfig.applyColors(this, faq_holder, true)
        // Forces the options menu to be rebuilt after the toolbar has been restyled.
        invalidateOptionsMenu()
        toolbar.title = getString(R.string.drawer_faq)
    }
}
