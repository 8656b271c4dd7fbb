/*
 * Runs when the vault is requested and marks the vault as visited. If password protection is on,
 * it asks for the password and hands the result to MainVaultUnlockCallback. Otherwise it shows a
 * disclaimer whose confirm action opens the security settings.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.dialogs.MessageDialog;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainVaultLockAction extends Lambda implements Function0 {
  final MainActivity activity;

  MainVaultLockAction(final MainActivity mainActivity) {
    super(0);
    this.activity = mainActivity;
  }

  @Override
  public Object invoke() {
    onLockClick();
    return Unit.INSTANCE;
  }

  public final void onLockClick() {
    // The visited flag is set before the branch, so it is recorded even when the password is wrong
    // or the dialog is dismissed.
    AppConfig.getConfig(this.activity).setVaultVisited(true);
    if (AppConfig.getConfig(this.activity).isPasswordProtectionOn()) {
      com.dalsano.photos.gallery.extensions.SecurityExtensionsKt.showPasswordDialog(this.activity, new MainVaultUnlockCallback(this));
    } else {
      new MessageDialog(this.activity, R.string.vault_password_disclaimer, 0, R.string.ok, new OpenSecurityActivityAction(this));
    }
  }
}
