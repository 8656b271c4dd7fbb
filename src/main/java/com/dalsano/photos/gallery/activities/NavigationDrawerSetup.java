/*
 * Configures a BaseActivity's navigation drawer through the materialdrawer Kotlin builder DSL.
 * configure sets the toolbar, saved state, toggle behavior and background color, then builds an
 * account header from the configured drawer title. It then adds the primary items in a fixed call
 * order, with an empty section header between the recycle bin item and the settings item. Each
 * item gets its own configurer lambda, which receives this object so it can reach the activity.
 */
package com.dalsano.photos.gallery.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

final class NavigationDrawerSetup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Read here for strings and config values, and read by item configurers such as
     * DrawerSupportConfigurator through this object.
     */
    final BaseActivity activity;
    final Toolbar toolbar;
    /**
     * Passed unchanged to setSavedInstance so the builder can use the saved state.
     */
    final Bundle savedState;
    /**
     * A Kotlin Ref.ObjectRef box shared with the code that created this lambda. Writing to its
     * element is how a value built inside configure becomes visible outside it.
     */
    final kotlin.jvm.internal.Ref.ObjectRef drawerHolder;

    NavigationDrawerSetup(BaseActivity baseActivity, Toolbar toolbar, Bundle savedState, kotlin.jvm.internal.Ref.ObjectRef drawerHolder) {
        super(1);
        this.activity = baseActivity;
        this.toolbar = toolbar;
        this.savedState = savedState;
        this.drawerHolder = drawerHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object drawer) {
        configure((co.zsmb.materialdrawerkt.builders.DrawerBuilderKt) drawer);
        return kotlin.Unit.INSTANCE;
    }

    public final void configure(co.zsmb.materialdrawerkt.builders.DrawerBuilderKt drawer) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(drawer, "$receiver");
        drawer.setToolbar(this.toolbar);
        // Stable ids let the drawer track entries by the identifiers their configurers assign, for
        // example 201 for the support entry.
        drawer.setHasStableIds(true);
        drawer.setSavedInstance(this.savedState);
        drawer.setShowOnFirstLaunch(true);
        drawer.setSliderBackgroundColor(AppConfig.getConfig(this.activity).getDrawerBackgroundColor());
        // Selects the entry whose identifier is 100 when the drawer is built.
        drawer.setSelectedItem(100L);
        drawer.setActionBarDrawerToggleEnabled(true);
        drawer.setActionBarDrawerToggleAnimated(true);
        drawer.setDelayOnDrawerClose(350);
        // The title is read once and captured by DrawerTitleConfigurer when the header is built.
        String title = AppConfig.getConfig(this.activity).getDrawerTitle();
        // The header built from the title is kept in drawerHolder.element, so it can be reached after
        // this lambda returns.
        this.drawerHolder.element = co.zsmb.materialdrawerkt.builders.AccountHeaderBuilderKtKt.accountHeader(drawer, new DrawerTitleConfigurer(title));
        // Labels come from string resources, so they are resolved when the drawer is built.
        String string = this.activity.getString(R.string.drawer_home);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.drawer_home)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, string, null, new HomeDrawerItemConfigurer(this));
        String string2 = this.activity.getString(R.string.drawer_create_album);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.drawer_create_album)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, string2, null, new CreateAlbumDrawerItemConfigurer(this));
        String string3 = this.activity.getString(R.string.drawer_hidden_albums);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string3, "getString(R.string.drawer_hidden_albums)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, string3, null, new HiddenAlbumsDrawerItemConfigurer(this));
        String string4 = this.activity.getString(R.string.drawer_vault);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string4, "getString(R.string.drawer_vault)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, string4, null, new VaultDrawerItemConfigurer(this));
        String string5 = this.activity.getString(R.string.recycle_bin);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string5, "getString(R.string.recycle_bin)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, string5, null, new DeleteDrawerItemConfigurer(this));
        // The header has an empty title and only splits the first five entries from settings,
        // support and about.
        co.zsmb.materialdrawerkt.draweritems.SectionDrawerItemKtKt.sectionHeader(drawer, "", new DrawerSectionsConfigurer(this));
        String string6 = this.activity.getString(R.string.drawer_settings);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string6, "getString(R.string.drawer_settings)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, string6, null, new SettingsDrawerItemConfigurer(this));
        String string7 = this.activity.getString(R.string.drawer_support);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string7, "getString(R.string.drawer_support)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, string7, null, new DrawerSupportConfigurator(this));
        String string8 = this.activity.getString(R.string.drawer_about);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string8, "getString(R.string.drawer_about)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, string8, null, new AboutDrawerItemConfigurator(this));
    }
}
