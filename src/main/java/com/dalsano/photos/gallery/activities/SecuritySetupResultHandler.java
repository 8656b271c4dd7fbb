/*
 * Receives the result of the password setup flow started from the security screen: a hash, a
 * protection type and a success flag. On success it flips protection on or off, stores or clears
 * the hash, saves the type, refreshes the security options and the item title, and confirms a
 * newly enabled protection with a dialog. Nothing changes when success is false.
 */
package com.dalsano.photos.gallery.activities;

import androidx.appcompat.widget.SwitchCompat;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.dialogs.ConfirmationDialog2;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.views.MySwitchCompat;
import com.dalsano.photos.gallery.views.MyTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SecuritySetupResultHandler extends Lambda implements Function3 {
  final SecurityPickerClickListener owner;

  SecuritySetupResultHandler(final SecurityPickerClickListener owner) {
    super(3);
    this.owner = owner;
  }

  @Override
  public Object invoke(final Object hash, final Object type, final Object success) {
    onPasswordSet((String) hash, ((Number) type).intValue(), ((Boolean) success).booleanValue());
    return Unit.INSTANCE;
  }

  public final void onPasswordSet(final String hash, final int type, final boolean success) {
    Intrinsics.checkParameterIsNotNull(hash, "hash");
    if (success) {
      // The previous state decides the toggle. If protection was on, it is turned off and the hash
      // is cleared to an empty string; otherwise it is turned on and the given hash is stored.
      final boolean wasProtected = AppConfig.getConfig(this.owner.activity).isPasswordProtectionOn();
      final SwitchCompat securitySwitch = (MySwitchCompat) this.owner.activity.findViewCached(ViewIds.active_security_switch);
      Intrinsics.checkExpressionValueIsNotNull(securitySwitch, "active_security_switch");
      securitySwitch.setChecked(!wasProtected);
      AppConfig.getConfig(this.owner.activity).setPasswordProtectionOn(!wasProtected);
      AppConfig.getConfig(this.owner.activity).setPasswordHash(wasProtected ? "" : hash);
      // The type is saved in both directions, including when protection is being turned off.
      AppConfig.getConfig(this.owner.activity).setProtectionType(type);
      final SecurityActivity securityActivity = this.owner.activity;
      // The options are refreshed from the value just written, so they reflect the new state.
      SecurityActivity.updateSecurityOptions(securityActivity, AppConfig.getConfig(securityActivity).isPasswordProtectionOn());
      final MyTextView myTextView = (MyTextView) this.owner.activity.findViewCached(ViewIds.active_security_item_title);
      Intrinsics.checkExpressionValueIsNotNull(myTextView, "active_security_item_title");
      myTextView.setText(this.owner.activity.getString(R.string.reset_security));
      if (AppConfig.getConfig(this.owner.activity).isPasswordProtectionOn()) {
        // Type 2 selects the fingerprint message, and any other type gets the generic protection
        // message. The dialog uses NoOpAction as its action.
        final int messageId = (AppConfig.getConfig(this.owner.activity).getProtectionType() == 2) ? R.string.fingerprint_setup_successfully : R.string.protection_setup_successfully;
        new ConfirmationDialog2(this.owner.activity, "", messageId, R.string.ok, 0, NoOpAction.INSTANCE);
      }
    }
  }
}
