/*
 * Acts on the boolean passed back by DialogHelper.showDialog when opened by
 * SecurityApplyClickListener. A true answer flips the apply-hidden switch and stores its new
 * checked state as the password-on-hidden preference. A false answer changes nothing.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.helpers.AppPreferences;
import com.dalsano.photos.gallery.views.MySwitchCompat;

final class HiddenSwitchCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final SecurityApplyClickListener listener;

    HiddenSwitchCallback(SecurityApplyClickListener securityApplyClickListener) {
        super(1);
        this.listener = securityApplyClickListener;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object confirmed) {
        onSwitchChanged(((Boolean) confirmed).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void onSwitchChanged(boolean confirmed) {
        if (confirmed) {
            // All three lookups return the same switch view.
            MySwitchCompat mySwitchCompat = (MySwitchCompat) this.listener.activity.findViewCached(ViewIds.security_body_apply_hidden_switch);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(mySwitchCompat, "security_body_apply_hidden_switch");
            MySwitchCompat mySwitchCompat2 = (MySwitchCompat) this.listener.activity.findViewCached(ViewIds.security_body_apply_hidden_switch);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(mySwitchCompat2, "security_body_apply_hidden_switch");
            // Example: a checked switch becomes unchecked here, so the later read gives false, and
            // false is what gets stored.
            mySwitchCompat.setChecked(!mySwitchCompat2.isChecked());
            AppPreferences config = AppConfig.getConfig(this.listener.activity);
            MySwitchCompat mySwitchCompat3 = (MySwitchCompat) this.listener.activity.findViewCached(ViewIds.security_body_apply_hidden_switch);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(mySwitchCompat3, "security_body_apply_hidden_switch");
            // The state is read back after setChecked, so the preference always matches the switch
            // as it is now shown.
            config.setPasswordOnHidden(mySwitchCompat3.isChecked());
        }
    }
}
