/*
 * Builder block for the drawer's account header. It adds one profile carrying the given title,
 * sets the header height to 148 dp, and hides the profile images and the profile selection list.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DrawerTitleConfigurer extends Lambda implements Function1 {
    final String title;

    DrawerTitleConfigurer(String title) {
        super(1);
        this.title = title;
    }

    @Override
    public Object invoke(Object o) {
        configure((co.zsmb.materialdrawerkt.builders.AccountHeaderBuilderKt) o);
        return Unit.INSTANCE;
    }

    public final void configure(co.zsmb.materialdrawerkt.builders.AccountHeaderBuilderKt receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        co.zsmb.materialdrawerkt.draweritems.profile.ProfileDrawerItemKtKt.profile(receiver, this.title, "", DefaultDrawerItemConfigurator.INSTANCE);
        receiver.setHeightDp(148);
        receiver.setProfileImagesVisible(false);
        // With only this one profile, turning off the single-profile selection list keeps the
        // header from offering a switcher.
        receiver.setSelectionListEnabledForSingleProfile(false);
        receiver.setTextColor((long) -1);
    }
}
