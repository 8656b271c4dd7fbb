/*
 * A settings row that shows an icon, a title, an optional caption and a switch bound to one
 * boolean preference. The layout attributes name the preference key and its default, and the row
 * reads and writes that key through AppPreferences. A click flips the stored value, syncs the
 * switch, recolors the row and then notifies any listener set from outside. When ensureProUnlocked
 * is false and the key is among getCustomizationTitles, the row is drawn in the inactive color and
 * a click only notifies the listener. Child views are looked up once and then served from a
 * per-view cache.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ImageTint;
import com.dalsano.photos.gallery.extensions.ColorUtils;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.helpers.AppPreferences;

import java.util.HashMap;
import kotlin.collections.ArraysKt;

public final class ToggleItemView extends FrameLayout implements View.OnClickListener {
   private String iconName;
   private int titleRes;
   private int captionRes;
   private String prefKey;
   private boolean defaultValue;

   private View.OnClickListener clickListener;

   /**
    * Maps a view id, boxed as Integer, to its child view. The map is created on first use.
    */
   private HashMap viewCache;

   /**
    * A stored null reads the same as a missing entry, so an id with no matching child is searched
    * again on every call.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }
      View view = (View) this.viewCache.get(Integer.valueOf(id));
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }
      return view;
   }

   /**
    * Builds the preferences from the application context rather than the view's context, so the
    * result does not depend on which activity hosts the row.
    */
   public final AppPreferences getConfig(Context context) {
      AppPreferences.AppPreferencesFactory factory = AppPreferences.factory;
      Context applicationContext = context.getApplicationContext();
      return factory.create(applicationContext);
   }

   /**
    * Colors the title, caption, icon and switch. When ensureProUnlocked is false and
    * getCustomizationTitles contains prefKey, every part uses the inactive icon color
    * and the four arguments are ignored.
    */
   public final void applyColors(int textColor, int secondaryTextColor, int accentColor, int iconsColor) {
      Context context = this.getContext();
      if (!this.getConfig(context).ensureProUnlocked()) {
         context = this.getContext();
         if (ArraysKt.contains(this.getConfig(context).getCustomizationTitles(), this.prefKey)) {
            context = this.getContext();
            int inactiveColor = this.getConfig(context).getInactiveIconColor();
            ((MyTextView) this.findCachedView(ViewIds.title)).setTextColor(inactiveColor);
            ((MyTextViewCaption) this.findCachedView(ViewIds.caption)).setTextColor(inactiveColor);
            ImageView icon = (ImageView) this.findCachedView(ViewIds.icon);
            ImageTint.applyTint(icon, inactiveColor);
            // Each pair is a negated state and the same state. ColorStateList matches the first
            // entry when that state is absent and the second when it is present, so the
            // deactivated resource colors apply in one case and the inactive color in the other.
            int[][] states = new int[][]{{-16842912}, {16842912}};
            int[] thumbColors = new int[]{this.getResources().getColor(R.color.thumb_deactivated), inactiveColor};
            int[] trackColors = new int[]{this.getResources().getColor(R.color.track_deactivated), ColorUtils.adjustAlpha(inactiveColor, 0.3F)};
            SwitchCompat toggle = (SwitchCompat) this.findCachedView(ViewIds.toggle);
            DrawableCompat.setTintList(DrawableCompat.wrap(toggle.getThumbDrawable()), new ColorStateList(states, thumbColors));
            toggle = (SwitchCompat) this.findCachedView(ViewIds.toggle);
            DrawableCompat.setTintList(DrawableCompat.wrap(toggle.getTrackDrawable()), new ColorStateList(states, trackColors));
            return;
         }
      }

      ((MyTextView) this.findCachedView(ViewIds.title)).setTextColor(textColor);
      ((MyTextViewCaption) this.findCachedView(ViewIds.caption)).setTextColor(secondaryTextColor);
      ImageView icon = (ImageView) this.findCachedView(ViewIds.icon);
      ImageTint.applyTint(icon, iconsColor);
      // The same two-entry state list as the locked branch. Here the switch's second state uses
      // accentColor, and the track uses it with alpha reduced to 0.3.
      int[][] states = new int[][]{{-16842912}, {16842912}};
      int[] thumbColors = new int[]{this.getResources().getColor(R.color.thumb_deactivated), accentColor};
      int[] trackColors = new int[]{this.getResources().getColor(R.color.track_deactivated), ColorUtils.adjustAlpha(accentColor, 0.3F)};
      SwitchCompat toggle = (SwitchCompat) this.findCachedView(ViewIds.toggle);
      DrawableCompat.setTintList(DrawableCompat.wrap(toggle.getThumbDrawable()), new ColorStateList(states, thumbColors));
      toggle = (SwitchCompat) this.findCachedView(ViewIds.toggle);
      DrawableCompat.setTintList(DrawableCompat.wrap(toggle.getTrackDrawable()), new ColorStateList(states, trackColors));
   }

   /**
    * Reads the preference under prefKey and passes defaultValue as the fallback, so a row whose
    * key was never written shows its layout default.
    */
   public final boolean isToggled() {
      Context context = this.getContext();
      return this.getConfig(context).getBooleanByKey(this.prefKey, this.defaultValue);
   }

   /**
    * Writes the negation of the current value, then reads it back. The switch therefore shows what
    * the store returns, not what was meant to be written. Returns that value.
    */
   public final boolean toggle() {
      Context context = this.getContext();
      this.getConfig(context).setBooleanByKey(this.prefKey, !this.isToggled());
      boolean toggled = this.isToggled();
      SwitchCompat toggle = (SwitchCompat) this.findCachedView(ViewIds.toggle);
      toggle.setChecked(toggled);
      return toggled;
   }

   /**
    * Colors are read from preferences on every attach, so a row attached after a color change
    * shows the current colors.
    */
   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      Context context = this.getContext();
      int textColor = this.getConfig(context).getTextPrimaryColor();
      context = this.getContext();
      int secondaryTextColor = this.getConfig(context).getTextSecondaryColor();
      context = this.getContext();
      int accentColor = this.getConfig(context).getAccentColor();
      context = this.getContext();
      int iconsColor = this.getConfig(context).getIconActiveColorValue();
      this.applyColors(textColor, secondaryTextColor, accentColor, iconsColor);
   }

   /**
    * The locked check must come before toggle(); otherwise a locked option would still have its
    * stored value flipped.
    */
   @Override
   public void onClick(View v) {
      Context context = this.getContext();
      if (!this.getConfig(context).ensureProUnlocked()) {
         context = this.getContext();
         if (ArraysKt.contains(this.getConfig(context).getCustomizationTitles(), this.prefKey)) {
            // Locked option: only notify the listener, don't change the setting
            View.OnClickListener listener = this.clickListener;
            if (listener != null) {
               listener.onClick(this);
            }
            return;
         }
      }

      // The order is toggle, recolor, then notify, so the outside listener already sees the new
      // stored value and the updated switch.
      this.toggle();
      context = this.getContext();
      int textColor = this.getConfig(context).getTextPrimaryColor();
      context = this.getContext();
      int secondaryTextColor = this.getConfig(context).getTextSecondaryColor();
      context = this.getContext();
      int accentColor = this.getConfig(context).getAccentColor();
      context = this.getContext();
      int iconsColor = this.getConfig(context).getIconActiveColorValue();
      this.applyColors(textColor, secondaryTextColor, accentColor, iconsColor);
      View.OnClickListener listener = this.clickListener;
      if (listener != null) {
         listener.onClick(this);
      }
   }

   @Override
   protected void onFinishInflate() {
      // Resolves the icon by drawable name in the app's package. getIdentifier returns 0 when no
      // drawable has that name.
      Resources resources = this.getResources();
      String iconName = this.iconName;
      Context context = this.getContext();
      int id = resources.getIdentifier(iconName, "drawable", context.getPackageName());
      ((ImageView) this.findCachedView(ViewIds.icon)).setImageResource(id);
      ((MyTextView) this.findCachedView(ViewIds.title)).setText(this.titleRes);
      // A caption set to the R.string.empty resource hides the caption view instead of showing an
      // empty line.
      if (this.captionRes == R.string.empty) {
         MyTextViewCaption caption = (MyTextViewCaption) this.findCachedView(ViewIds.caption);
         ViewKt.beGone(caption);
      } else {
         ((MyTextViewCaption) this.findCachedView(ViewIds.caption)).setText(this.captionRes);
      }

      SwitchCompat toggle = (SwitchCompat) this.findCachedView(ViewIds.toggle);
      toggle.setChecked(this.isToggled());
      this.isToggled();
      // Calls the superclass directly because this class's own setOnClickListener only stores a
      // listener. This registers the row itself as the real click handler.
      super.setOnClickListener(this);
      super.onFinishInflate();
   }

   /**
    * Keeps the listener to be called after the row's own click handling, so outside code cannot
    * replace that handling.
    */
   @Override
   public void setOnClickListener(View.OnClickListener listener) {
      this.clickListener = listener;
   }

   protected ToggleItemView() {
      super(null);
   }

   // The icon, title, caption and toggle views are the children the layout gives this view.
   public ToggleItemView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Reads the icon name, the title, caption and key string resources, and the default value.
      // The key is resolved to its string once, here. The TypedArray must be recycled after the
      // last read.
      TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ToggleItemView);
      this.iconName = attributes.getString(R.styleable.ToggleItemView_settingIcon);
      this.titleRes = attributes.getResourceId(R.styleable.ToggleItemView_settingTitle, 0);
      this.captionRes = attributes.getResourceId(R.styleable.ToggleItemView_settingCaption, 0);
      this.prefKey = this.getResources().getString(attributes.getResourceId(R.styleable.ToggleItemView_settingKey, 0));
      this.defaultValue = attributes.getBoolean(R.styleable.ToggleItemView_settingDefault, false);
      attributes.recycle();
   }
}
