/*
 * Runs with the search view as its argument when search starts. It marks search as open on the
 * activity, then styles the view. SearchViewSetupCallback sets the menu offset, hint color and
 * cursor tint, and may fill in starting text. MediaToolbarSetupCallback later sets the flag back
 * to false.
 */
package com.dalsano.photos.gallery.activities;

import android.content.res.Resources;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.ResourcesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SearchViewSetupCallback extends Lambda implements Function1 {
  final MediaSearchSetup owner;

  SearchViewSetupCallback(MediaSearchSetup owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Object invoke(Object value) {
    this.setupSearchView((ca.allanwang.kau.searchview.SearchView)value);
    return Unit.INSTANCE;
  }

  public final void setupSearchView(ca.allanwang.kau.searchview.SearchView searchView) {
    this.owner.activity.setSearchOpen(true);
    Resources resources = this.owner.activity.getResources();
    // The menu is placed below the status bar, plus 5 dp turned into pixels. For example, a 63 px
    // status bar at density 3 gives 63 + 15 = 78 px.
    searchView.setMenuY(ResourcesKt.getStatusBarHeight(resources) + AppConfig.dpToPx(this.owner.activity, 5));
    EditText editText = (AppCompatEditText)searchView.findViewById(R.id.kau_search_edit_text);
    editText.setHintTextColor(AppConfig.getConfig(this.owner.activity).getSearchHintText());
    ca.allanwang.kau.utils.ColorUtilsKt.tintCursor(editText, AppConfig.getColorCompat(this.owner.activity, R.color.search_cursor));
    // The text is filled in unless getProUpgradeUrl returns the literal four-letter string "null".
    if (!Intrinsics.areEqual(this.owner.activity.getProUpgradeUrl(), "null")) {
      editText.setText((CharSequence)this.owner.activity.getProUpgradeUrl());
    }

  }
}
