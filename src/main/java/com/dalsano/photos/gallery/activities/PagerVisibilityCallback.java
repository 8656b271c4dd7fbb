/*
 * A one-argument callback that rebuilds the activity's pager only when it receives true.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PagerVisibilityCallback extends Lambda implements Function1 {
    final ViewPagerActivity activity;

    PagerVisibilityCallback(ViewPagerActivity viewPagerActivity) {
        super(1);
        this.activity = viewPagerActivity;
    }

    @Override
    public Object invoke(Object o) {
        this.onToggled(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onToggled(boolean toggled) {
        // A false result leaves the pager as it is.
        if (toggled) {
            this.activity.updatePager();
        }
    }
}
