/*
 * Stores the string it receives as the user name in the app config of the owning
 * SettingsInputCallback's activity.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SearchQueryCallback extends Lambda implements Function1 {
  final SettingsInputCallback owner;

  SearchQueryCallback(SettingsInputCallback owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Object invoke(Object value) {
    // The argument is cast to String, so a non-string value would throw ClassCastException.
    this.saveSearchQuery((String)value);
    return Unit.INSTANCE;
  }

  public final void saveSearchQuery(String query) {
    AppConfig.getConfig(this.owner.activity).setUserName(query);
  }
}
