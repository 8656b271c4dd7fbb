/*
 * Settings row showing a title, a caption and a switch bound to one boolean preference, whose key
 * comes from a required attribute. A click on the row toggles the stored value, sets the switch
 * from the stored result, recolors the row, and then notifies any outside listener. The framework
 * click handler is always the row itself; setOnClickListener only stores the outside listener that
 * onClick calls. When ensureProUnlocked returns false and the key is among the customization
 * titles, clicks do not toggle and the texts and switch take the inactive color.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.Styleables;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ColorUtils;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.helpers.AppPreferences;

import java.util.HashMap;

import kotlin.collections.ArraysKt;

public final class MySettingSwitchNoIcon extends FrameLayout implements View.OnClickListener {
   private HashMap viewCache;
   /**
    * Set from the required key attribute; it is both the preference key and the value matched
    * against the customization titles.
    */
   private String prefKey = "";
   private int titleRes;
   private int captionRes;
   /**
    * Passed to getBooleanByKey as the fallback for prefKey; it comes from attribute index 1.
    */
   private boolean defaultValue;
   /**
    * Outside listener stored by the overridden setOnClickListener; while it is null, onClick
    * notifies no one.
    */
   private View.OnClickListener clickListener;

   public MySettingSwitchNoIcon(Context context) {
      // Unlike the two-argument constructor, this one neither inflates the layout nor reads
      // attributes, so prefKey stays empty and no child views exist.
      super(context, (AttributeSet)null);
   }

   public MySettingSwitchNoIcon(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.setBackgroundResource(R.drawable.ripple);
      LayoutInflater.from(this.getContext()).inflate(R.layout.view_setting_switch_no_icon, this);
      TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, Styleables.MySettingSwitchNoIcon);
      // Index 2 holds the key as a string resource; 0 means the attribute was left out and is
      // rejected, so every row built through this constructor must name a key.
      int prefKeyRes = attributes.getResourceId(2, 0);
      if (prefKeyRes == 0) {
         throw new IllegalArgumentException("Invalid preference reference");
      } else {
         String key = this.getResources().getString(prefKeyRes);
         this.prefKey = key;
         // Index 3 is the title, index 0 the caption and index 1 the default switch value.
         this.titleRes = attributes.getResourceId(3, 0);
         this.captionRes = attributes.getResourceId(0, 0);
         this.defaultValue = attributes.getBoolean(1, false);
         attributes.recycle();
      }
   }

   // looks up a child view once and keeps it by id
   public View getCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   public final AppPreferences getPrefs(Context context) {
      AppPreferences.Factory factory = AppPreferences.factory;
      Context applicationContext = context.getApplicationContext();
      return factory.create(applicationContext);
   }

   public final void updateColors(int textColor, int secondaryTextColor, int adjustedPrimaryColor, int defaultTextColor) {
      Context context = this.getContext();
      if (!this.getPrefs(context).ensureProUnlocked()) {
         context = this.getContext();
         if (ArraysKt.contains(this.getPrefs(context).getCustomizationTitles(), this.prefKey)) {
            context = this.getContext();
            int inactiveColor = this.getPrefs(context).getInactiveIconColor();
            ((MyTextView)this.getCachedView(ViewIds.title)).setTextColor(inactiveColor);
            ((MyTextViewCaption)this.getCachedView(ViewIds.caption)).setTextColor(inactiveColor);
            // ColorStateList uses the color of the first state set that matches, and the first set
            // here is the negated form of the second, so exactly one matches; thumb and track take
            // the resource color for the first set and the row's color for the second.
            int[][] states = new int[][]{{-16842912}, {16842912}};
            int[] thumbColors = new int[]{this.getResources().getColor(R.color.thumb_deactivated), inactiveColor};
            int[] trackColors = new int[]{this.getResources().getColor(R.color.track_deactivated), ColorUtils.withAlpha(inactiveColor, 0.3F)};
            SwitchCompat toggle = (SwitchCompat)this.getCachedView(ViewIds.toggle);
            DrawableCompat.setTintList(DrawableCompat.wrap(toggle.getThumbDrawable()), new ColorStateList(states, thumbColors));
            toggle = (SwitchCompat)this.getCachedView(ViewIds.toggle);
            DrawableCompat.setTintList(DrawableCompat.wrap(toggle.getTrackDrawable()), new ColorStateList(states, trackColors));
            return;
         }
      }

      ((MyTextView)this.getCachedView(ViewIds.title)).setTextColor(textColor);
      ((MyTextViewCaption)this.getCachedView(ViewIds.caption)).setTextColor(secondaryTextColor);
      // Same two-state tint as the locked path, but the second color comes from
      // adjustedPrimaryColor instead of the inactive color.
      int[][] states = new int[][]{{-16842912}, {16842912}};
      int[] thumbColors = new int[]{this.getResources().getColor(R.color.thumb_deactivated), adjustedPrimaryColor};
      int[] trackColors = new int[]{this.getResources().getColor(R.color.track_deactivated), ColorUtils.withAlpha(adjustedPrimaryColor, 0.3F)};
      SwitchCompat toggle = (SwitchCompat)this.getCachedView(ViewIds.toggle);
      DrawableCompat.setTintList(DrawableCompat.wrap(toggle.getThumbDrawable()), new ColorStateList(states, thumbColors));
      toggle = (SwitchCompat)this.getCachedView(ViewIds.toggle);
      DrawableCompat.setTintList(DrawableCompat.wrap(toggle.getTrackDrawable()), new ColorStateList(states, trackColors));
   }

   public final boolean isPrefEnabled() {
      Context context = this.getContext();
      return this.getPrefs(context).getBooleanByKey(this.prefKey, this.defaultValue);
   }

   public final boolean togglePref() {
      Context context = this.getContext();
      AppPreferences prefs = this.getPrefs(context);
      String key = this.prefKey;
      boolean enabled;
      // Writes the negation of the current value; for example, a stored false becomes true.
      if (!this.isPrefEnabled()) {
         enabled = true;
      } else {
         enabled = false;
      }

      prefs.setBooleanByKey(key, enabled);
      // Reading the value back after the write makes the switch and the return value show what the
      // preferences hold, not the value computed here.
      enabled = this.isPrefEnabled();
      SwitchCompat toggle = (SwitchCompat)this.getCachedView(ViewIds.toggle);
      toggle.setChecked(enabled);
      return enabled;
   }

   public final void refreshState() {
      // Unlike onClick this writes nothing: it only copies the stored value into the switch and
      // then recolors.
      boolean enabled = this.isPrefEnabled();
      SwitchCompat toggle = (SwitchCompat)this.getCachedView(ViewIds.toggle);
      toggle.setChecked(enabled);
      Context context = this.getContext();
      int textPrimaryColor = this.getPrefs(context).getTextPrimaryColor();
      context = this.getContext();
      int textSecondaryColor = this.getPrefs(context).getTextSecondaryColor();
      context = this.getContext();
      int accentColor = this.getPrefs(context).getAccentColor();
      context = this.getContext();
      this.updateColors(textPrimaryColor, textSecondaryColor, accentColor, this.getPrefs(context).getIconActiveColorValue());
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      Context context = this.getContext();
      int textPrimaryColor = this.getPrefs(context).getTextPrimaryColor();
      context = this.getContext();
      int textSecondaryColor = this.getPrefs(context).getTextSecondaryColor();
      context = this.getContext();
      int accentColor = this.getPrefs(context).getAccentColor();
      context = this.getContext();
      this.updateColors(textPrimaryColor, textSecondaryColor, accentColor, this.getPrefs(context).getIconActiveColorValue());
   }

   @Override
   public void onClick(View v) {
      Context context = this.getContext();
      if (!this.getPrefs(context).ensureProUnlocked()) {
         context = this.getContext();
         if (ArraysKt.contains(this.getPrefs(context).getCustomizationTitles(), this.prefKey)) {
            // locked setting: only notify the listener, do not toggle
            View.OnClickListener listener = this.clickListener;
            // With no outside listener, a click on a locked row changes nothing at all.
            if (listener == null) {
               return;
            }

            listener.onClick((View)this);
            return;
         }
      }

      // Toggling before recoloring and before the listener call means the listener already sees
      // the new stored value through isPrefEnabled.
      this.togglePref();
      context = this.getContext();
      int textPrimaryColor = this.getPrefs(context).getTextPrimaryColor();
      context = this.getContext();
      int textSecondaryColor = this.getPrefs(context).getTextSecondaryColor();
      context = this.getContext();
      int accentColor = this.getPrefs(context).getAccentColor();
      context = this.getContext();
      this.updateColors(textPrimaryColor, textSecondaryColor, accentColor, this.getPrefs(context).getIconActiveColorValue());
      View.OnClickListener listener = this.clickListener;
      if (listener != null) {
         listener.onClick((View)this);
      }

   }

   @Override
   protected void onFinishInflate() {
      ((MyTextView)this.getCachedView(ViewIds.title)).setText(this.titleRes);
      // A caption of R.string.empty is not set as text; the caption view is passed to
      // ViewKt.beGone instead.
      if (this.captionRes == R.string.empty) {
         MyTextViewCaption caption = (MyTextViewCaption)this.getCachedView(ViewIds.caption);
         ViewKt.beGone((View)caption);
      } else {
         ((MyTextViewCaption)this.getCachedView(ViewIds.caption)).setText(this.captionRes);
      }

      SwitchCompat toggle = (SwitchCompat)this.getCachedView(ViewIds.toggle);
      toggle.setChecked(this.isPrefEnabled());
      // Registers the row itself with the framework through super, because the override below only
      // stores the outside listener; without this call onClick would never run.
      super.setOnClickListener(this);
      super.onFinishInflate();
   }

   @Override
   public void setOnClickListener(View.OnClickListener listener) {
      // Replaces any earlier listener; onClick calls it after the toggle, or alone on a locked
      // row.
      this.clickListener = listener;
   }
}
