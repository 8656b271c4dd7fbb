/*
 * One-argument callback for a security toggle. invoke unboxes the Boolean and, only when it is
 * true, starts SecurityActivity from the host's activity; false does nothing.
 */
package com.dalsano.photos.gallery.adapters;

import android.content.Intent;

import com.dalsano.photos.gallery.activities.SecurityActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SecuritySwitchCallback extends Lambda implements Function1 {
    final SecuritySwitchListener fragment;

    SecuritySwitchCallback(SecuritySwitchListener fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onSecurityToggled(boolean enabled) {
        if (enabled) {
            SecuritySwitchListener listener = this.fragment;
            listener.host.getActivity().startActivity(new Intent(listener.host.getActivity(), SecurityActivity.class));
        }

    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a non-null Boolean, since the cast or the unboxing throws on
        // anything else; the result is always Unit.
        this.onSecurityToggled(((Boolean)value).booleanValue());
        return Unit.INSTANCE;
    }
}
