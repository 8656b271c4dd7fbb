/*
 * Configures the drawer's account header with a single profile that shows the given title.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TitledDrawerItemBuilder extends Lambda implements Function1 {
    final String title;

    TitledDrawerItemBuilder(String title) {
        super(1);
        this.title = title;
    }

    @Override
    public Object invoke(Object o) {
        this.configureTitleItem((co.zsmb.materialdrawerkt.builders.AccountHeaderBuilderKt) o);
        return Unit.INSTANCE;
    }

    public final void configureTitleItem(co.zsmb.materialdrawerkt.builders.AccountHeaderBuilderKt receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // The profile gets the title, an empty second string, and
        // DrawerDividerConfigurator.INSTANCE as its own configuring lambda.
        co.zsmb.materialdrawerkt.draweritems.profile.ProfileDrawerItemKtKt.profile(receiver, title, "", DrawerDividerConfigurator.INSTANCE);
        // The header is 200 dp tall with profile images hidden. With a single profile, the profile
        // selection list is turned off.
        receiver.setHeightDp(200);
        receiver.setProfileImagesVisible(false);
        receiver.setSelectionListEnabledForSingleProfile(false);
        receiver.setTextColor(-1L);
    }
}
