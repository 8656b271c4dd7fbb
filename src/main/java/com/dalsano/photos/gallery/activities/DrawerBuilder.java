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
        this.buildDrawer((co.zsmb.materialdrawerkt.a.f_2) o);
        return Unit.INSTANCE;
    }

    /**
     * Entries are added in this call order: header, home, create album, hidden albums, vault,
     * recycle bin, sections, settings, support, about.
     */
    public final void buildDrawer(co.zsmb.materialdrawerkt.a.f_2 $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.a(this.toolbar);
        $receiver.c(true);
        $receiver.a(this.savedState);
        $receiver.d(true);
        $receiver.b(AppConfig.getConfig(this.activity).getDrawerBackgroundColor());
        $receiver.a(100L);
        $receiver.b(true);
        $receiver.a(true);
        $receiver.a(350);
        // Read once at build time; a later title change shows only after the drawer is rebuilt.
        String drawerTitle = AppConfig.getConfig(this.activity).getDrawerTitle();
        // Stored in the shared reference so the caller can reach the header after the drawer is
        // built.
        this.selection.element = co.zsmb.materialdrawerkt.a.c_2.a($receiver, new TitledDrawerItemBuilder(drawerTitle));
        String title = this.activity.getString(R.string.drawer_home);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_home)");
        // Titles are resolved from resources at build time, so they follow the locale current at
        // that moment.
        co.zsmb.materialdrawerkt.b.a.e_2.a($receiver, title, null, new HomeDrawerItemBuilder(this), 2, null);
        title = this.activity.getString(R.string.drawer_create_album);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_create_album)");
        co.zsmb.materialdrawerkt.b.a.e_2.a($receiver, title, null, new CreateAlbumDrawerItemBuilder(this), 2, null);
        title = this.activity.getString(R.string.drawer_hidden_albums);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_hidden_albums)");
        co.zsmb.materialdrawerkt.b.a.e_2.a($receiver, title, null, new HiddenAlbumsDrawerItem(this), 2, null);
        title = this.activity.getString(R.string.drawer_vault);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_vault)");
        co.zsmb.materialdrawerkt.b.a.e_2.a($receiver, title, null, new VaultDrawerItem(this), 2, null);
        title = this.activity.getString(R.string.recycle_bin);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.recycle_bin)");
        co.zsmb.materialdrawerkt.b.a.e_2.a($receiver, title, null, new DeleteDrawerItem(this), 2, null);
        // Sections sit between the recycle bin and settings; moving this call moves them in the
        // drawer.
        co.zsmb.materialdrawerkt.b.c_2.a($receiver, null, new DrawerSectionsLambda(this), 1, null);
        title = this.activity.getString(R.string.drawer_settings);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_settings)");
        co.zsmb.materialdrawerkt.b.a.e_2.a($receiver, title, null, new DrawerSettingsItem(this), 2, null);
        title = this.activity.getString(R.string.drawer_support);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_support)");
        co.zsmb.materialdrawerkt.b.a.e_2.a($receiver, title, null, new DrawerHelpItem(this), 2, null);
        title = this.activity.getString(R.string.drawer_about);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_about)");
        co.zsmb.materialdrawerkt.b.a.e_2.a($receiver, title, null, new InfoDrawerItemBuilder(this), 2, null);
    }
}
