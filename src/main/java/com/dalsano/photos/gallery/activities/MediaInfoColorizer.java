/*
 * Styles the media-info card in ViewPagerActivity from AppConfig. It sets the card background,
 * applies the card text color to nine info text views and their icons, to the path icon and to the
 * photo name, and whitens two dividers on dark-style themes. It also gives the layer view a
 * LayerGestureListener, so gestures on that layer collapse the sheet. Each color is read from
 * AppConfig at the moment it is applied.
 */
package com.dalsano.photos.gallery.activities;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.ThemeStyle;

import kotlin.jvm.internal.Intrinsics;

final class MediaInfoColorizer implements Runnable {
    final ViewPagerActivity activity;

    MediaInfoColorizer(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((CardView) this.activity.findViewCached(ViewIds.mediaInfoCardView)).setCardBackgroundColor(AppConfig.getConfig(this.activity).getCardBackgroundColor());
        // getCompoundDrawablesRelative returns the start, top, end and bottom slots, with null
        // where no icon is set. Only non-null drawables are tinted. Each view's text and icons end
        // up in the same card text color.
        for (TextView textView : new TextView[]{(AppCompatTextView) this.activity.findViewCached(ViewIds.addToVaultTextView), (AppCompatTextView) this.activity.findViewCached(ViewIds.locationTextView), (AppCompatTextView) this.activity.findViewCached(ViewIds.setAsTextView), (AppCompatTextView) this.activity.findViewCached(ViewIds.fileDateTakenTextView), (AppCompatTextView) this.activity.findViewCached(ViewIds.fileSizeTextView), (AppCompatTextView) this.activity.findViewCached(ViewIds.fileResolutionTextView), (AppCompatTextView) this.activity.findViewCached(ViewIds.fileCameraInfoTextView), (AppCompatTextView) this.activity.findViewCached(ViewIds.fileExifTextView), (AppCompatTextView) this.activity.findViewCached(ViewIds.filePathTextView)}) {
            Intrinsics.checkExpressionValueIsNotNull(textView, "it");
            Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
            Intrinsics.checkExpressionValueIsNotNull(compoundDrawablesRelative, "it.compoundDrawablesRelative");
            for (Drawable drawable : compoundDrawablesRelative) {
                if (drawable != null) {
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable), AppConfig.getConfig(this.activity).getCardTextColor());
                }
            }
            textView.setTextColor(AppConfig.getConfig(this.activity).getCardTextColor());
        }
        // The path icon is an ImageView rather than a compound drawable, so it is tinted on its
        // own.
        ImageView filePathImageView = (ImageView) this.activity.findViewCached(ViewIds.filePathImageView);
        Intrinsics.checkExpressionValueIsNotNull(filePathImageView, "filePathImageView");
        DrawableCompat.setTint(DrawableCompat.wrap(filePathImageView.getDrawable()), AppConfig.getConfig(this.activity).getCardTextColor());
        // -1 is the color int 0xFFFFFFFF, which is opaque white. Only the DARK, AMOLED and
        // MATERIAL styles change the dividers. Other styles keep the divider colors they already
        // had.
        if (AppConfig.getConfig(this.activity).getThemeStyle() == ThemeStyle.DARK || AppConfig.getConfig(this.activity).getThemeStyle() == ThemeStyle.AMOLED || AppConfig.getConfig(this.activity).getThemeStyle() == ThemeStyle.MATERIAL) {
            this.activity.findViewCached(ViewIds.divider1).setBackgroundColor(-1);
            this.activity.findViewCached(ViewIds.divider2).setBackgroundColor(-1);
        }
        ((AppCompatTextView) this.activity.findViewCached(ViewIds.photoNameTextView)).setTextColor(AppConfig.getConfig(this.activity).getCardTextColor());
        // This listener goes on the layer view that MediaInfoSheetCallback shows while the sheet
        // is expanded.
        this.activity.findViewCached(ViewIds.layerView).setOnTouchListener(new LayerGestureListener(this, this.activity));
    }
}
