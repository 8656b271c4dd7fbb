/*
 * Rebuilds the live preview of an album card each time a card-style radio button is checked. The
 * handler clears the two shared flags, inflates the layout for the chosen style, and sets the
 * modern or elegant flag as it goes. Later steps read those flags to pick the thumbnail treatment,
 * text colours, visible rows and corner radius. The flags are Ref.BooleanRef objects passed in, so
 * whoever holds the same refs can read which style is active. For the other styles, the
 * folder-path and media-count checkboxes in the dialog are rebound to the freshly inflated card,
 * and the card then replaces whatever the preview container held.
 */
package com.dalsano.photos.gallery.dialogs

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.extensions.beGone
import com.dalsano.photos.gallery.extensions.beVisible
import com.dalsano.photos.gallery.models.CardViewStyle
import com.dalsano.photos.gallery.views.MyAppCompatCheckbox
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import kotlin.jvm.internal.Ref

/**
 * view is the dialog root holding both checkboxes and the preview container; themeConfig supplies
 * the activity, the settings and toSpanned.
 */
internal class CardStyleListener(
    private val view: View,
    private val isElegant: Ref.BooleanRef,
    private val isModern: Ref.BooleanRef,
    private val themeConfig: CardViewStyleDialog,

    ) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Both flags are reset first, so switching away from modern or elegant clears them before
        // the later checks read them.
        isElegant.element = false
        isModern.element = false
        // Modern and elegant hide these checkboxes, so they are shown again here for every other
        // style.
        view.findViewById<MyAppCompatCheckbox>(ViewIds.show_media_count).beVisible()
        view.findViewById<MyAppCompatCheckbox>(ViewIds.show_folder_path).beVisible()
        // Flat and compact use the footer colour with alpha 150 out of 255, roughly 59% opaque.
        val inflate = if (checkedId == R.id.radio_card_flat) {
            themeConfig.activity.layoutInflater.inflate(CardViewStyle.FLAT.layout, null).apply {
                findViewById<View>(R.id.folder_footer).setBackgroundColor(ColorUtils.setAlphaComponent(themeConfig.settings.footerColor,150))
            }
        } else if (checkedId == R.id.radio_card_material) {
            themeConfig.activity.layoutInflater.inflate(CardViewStyle.MATERIAL.layout, null).apply {
                // Material keeps the footer colour fully opaque.
                findViewById<View>(R.id.folder_footer).setBackgroundColor(themeConfig.settings.footerColor)
            }
        } else if (checkedId == R.id.radio_card_compact) {
            themeConfig.activity.layoutInflater.inflate(CardViewStyle.COMPACT.layout, null).apply {

                findViewById<View>(R.id.folder_footer).setBackgroundColor(ColorUtils.setAlphaComponent(themeConfig.settings.footerColor,150))
            }
        } else if (checkedId == R.id.radio_card_modern) {
            isModern.element = true
            themeConfig.activity.layoutInflater.inflate(CardViewStyle.MODERN.layout, null).apply {
                // The checkboxes are hidden because the modern preview later hides the rows they
                // control.
                view.findViewById<MyAppCompatCheckbox>(ViewIds.show_media_count).beGone()
                view.findViewById<MyAppCompatCheckbox>(ViewIds.show_folder_path).beGone()
            }
        } else if (checkedId == R.id.radio_card_elegant) {
            isElegant.element = true
            themeConfig.activity.layoutInflater.inflate(CardViewStyle.ELEGANT.layout, null).apply {
                view.findViewById<MyAppCompatCheckbox>(ViewIds.show_media_count).beGone()
                view.findViewById<MyAppCompatCheckbox>(ViewIds.show_folder_path).beGone()
            }
        } else {
            // Any unrecognised checkedId falls back to the material layout.
            themeConfig.activity.layoutInflater.inflate(CardViewStyle.MATERIAL.layout, null)
                .apply {

                    findViewById<View>(R.id.folder_footer)
                        .setBackgroundColor(themeConfig.settings.footerColor)

                }
        }
        // The background colour shows around or behind the header bitmap.
        val thumbnail: ImageView = inflate.findViewById(R.id.folder_thumbnail)
        thumbnail.setBackgroundColor(themeConfig.settings.backgroundColor)
        if (isElegant.element) {
            // Elegant blurs the header with radius 10 and tints it with black_15. Every other
            // style loads the plain bitmap.
            Glide.with(themeConfig.activity).asBitmap().load(R.drawable.card_style_header)
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            BlurTransformation(10),
                            ColorFilterTransformation(ContextCompat.getColor(themeConfig.activity, R.color.black_15))
                        )
                    )
                ).into(thumbnail)
        } else {
            Glide.with(themeConfig.activity).asBitmap()
                .load(R.drawable.card_style_header)
                .into(thumbnail)
        }

        String.format(
            "#%06X",
            (themeConfig.settings.backgroundColor and 0xffffff)
        )

        themeConfig.settings.saveSettings()
        // Modern keeps only the folder name, hiding the count, its label and the path.
        if (isModern.element) {
            inflate.findViewById<TextView>(R.id.photo_cnt).beGone()
            inflate.findViewById<TextView>(R.id.photo_cnt_label).beGone()
            inflate.findViewById<TextView>(R.id.folder_path).beGone()
            inflate.findViewById<TextView>(R.id.folder_name)
                .setTextColor(themeConfig.settings.textColor);
        } else if (isElegant.element) {
            inflate.findViewById<TextView>(R.id.folder_path).beGone()
            // -1 is 0xFFFFFFFF, opaque white.
            inflate.findViewById<TextView>(R.id.folder_name).setTextColor(-1)
            inflate.findViewById<TextView>(R.id.photo_cnt_label)
                .setTextColor(-1)
            // 0xffffff formats to "#FFFFFF", so the sample count 420 is rendered bold white
            // through the HTML passed to toSpanned.
            val format = String.format("#%06X", 0xffffff)
            val string = "<b><font color='$format'>420</font></b>"

            inflate.findViewById<TextView>(R.id.photo_cnt).text = themeConfig.toSpanned(string)
            // 0 is View.VISIBLE, so the count row is shown no matter what the checkbox says.
            inflate.findViewById<View>(R.id.ll_media_count).visibility = 0
        } else {

            // Masking with 0xffffff drops the alpha byte so the value fits six hex digits. For
            // example, 0xFF2196F3 becomes "#2196F3" for the font tag.
            val format = String.format(
                "#%06X",
                (themeConfig.settings.accentColor and 0xffffff)
            )
            val string = "<b><font color='$format'>420</font></b>"
            val returnedfront: TextView = inflate.findViewById(R.id.photo_cnt)
            returnedfront.text = themeConfig.toSpanned(string)
            val view1: TextView = inflate.findViewById(R.id.photo_cnt_label)
            view1.setTextColor(themeConfig.settings.textColor)
            inflate.findViewById<TextView>(R.id.folder_path)
                .setTextColor(themeConfig.settings.secondaryTextColor)
            inflate.findViewById<TextView>(R.id.folder_name)
                .setTextColor(themeConfig.settings.textColor)
            // 0 and 8 are View.VISIBLE and View.GONE, so the preview starts out matching the
            // checkbox's current state.
            inflate.findViewById<View>(R.id.folder_path).visibility =
                if (view.findViewById<CheckBox>(ViewIds.show_folder_path).isChecked) 0 else 8
            // A new listener bound to this inflated card replaces the earlier one, so toggles
            // affect the card actually on screen.
            view.findViewById<MyAppCompatCheckbox>(ViewIds.show_folder_path)
                .setOnCheckedChangeListener(
                    FolderPathToggleListener(
                        inflate
                    )
                )
            inflate.findViewById<View>(R.id.ll_media_count).visibility =
                if (view.findViewById<CheckBox>(ViewIds.show_media_count).isChecked) 0 else 8
            view.findViewById<MyAppCompatCheckbox>(ViewIds.show_media_count).setOnCheckedChangeListener(
                MediaCountToggleListener(
                    inflate
                )
            )
        }


        // Every style shows the same placeholder name and path text.
        inflate.findViewById<TextView>(R.id.folder_name)
            .setText(themeConfig.activity.getString(R.string.app_name))
        inflate.findViewById<TextView>(R.id.folder_path)
            .setText(themeConfig.activity.getString(R.string.folder_path))
        // Modern uses rounded corners of 20 without compat padding. All other styles get radius 2
        // with compat padding.
        if (isModern.element) {
            inflate.findViewById<CardView>(R.id.folder_card).apply {
                useCompatPadding = false
                radius = 20F
            }
        } else {
            inflate.findViewById<CardView>(R.id.folder_card).apply {
                useCompatPadding = true
                radius = 2F
            }
        }
        view.findViewById<LinearLayout>(R.id.ll_preview_album_card).run {
            // The container is cleared first so only the latest preview card is shown.
            removeAllViews()
            addView(inflate)
        }
    }
}
