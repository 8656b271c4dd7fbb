/*
 * Takes the password dialog's boolean outcome. On true it inverts the apply-on-delete switch and
 * saves the switch's new state as the password-on-delete preference. On false it leaves both
 * unchanged.
 */
package com.dalsano.photos.gallery.activities;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.helpers.AppPreferences;
import com.dalsano.photos.gallery.views.MySwitchCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SecurityToggleCallback extends Lambda implements Function1 {
    final SecurityClickListener parent;

    SecurityToggleCallback(SecurityClickListener parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object o) {
        this.onSwitchChanged(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onSwitchChanged(boolean isChecked) {
        if (isChecked) {
            // The switch is looked up three times by the same id, so toggle, current and updated
            // all refer to one view.
            SwitchCompat toggle = (MySwitchCompat) parent.activity.findViewCached(ViewIds.security_body_apply_delete_switch);
            Intrinsics.checkExpressionValueIsNotNull(toggle, "security_body_apply_delete_switch");
            CompoundButton current = (MySwitchCompat) parent.activity.findViewCached(ViewIds.security_body_apply_delete_switch);
            Intrinsics.checkExpressionValueIsNotNull(current, "security_body_apply_delete_switch");
            // Since toggle and current are the same view, this flips the switch: unchecked becomes
            // checked and checked becomes unchecked.
            toggle.setChecked(!current.isChecked());
            AppPreferences prefs = AppConfig.getPrefs(this.parent.activity);
            CompoundButton updated = (MySwitchCompat) parent.activity.findViewCached(ViewIds.security_body_apply_delete_switch);
            Intrinsics.checkExpressionValueIsNotNull(updated, "security_body_apply_delete_switch");
            // The state is read after the flip, so the stored preference matches the switch. For
            // example, flipping from off to on stores true.
            prefs.setPasswordOnDelete(updated.isChecked());
        }
    }
}
