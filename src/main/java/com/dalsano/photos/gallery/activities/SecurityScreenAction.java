/*
 * No-argument action that starts SecurityActivity from the viewer activity with an explicit
 * intent. The viewer is both the intent's context and the caller of startActivity, and no flags
 * are added, so the new screen opens in the viewer's task.
 */
package com.dalsano.photos.gallery.activities;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SecurityScreenAction extends Lambda<Unit> implements Function0<Unit> {
    final ViewPagerActivity activity;

    SecurityScreenAction(ViewPagerActivity viewPagerActivity) {
        super(0);
        this.activity = viewPagerActivity;
    }

    @Override
    public Unit invoke() {
        openSecurity();
        return Unit.INSTANCE;
    }

    public final void openSecurity() {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, SecurityActivity.class));
    }
}
