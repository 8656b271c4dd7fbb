/*
 * Zero-argument action that starts SecurityActivity from the main screen. It serves as the confirm
 * action of the vault password disclaimer dialog.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenSecurityActivityAction extends Lambda implements Function0 {
  final MainVaultLockAction owner;

  OpenSecurityActivityAction(final MainVaultLockAction owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    startSecurity();
    return Unit.INSTANCE;
  }

  public final void startSecurity() {
    // The intent is built with the application context, while the launch itself goes through the
    // activity.
    this.owner.activity.startActivity(new Intent(this.owner.activity.getApplicationContext(), SecurityActivity.class));
  }
}
