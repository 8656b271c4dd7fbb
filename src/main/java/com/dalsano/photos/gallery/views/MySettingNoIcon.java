/*
 * Settings row made of an inflated layout with a title and a caption text view. The constructor
 * inflates the layout and reads the title and caption resource ids, onFinishInflate applies them,
 * and onAttachedToWindow reads the text colors from AppPreferences on every attach. Child views
 * are fetched through a lazy cache keyed by id. When ensureProUnlocked returns false and the title
 * text is among the drawer titles, both texts take the inactive icon color instead of the given
 * colors.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.Styleables;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.helpers.AppPreferences;

import java.util.HashMap;

import kotlin.collections.ArraysKt;

public final class MySettingNoIcon extends FrameLayout {
   /**
    * Created on the first getCachedView call; maps a view id to the child found for it.
    */
   private HashMap viewCache;
   private int titleRes;
   private int captionRes;

   public MySettingNoIcon(Context context) {
      // This constructor inflates the layout through the two-argument one, with no attributes to
      // read.
      this(context, (AttributeSet)null);
   }

   public MySettingNoIcon(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.setBackgroundResource(R.drawable.ripple);
      LayoutInflater.from(this.getContext()).inflate(R.layout.view_setting_no_icon, this);
      // Index 1 of the styleable holds the title and index 0 the caption; getResourceId yields 0
      // for an attribute that is left out, and onFinishInflate treats 0 as no text.
      TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, Styleables.MySettingNoIcon);
      this.titleRes = attributes.getResourceId(1, 0);
      this.captionRes = attributes.getResourceId(0, 0);
      // Recycling hands the TypedArray back for reuse, so it must not be read after this line.
      attributes.recycle();
   }

   // looks up a child view once and keeps it by id
   public View getCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      // A null from findViewById is stored too, but get returns null for it again, so a missing
      // child is searched for on every call.
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   public final AppPreferences getPrefs(Context context) {
      AppPreferences.Factory factory = AppPreferences.factory;
      // The factory is given the application context, not the view's own context.
      Context applicationContext = context.getApplicationContext();
      return factory.create(applicationContext);
   }

   public final void updateTextColors(int textColor, int secondaryTextColor, int adjustedPrimaryColor, int defaultTextColor) {
      Context context = this.getContext();
      // The locked path compares the title's current text, so that text must already be set; the
      // colors passed in are used only when this check passes or the title is not listed.
      if (!this.getPrefs(context).ensureProUnlocked()) {
         context = this.getContext();
         String[] drawerTitles = this.getPrefs(context).getDrawerTitles();
         MyTextView title = (MyTextView)this.getCachedView(ViewIds.title);
         if (ArraysKt.contains(drawerTitles, title.getText())) {
            context = this.getContext();
            int inactiveColor = this.getPrefs(context).getInactiveIconColor();
            ((MyTextView)this.getCachedView(ViewIds.title)).setTextColor(inactiveColor);
            ((MyTextViewCaption)this.getCachedView(ViewIds.caption)).setTextColor(inactiveColor);
            return;
         }
      }

      ((MyTextView)this.getCachedView(ViewIds.title)).setTextColor(textColor);
      ((MyTextViewCaption)this.getCachedView(ViewIds.caption)).setTextColor(secondaryTextColor);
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
      this.updateTextColors(textPrimaryColor, textSecondaryColor, accentColor, this.getPrefs(context).getIconActiveColorValue());
   }

   /**
    * The child text views already exist here because the constructor inflated them. A title or
    * caption attribute left at 0 leaves that text unset.
    */
   @Override
   protected void onFinishInflate() {
      if (this.titleRes != 0) {
         ((MyTextView)this.getCachedView(ViewIds.title)).setText(this.titleRes);
      }
      if (this.captionRes != 0) {
         ((MyTextViewCaption)this.getCachedView(ViewIds.caption)).setText(this.captionRes);
      }
      super.onFinishInflate();
   }

   public final CharSequence getSubTitle() {
      return ((MyTextViewCaption)this.getCachedView(ViewIds.caption)).getText();
   }

   public final void setSubTitle(CharSequence text) {
      MyTextViewCaption caption = (MyTextViewCaption)this.getCachedView(ViewIds.caption);
      caption.setText(text);
   }
}
