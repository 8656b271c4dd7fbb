/*
 * Settings-style row built from icon, title and caption children. The constructor reads the icon
 * name and text resources from XML attributes, onFinishInflate fills the children, and
 * onAttachedToWindow colours them from the app preferences. Child lookups go through a lazily
 * created id cache. When the pro check fails and the title is one of the drawer titles, all three
 * children get the inactive icon colour instead.
 */
package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ImageTint;
import com.dalsano.photos.gallery.helpers.AppPreferences;

import java.util.HashMap;

import kotlin.collections.ArraysKt;

public final class ThemedTitleView
  extends FrameLayout
{
  private String iconName;
  private int titleRes;
  private int captionRes;
  /**
   * Map from view id to the found child, created on first use.
   */
  private HashMap viewCache;
  
  // Caches findViewById lookups by id
  public View getCachedView(int id)
  {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View)this.viewCache.get(id);
    // A missing id is stored as null and is searched for again on the next call.
    if (view == null)
    {
      view = findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }
  
  public final AppPreferences getConfig(Context context)
  {
    AppPreferences.AppPreferencesFactory factory = AppPreferences.factory;
    // A new preferences object is built from the application context on every call.
    Context applicationContext = context.getApplicationContext();
    return factory.create(applicationContext);
  }
  
  /**
   * The title takes the first colour, the caption the second and the icon tint the fourth.
   */
  public final void applyColors(int textColor, int accentColor, int backgroundColor, int iconColor)
  {
    Context context = getContext();
    // Rows are greyed out only when the pro check returns false and the title text matches a
    // drawer title.
    if (!getConfig(context).ensureProUnlocked())
    {
      Context titlesContext = getContext();
      String[] drawerTitles = getConfig(titlesContext).getDrawerTitles();
      TextView title = (MyTextView)getCachedView(ViewIds.title);
      if (ArraysKt.contains(drawerTitles, title.getText()))
      {
        Context colorContext = getContext();
        int inactiveColor = getConfig(colorContext).getInactiveIconColor();
        ((MyTextView)getCachedView(ViewIds.title)).setTextColor(inactiveColor);
        ((MyTextViewCaption)getCachedView(ViewIds.caption)).setTextColor(inactiveColor);
        ImageView icon = (ImageView)getCachedView(ViewIds.icon);
        ImageTint.tintImage(icon, inactiveColor);
        return;
      }
    }
    ((MyTextView)getCachedView(ViewIds.title)).setTextColor(textColor);
    ((MyTextViewCaption)getCachedView(ViewIds.caption)).setTextColor(accentColor);
    ImageView icon = (ImageView)getCachedView(ViewIds.icon);
    ImageTint.tintImage(icon, iconColor);
  }
  
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    Context context = getContext();
    int textPrimaryColor = getConfig(context).getTextPrimaryColor();
    context = getContext();
    int textSecondaryColor = getConfig(context).getTextSecondaryColor();
    context = getContext();
    int accentColor = getConfig(context).getAccentColor();
    context = getContext();
    int iconActiveColor = getConfig(context).getIconActiveColorValue();
    // The caption therefore gets the secondary text colour and the icon the active icon colour.
    applyColors(textPrimaryColor, textSecondaryColor, accentColor, iconActiveColor);
  }
  
  protected void onFinishInflate()
  {
    Resources resources = getResources();
    String name = this.iconName;
    Context context = getContext();
    String packageName = context.getPackageName();
    // The icon is resolved at runtime by its drawable name in this app's package.
    int identifier = resources.getIdentifier(name, "drawable", packageName);
    ((ImageView)getCachedView(ViewIds.icon)).setImageDrawable(AppCompatResources.getDrawable(getContext(), identifier));
    ((MyTextView)getCachedView(ViewIds.title)).setText(this.titleRes);
    ((MyTextViewCaption)getCachedView(ViewIds.caption)).setText(this.captionRes);
    super.onFinishInflate();
  }
  
  public final void setSubTitle(String updated)
  {
    TextView caption = (MyTextViewCaption)getCachedView(ViewIds.caption);
    // Replaces the caption text that onFinishInflate set from captionRes.
    caption.setText(updated);
  }

  protected ThemedTitleView()
  {
    super(null);
  }

  // The icon, title and caption views are the children the layout gives this view.
  public ThemedTitleView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ThemedTitleView);
    this.iconName = attributes.getString(R.styleable.ThemedTitleView_settingIcon);
    this.titleRes = attributes.getResourceId(R.styleable.ThemedTitleView_settingTitle, 0);
    this.captionRes = attributes.getResourceId(R.styleable.ThemedTitleView_settingCaption, 0);
    // The TypedArray is recycled after all three values have been copied out.
    attributes.recycle();
  }
}
