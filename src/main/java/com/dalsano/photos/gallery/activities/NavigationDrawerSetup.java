package com.dalsano.photos.gallery.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

/**
 * Builds the navigation drawer: a header from the configured title, then the entries in the order
 * added below.
 */
final class NavigationDrawerSetup extends kotlin.e.b.k implements kotlin.e.a.b_2 {
    final BaseActivity activity;
    final Toolbar toolbar;
    final Bundle savedState;
    final kotlin.e.b.r drawerHolder;

    NavigationDrawerSetup(BaseActivity baseActivity, Toolbar toolbar, Bundle savedState, kotlin.e.b.r drawerHolder) {
        super(1);
        this.activity = baseActivity;
        this.toolbar = toolbar;
        this.savedState = savedState;
        this.drawerHolder = drawerHolder;
    }

    @Override // kotlin.e.a.b_2
    public Object a(Object drawer) {
        configure((co.zsmb.materialdrawerkt.a.f_2) drawer);
        return kotlin.p.a;
    }

    public final void configure(co.zsmb.materialdrawerkt.a.f_2 drawer) {
        kotlin.e.b.j.b(drawer, "$receiver");
        // The toolbar and saved state are handed to the builder before any item is added.
        drawer.a(this.toolbar);
        drawer.c(true);
        drawer.a(this.savedState);
        drawer.d(true);
        drawer.b(AppConfig.getConfig(this.activity).getDrawerBackgroundColor());
        drawer.a(100L);
        drawer.b(true);
        drawer.a(true);
        drawer.a(350);
        String title = AppConfig.getConfig(this.activity).getDrawerTitle();
        // The header built from the title is kept in drawerHolder.a, so it can be reached after
        // this lambda returns.
        this.drawerHolder.a = co.zsmb.materialdrawerkt.a.c_2.a(drawer, new DrawerTitleConfigurer(title));
        // Each entry's label comes from a string resource, and its configurer sets the icon,
        // identifier and colours.
        String string = this.activity.getString(R.string.drawer_home);
        kotlin.e.b.j.a(string, "getString(R.string.drawer_home)");
        co.zsmb.materialdrawerkt.b.a.e_2.a(drawer, string, null, new HomeDrawerItemConfigurer(this), 2, null);
        String string2 = this.activity.getString(R.string.drawer_create_album);
        kotlin.e.b.j.a(string2, "getString(R.string.drawer_create_album)");
        co.zsmb.materialdrawerkt.b.a.e_2.a(drawer, string2, null, new CreateAlbumDrawerItemConfigurer(this), 2, null);
        String string3 = this.activity.getString(R.string.drawer_hidden_albums);
        kotlin.e.b.j.a(string3, "getString(R.string.drawer_hidden_albums)");
        co.zsmb.materialdrawerkt.b.a.e_2.a(drawer, string3, null, new HiddenAlbumsDrawerItemConfigurer(this), 2, null);
        String string4 = this.activity.getString(R.string.drawer_vault);
        kotlin.e.b.j.a(string4, "getString(R.string.drawer_vault)");
        co.zsmb.materialdrawerkt.b.a.e_2.a(drawer, string4, null, new VaultDrawerItemConfigurer(this), 2, null);
        String string5 = this.activity.getString(R.string.recycle_bin);
        kotlin.e.b.j.a(string5, "getString(R.string.recycle_bin)");
        co.zsmb.materialdrawerkt.b.a.e_2.a(drawer, string5, null, new DeleteDrawerItemConfigurer(this), 2, null);
        // The sections block sits between the recycle bin and settings entries, which splits the
        // drawer into two groups.
        co.zsmb.materialdrawerkt.b.c_2.a(drawer, null, new DrawerSectionsConfigurer(this), 1, null);
        String string6 = this.activity.getString(R.string.drawer_settings);
        kotlin.e.b.j.a(string6, "getString(R.string.drawer_settings)");
        co.zsmb.materialdrawerkt.b.a.e_2.a(drawer, string6, null, new SettingsDrawerItemConfigurer(this), 2, null);
        String string7 = this.activity.getString(R.string.drawer_support);
        kotlin.e.b.j.a(string7, "getString(R.string.drawer_support)");
        co.zsmb.materialdrawerkt.b.a.e_2.a(drawer, string7, null, new DrawerSupportConfigurator(this), 2, null);
        String string8 = this.activity.getString(R.string.drawer_about);
        kotlin.e.b.j.a(string8, "getString(R.string.drawer_about)");
        co.zsmb.materialdrawerkt.b.a.e_2.a(drawer, string8, null, new AboutDrawerItemConfigurator(this), 2, null);
    }
}
