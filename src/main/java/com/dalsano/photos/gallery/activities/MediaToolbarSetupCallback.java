/*
 * Runs with the search view as its argument and resets the media screen's toolbar and window
 * state. Its counterpart is SearchViewSetupCallback, which sets the search-open flag to true. Both
 * branches end with search marked as not open.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.helpers.AppPreferences;
import com.dalsano.photos.gallery.views.MyToolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MediaToolbarSetupCallback extends Lambda implements Function1 {
  final MediaSearchSetup owner;

  MediaToolbarSetupCallback(MediaSearchSetup owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Object invoke(Object value) {
    this.setupToolbar((ca.allanwang.kau.searchview.SearchView)value);
    return Unit.INSTANCE;
  }

  /**
   * Outside selection mode, the window is made translucent and the back arrow is shown. In
   * selection mode, the window is made opaque. There, if showSystemBars returns true, the media is
   * also reloaded and the title is reset to the app name with a menu icon.
   */
  public final void setupToolbar(ca.allanwang.kau.searchview.SearchView searchView) {
    if (!MediaActivity.isInSelection(this.owner.activity)) {
      this.owner.activity.setWindowTranslucentFlag(true);
      MyToolbar toolbar = (MyToolbar)this.owner.activity._$_findCachedViewById(ViewIds.toolbar);
      toolbar.setNavigationIcon(AppPreferences.getColoredDrawable(AppConfig.getConfig(this.owner.activity), R.drawable.ic_arrow_back, false, 2, null));
    } else {
      if (this.owner.activity.showSystemBars()) {
        MediaActivity.reloadMediaFor(this.owner.activity);
        MediaActivity activity = this.owner.activity;
        String title = activity.getString(R.string.app_name);
        activity.setToolbarTitle(title, R.drawable.ic_menu);
      }

      this.owner.activity.setWindowTranslucentFlag(false);
    }

    this.owner.activity.setSearchOpen(false);
  }
}
