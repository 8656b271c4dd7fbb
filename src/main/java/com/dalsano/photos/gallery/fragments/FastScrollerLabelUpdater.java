/*
 * Invoking this runs updateLabelPosition. That method asks PhotoFragment.calculateLabelY for a y
 * coordinate based on the label's height and, only when the value is positive, applies the
 * position, a visibility based on the label's text, and an alpha driven by the config.
 */
package com.dalsano.photos.gallery.fragments;

import android.content.Context;
import android.widget.TextView;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Positions the scroller label and sets its visibility and alpha, only while the fragment is added.
 */
final class FastScrollerLabelUpdater extends Lambda implements Function0 {
   final TextView label;
   final PhotoFragment fragment;

   FastScrollerLabelUpdater(TextView label, PhotoFragment fragment) {
      super(0);
      this.label = label;
      this.fragment = fragment;
   }

   public final void updateLabelPosition() {
      if (this.fragment.isAdded()) {
         float labelY = PhotoFragment.calculateLabelY(this.fragment, this.label.getHeight());
         // A y of zero or below leaves the label's position, visibility and alpha as they were.
         if (labelY > 0.0F) {
            this.label.setY(labelY);
            TextView textLabel = this.label;
            CharSequence text = textLabel.getText();
            boolean hasText;
            if (text.length() > 0) {
               hasText = true;
            } else {
               hasText = false;
            }

            ViewKt.beVisibleIf(textLabel, hasText);
            TextView alphaLabel = this.label;
            Context context = alphaLabel.getContext();
            if (context != null) {
               // Alpha is 0 only when the config hides extended details and the fragment is
               // fullscreen. Every other combination gives full opacity 1.
               boolean hidden = (AppConfig.getConfig(context).getHideExtendedDetails() && (PhotoFragment.isFullscreen(this.fragment)));
               float alpha;
               if (hidden) {
                  alpha = 0.0F;
               } else {
                  alpha = 1.0F;
               }

               alphaLabel.setAlpha(alpha);
            } else {
               // A label without a context throws here, after its position and visibility have
               // already been set.
               throw new NullPointerException();
            }
         }
      }

   }

   @Override
   public Object invoke() {
      this.updateLabelPosition();
      return Unit.INSTANCE;
   }
}
