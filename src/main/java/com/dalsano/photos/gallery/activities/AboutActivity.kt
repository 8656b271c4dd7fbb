/*
 * Shows the about screen: onCreate sets the layout, toolbar, version label and title, and adds a
 * Pro suffix when the config reports the pro unlock. Every onResume then reapplies colors from
 * AppConfig and gives each row a click listener built with this activity. The store url, help
 * launcher and HTML parser are public, so code outside the class, such as those listeners, can
 * reach them. The license list is handed out only through checkRecycleBin.
 */
package com.dalsano.photos.gallery.activities

import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.DialogHelper
import com.dalsano.photos.gallery.helpers.MediaUtils
import com.dalsano.photos.gallery.models.License
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {

    // A getter, so the url is rebuilt from packageName on each read and always names this app's
    // own listing.
    private val playStoreUrl get() = "https://play.google.com/store/apps/details?id=$packageName"

    // Both BaseActivity hooks are left empty; the screen is built in onCreate and onResume
    // instead.
    override fun initContentLayout() {}

    override fun refreshContent() {}

    // Each entry pairs a distinct power-of-two number with title, text and url string resource
    // ids.
    private val licenses = arrayOf(
        License(1, R.string.kotlin_title, R.string.kotlin_text, R.string.kotlin_url),
        License(2, R.string.subsampling_title, R.string.subsampling_text, R.string.subsampling_url),
        License(4, R.string.glide_title, R.string.glide_text, R.string.glide_url),
        License(8, R.string.cropper_title, R.string.cropper_text, R.string.cropper_url),
        License(16, R.string.multiselect_title, R.string.multiselect_text, R.string.multiselect_url),
        License(64, R.string.photoview_title, R.string.photoview_text, R.string.photoview_url),
        License(128, R.string.pattern_title, R.string.pattern_text, R.string.pattern_url),
        License(256, R.string.reprint_title, R.string.reprint_text, R.string.reprint_url),
        License(512, R.string.gif_drawable_title, R.string.gif_drawable_text, R.string.gif_drawable_url),
        License(1024, R.string.gson_title, R.string.gson_text, R.string.gson_url),
        License(2048, R.string.exoplayer_title, R.string.exoplayer_text, R.string.exoplayer_url),
        License(4096, R.string.material_drawer_title, R.string.material_drawer_text, R.string.material_drawer_url),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setSupportActionBar(toolbar)

        about_version.text = "Version 1.0.2.5"

        // ensureProUnlocked decides the title: true gives the app name plus " Pro", false the bare
        // name.
        if( AppConfig.getConfig(this).ensureProUnlocked()){
            about_app_title.text =  getString(R.string.app_name) + " Pro"
        }else{
            about_app_title.text =  getString(R.string.app_name)
        }
    }

    override fun onResume() {
        super.onResume()
        // All of this runs on every resume, so colors are reread from AppConfig and each row gets
        // a fresh listener that replaces the previous one.
        applyTheme()
        setupLicenses()
        setupThanks()
        setupAppInfo()
        setupChangelog()
        setupSupportRate()
        setupAuthorLinks()
        setupWebsite()
        setupPrivacy()
    }

    private fun setupAppInfo() {
        about_app_info.setOnClickListener(AboutAppInfoClickListener(this))
    }

    private fun setupChangelog() {
        // The changelog string and the bold version go through parseHtml, so the subtitle shows
        // styled text rather than raw tags.
        ll_about_changelog.subTitle = parseHtml(getString(R.string.changelog) + " <b>1.0.2.5</b>")
        ll_about_changelog.setOnClickListener(AboutClickListener(this))
    }

    private fun setupLicenses() {
        ll_about_licences.setOnClickListener(AboutTeamClickListener(this))
    }

    private fun setupAuthorLinks() {
        about_author_memoria_twitter.setOnClickListener(AboutTwitterClickListener(this))
        about_author_memoria_instagram.setOnClickListener(AboutInstagramClickListener(this))
        about_author_memoria_facebook_page.setOnClickListener(AboutFacebookClickListener(this))
        about_author_memoria_xda.setOnClickListener(AboutXdaClickListener(this))
        about_author_memoria_discord.setOnClickListener(AboutDiscordClickListener(this))
        about_author_memoria_telegram.setOnClickListener(AboutTelegramClickListener(this))
    }
    private fun setupPrivacy() {
        ll_about_privacy.setOnClickListener(AboutPrivacyClickListener(this))
    }

    private fun setupSupportRate() {
        ll_about_support_rate.setOnClickListener(AboutRateClickListener(this))
    }

    private fun setupThanks() {
        ll_about_thanks.setOnClickListener(AboutHelpClickListener(this))
    }

    private fun setupWebsite() {
        ll_about_website.setOnClickListener(AboutWebsiteClickListener(this))
    }

    private fun applyTheme() {
        updateActionBarColor()
        updateNavigationBarColor()
        updateStatusBarColor()
        updateBackgroundColor()
        toolbar.navigationIcon = AppConfig.getConfig(this).getIconDrawable(R.drawable.ic_arrow_back)
        toolbar.setBackgroundColor(AppConfig.getConfig(this).cachedPrimaryColor)
        AppConfig.updateTextColors(this, about_holder, true)
        invalidateOptionsMenu()
        toolbar.title = getString(R.string.drawer_about)
        about_app_info.setTextColor(AppConfig.getConfig(this).textPrimaryColor)

        // The button background must be a state list whose first two children are insets around
        // gradients, or these casts throw ClassCastException. Child 0 gets a 5 px accent stroke
        // and child 1 a 5 px inactive-icon stroke.
        val stateListDrawable = about_app_info.background as StateListDrawable
        val drawableContainerState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState
        val children = drawableContainerState.children
        val layerDrawable1 = children[0] as InsetDrawable
        val layerDrawable2 = children[1] as InsetDrawable
        val gradientDrawable1 = layerDrawable1.drawable as GradientDrawable
        val gradientDrawable2 = layerDrawable2.drawable as GradientDrawable
        gradientDrawable1.setStroke(5, AppConfig.getConfig(this).accentColor )
        gradientDrawable2.setStroke(5, AppConfig.getConfig(this).inactiveIconColor )

        memoria_role.setTextColor(AppConfig.getConfig(this).textSecondaryColor)
    }


    /** Changelog row: the version's changes on the store page. */
    fun handleActionClick() = DialogHelper.openUrl(this, playStoreUrl)

    /** Thanks row: the help screen. */
    fun openHelp() = startActivity(Intent(applicationContext, HelpActivity::class.java))

    // Returns the licenses array itself, not a copy, so callers can change its entries.
    fun checkRecycleBin() = licenses

    companion object {
        @JvmStatic fun playStoreUrlOf(activity: AboutActivity) = activity.playStoreUrl
    }

    // Picks the fromHtml overload by SDK. When MediaUtils.isNougatOrLater() is true it passes the
    // legacy mode flag; otherwise it uses the one-argument form, the only one before API 24.
    fun parseHtml(s: String): Spanned = if (MediaUtils.isNougatOrLater()) {
        Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(s)
    }
}
