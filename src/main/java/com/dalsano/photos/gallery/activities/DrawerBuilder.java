/*
 * A one-argument lambda for the materialdrawerkt DSL that builds the drawer for a BaseActivity. It
 * ties the drawer to the toolbar and saved state, and takes the background color and header title
 * from AppConfig. It stores the created account header into a shared Ref so the code holding that
 * Ref can use it after building. It then adds entries in a fixed order: home, create album, hidden
 * albums, vault, recycle bin, a section header, settings, support and about. Each entry has its
 * own configuring lambda that receives this builder to reach the activity.
 */
package com.dalsano.photos.gallery.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Builds the navigation drawer with its header and all entries.
 */
final class DrawerBuilder extends Lambda implements Function1 {
    final BaseActivity activity;
    final Toolbar toolbar;
    final Bundle savedState;
    /**
     * A Ref shared with whoever created this lambda; buildDrawer writes the account header into
     * its element, so it holds that header only after building has run.
     */
    final Ref.ObjectRef selection;

    DrawerBuilder(BaseActivity baseActivity, Toolbar toolbarView, Bundle bundle, Ref.ObjectRef objectRef) {
        super(1);
        this.activity = baseActivity;
        this.toolbar = toolbarView;
        this.savedState = bundle;
        this.selection = objectRef;
    }

    @Override
    public Object invoke(Object o) {
        this.buildDrawer((co.zsmb.materialdrawerkt.builders.DrawerBuilderKt) o);
        return Unit.INSTANCE;
    }

    public final void buildDrawer(co.zsmb.materialdrawerkt.builders.DrawerBuilderKt drawer) {
        Intrinsics.checkParameterIsNotNull(drawer, "drawer");
        drawer.setToolbar(this.toolbar);
        // Stable ids go together with the fixed identifiers the entry lambdas assign, such as 200
        // for settings and 201 for support.
        drawer.setHasStableIds(true);
        // Passing the saved Bundle lets the drawer library restore its state after the activity is
        // recreated; it may be null on a first start.
        drawer.setSavedInstance(this.savedState);
        drawer.setShowOnFirstLaunch(true);
        drawer.setSliderBackgroundColor(AppConfig.getConfig(this.activity).getDrawerBackgroundColor());
        // Preselects the entry with identifier 100; settings (200) and support (201) use different
        // identifiers and are not selectable.
        drawer.setSelectedItem(100L);
        drawer.setActionBarDrawerToggleEnabled(true);
        drawer.setActionBarDrawerToggleAnimated(true);
        // Delay in milliseconds before the drawer-close handling runs, giving the close animation
        // time to play.
        drawer.setDelayOnDrawerClose(350);
        String drawerTitle = AppConfig.getConfig(this.activity).getDrawerTitle();
        // The header must be created before the entries so it sits above them; its builder gets
        // the configured drawer title.
        this.selection.element = co.zsmb.materialdrawerkt.builders.AccountHeaderBuilderKtKt.accountHeader(drawer, new TitledDrawerItemBuilder(drawerTitle));
        String title = this.activity.getString(R.string.drawer_home);
        // The check throws if getString ever returns null, before a null title could reach the
        // drawer library.
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_home)");
        // Entries appear in the order they are added here, so reordering these calls reorders the
        // drawer.
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, title, null, new HomeDrawerItemBuilder(this));
        title = this.activity.getString(R.string.drawer_create_album);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_create_album)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, title, null, new CreateAlbumDrawerItemBuilder(this));
        title = this.activity.getString(R.string.drawer_hidden_albums);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_hidden_albums)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, title, null, new HiddenAlbumsDrawerItem(this));
        title = this.activity.getString(R.string.drawer_vault);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_vault)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, title, null, new VaultDrawerItem(this));
        title = this.activity.getString(R.string.recycle_bin);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.recycle_bin)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, title, null, new DeleteDrawerItem(this));
        // An empty section header splits the album entries above from settings, support and about
        // below it.
        co.zsmb.materialdrawerkt.draweritems.SectionDrawerItemKtKt.sectionHeader(drawer, "", new DrawerSectionsLambda(this));
        title = this.activity.getString(R.string.drawer_settings);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_settings)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, title, null, new DrawerSettingsItem(this));
        title = this.activity.getString(R.string.drawer_support);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_support)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, title, null, new DrawerHelpItem(this));
        title = this.activity.getString(R.string.drawer_about);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_about)");
        co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKtKt.primaryItem(drawer, title, null, new InfoDrawerItemBuilder(this));
    }
}
