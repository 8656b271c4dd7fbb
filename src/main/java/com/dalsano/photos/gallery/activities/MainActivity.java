/*
 * Runs the gallery's home screen. onCreate sets up the toolbar and drawer, registers a local
 * broadcast receiver and asks for permission; building the tab pager is left to the permission
 * callback through the static loadGallery and showPicker entries. The three tab fragments and the
 * drawer are handed in from outside through static setters, so every call on them is null-guarded.
 * Overlay pages swap the pager for a fragment holder (showFragment) and swap back
 * (showDefaultActionMode), while the refresh methods fan out to whichever tab fragments are known
 * and the Companion flags carry pending-refresh and nested-view state between instances.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.MainPagerAdapter;
import com.dalsano.photos.gallery.asynctasks.AsyncManager;
import com.dalsano.photos.gallery.asynctasks.MediaUpdateTask;
import com.dalsano.photos.gallery.database.DirectoryDao;
import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment2;
import com.dalsano.photos.gallery.fragments.FoldersFragment;
import com.dalsano.photos.gallery.fragments.HiddenFoldersFragment;
import com.dalsano.photos.gallery.fragments.RecycleBinFragment;
import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.views.MyToolbar;
import com.dalsano.photos.gallery.views.MyViewPager;
import com.google.android.material.tabs.TabLayout;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.Drawer;

import me.toptas.fancyshowcase.FancyShowCaseView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The home screen: three tabs (photos, albums, favorites) in a pager under the toolbar, the
 * navigation drawer, toolbar search over the visible tab, and full-screen pages (hidden albums,
 * vault, recycle bin) laid over the pager. Launched by the splash, or by IntentPickerActivity for
 * a pick or get-content request (request 1005), in which case the chosen paths go back as result.
 */
public final class MainActivity extends BaseActivity {
    // Process-wide flags read by the fragments.
    public static boolean isFirstLaunch = true;
    public static boolean isLoading;
    public static boolean isMediaLoaded;
    public static boolean mIsPasswordProtectionPending;
    public static boolean skipRefresh;
    /**
     * Set true only by loadGallery and never cleared here; being static, it stays true for every
     * later MainActivity in the same process.
     */
    private static boolean startupDone;
    /**
     * Companion, companion and companion2 all point at this one instance, so a flag set through
     * any name reads the same through the others.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    public static final Companion companion2 = Companion;

    /**
     * Null until setDrawerResult is called from outside; onBackPressed and closeDrawer check for
     * that before touching it.
     */
    private Drawer drawerResult;
    private AccountHeader headerResult;
    /**
     * Filled in through the static setters below, not here; the refresh and filter methods skip
     * any of these three that is still null.
     */
    private AllPhotosFragment photosFragment;
    private FoldersFragment foldersFragment;
    private AllPhotosFragment2 favsFragment;
    /**
     * Non-null exactly while a page is laid over the pager; onBackPressed uses it to send back to
     * the tabs instead of leaving.
     */
    private Fragment overlayFragment;
    private ca.allanwang.kau.searchview.SearchView searchView;
    /**
     * A pager index from 0 to 2, first taken from the configured default tab in loadGallery.
     */
    private int selectedTab;
    /**
     * 100 is the home id of selectDrawerItem; showDefaultActionMode puts it back to 100 whenever
     * the tabs return.
     */
    private int drawerItem = 100;
    private boolean foldersEnabled = true;
    private boolean isSearchOpen;
    private boolean isRefreshing;
    private boolean hasSavedState;
    /**
     * Relocked each time showDefaultActionMode removes an overlay page.
     */
    private boolean isVaultLocked = true;
    private boolean mediaChanged;
    private boolean refreshNeeded;
    private FancyShowCaseView tooltip;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two must stay paired or the
     * manager keeps a reference to a destroyed activity.
     */
    private final MainActivityBroadcastReceiver receiver = new MainActivityBroadcastReceiver(this);

    /** Flags shared by every MainActivity (toolbar toggled by search, a nested page shown, a refresh pending). */
    public static final class Companion {
        /**
         * Plain fields with no synchronization; they are shared only because the Companion
         * instance is static.
         */
        private boolean toggled;
        private boolean nestedView;
        private boolean pending;
        private boolean searchActive;

        public boolean isToggled() { return toggled; }
        public void setToggled(boolean value) { toggled = value; }
        public boolean isNestedView() { return nestedView; }
        public void setNestedView(boolean value) { nestedView = value; }
        public boolean isPending() { return pending; }
        public void setPending(boolean value) { pending = value; }
        public boolean isSearchActive() { return searchActive; }
        public void setSearchActive(boolean value) { searchActive = value; }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyToolbar toolbar = (MyToolbar) findViewCached(R.id.toolbar);
        initToolbar(toolbar);
        // Pick and add-media launches get a back arrow, normal launches the drawer's menu icon.
        setToolbarTitleAndIcon(getString(R.string.app_name), isPickMode() || isActionAddMedia() ? R.drawable.ic_arrow_back : R.drawable.ic_menu);
        buildDrawer(toolbar, savedInstanceState, new MainPairConsumer(this));
        toolbar.setNavigationOnClickListener(new MainNavigationClickListener(this));
        // Only broadcasts sent through LocalBroadcastManager inside this process with one of these
        // three actions reach the receiver.
        IntentFilter filter = new IntentFilter("album_delete");
        filter.addAction("data_changed");
        filter.addAction("album_fav_change");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // The gallery is not built here; what follows the permission answer is up to
        // MainPermissionCallback.
        handlePermission(2, new MainPermissionCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast is handled while the activity is
        // being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    // After super: the tabs' fragments put the search item in the menu there.
    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        boolean result = super.onPreparePanel(featureId, view, menu);
        // Binds once: the first prepare whose menu has the search item creates the view, and later
        // calls skip it. If the item never appears, searchView stays null and a search tap falls
        // through to super.
        if (searchView == null && menu.findItem(R.id.search) != null) {
            searchView = ca.allanwang.kau.searchview.SearchViewKt.bindSearchView(this, menu, R.id.search,
                    AppConfig.getPrefs(this).getIconActiveColorValue(), new MainSearchConfigurator(this));
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search && searchView != null) {
            searchView.open();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in layers. With the drawer open over the recycle bin, the first press
        // closes the drawer, the second returns to the tabs without a refresh, and the third
        // finishes as usual.
        if (drawerResult != null && drawerResult.isDrawerOpen()) {
            drawerResult.closeDrawer();
        } else if (overlayFragment != null) {
            showDefaultActionMode(false);
        } else {
            super.onBackPressed();
        }
    }

    // The launching request (see IntentPickerActivity.startPickerActivity).
    public boolean isPickImageIntent() { return getIntent().getBooleanExtra("get_image_intent", false); }
    public boolean isPickVideoIntent() { return getIntent().getBooleanExtra("get_video_intent", false); }
    public boolean isGetAnyIntent() { return getIntent().getBooleanExtra("get_any_intent", false); }
    /**
     * String.valueOf turns a missing type into the text "null", which starts with neither prefix,
     * so a GET_CONTENT request with no type matches neither this nor isGetVideoIntent.
     */
    public boolean isGetImageIntent() { return Intent.ACTION_GET_CONTENT.equals(getIntent().getAction()) && String.valueOf(getIntent().getType()).startsWith("image/"); }
    public boolean isGetVideoIntent() { return Intent.ACTION_GET_CONTENT.equals(getIntent().getAction()) && String.valueOf(getIntent().getType()).startsWith("video/"); }
    public boolean isPickIntent() { return isPickImageIntent() || isPickVideoIntent() || isGetAnyIntent() || isGetImageIntent() || isGetVideoIntent(); }
    public boolean isSetWallpaperIntent() { return Intent.ACTION_SET_WALLPAPER.equals(getIntent().getAction()); }
    public boolean isWantsWallpaper() { return isSetWallpaperIntent(); }
    public boolean isWantsImageExtra() { return isPickImageIntent() || isGetImageIntent(); }
    public boolean isWantsVideoExtra() { return isPickVideoIntent() || isGetVideoIntent(); }
    public boolean isWantsAny() { return isGetAnyIntent(); }
    public boolean isAllowMultiple() { return getIntent().getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false); }
    public boolean isActionAddMedia() { return getIntent().getBooleanExtra("action_add_media", false); }
    /**
     * Also true for a set-wallpaper launch, which onCreate treats like a pick when choosing the
     * navigation icon.
     */
    public boolean isPickMode() { return isPickIntent() || isSetWallpaperIntent(); }

    /** The folder that media is being added into (MediaActivity's add-media request). */
    public String startMediaUpdateTask() {
        // Returns an empty string rather than null when the extra is absent.
        String path = getIntent().getStringExtra("path_add_media");
        return path != null ? path : "";
    }

    /** After the storage permission: the three tabs. */
    private void loadGallery() {
        MyViewPager viewPager = (MyViewPager) findViewCached(R.id.viewpager);
        TabLayout tabs = (TabLayout) findViewCached(R.id.tabs);
        // With three pages, a limit of 2 keeps every page's fragment alive from any position, so
        // the fragment references stay usable for search and refresh.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), new FragmentTypeCallback(this)));
        // The tabs only exist after setupWithViewPager, so getTabAt must come after it, and the
        // texts set next override the titles it copies from the adapter.
        tabs.setupWithViewPager(viewPager);
        tabs.getTabAt(0).setText(R.string.drawer_photos);
        tabs.getTabAt(1).setText(R.string.drawer_my_albums);
        tabs.getTabAt(2).setText(R.string.drawer_favs);
        tabs.addOnTabSelectedListener(new MainTabSelectedListener(this));
        // Stored in selectedTab and shown, and the tab listener added just before is already
        // attached when the pager moves.
        selectedTab = AppConfig.getConfig(this).getDefaultTab();
        viewPager.setCurrentItem(selectedTab);
        isFirstLaunch = false;
        startupDone = true;
    }

    /** A pick or add-media request: the albums tab, from which a folder is opened. */
    private void showPicker() {
        // loadGallery first opens the configured default tab; the albums page then replaces it.
        loadGallery();
        ((MyViewPager) findViewCached(R.id.viewpager)).setCurrentItem(1);
    }

    /** Tab change (MainTabSelectedListener, with the tab left): every tab keeps the primary-coloured bars. */
    public void applySystemBarTint(int previousTab) {
        // previousTab is ignored; the no-argument overload applies the same tint for every tab.
        applySystemBarTint();
    }

    public int getCurrentPage() {
        return ((MyViewPager) findViewCached(R.id.viewpager)).getCurrentItem();
    }

    /**
     * Returns the same pager index as getCurrentPage.
     */
    public int getScrollPosition() {
        return getCurrentPage();
    }

    /** Drawer ids: 100 home, 101 create album, 102 hidden albums, 103 vault, 104 recycle bin, 200 settings, 201 support, 202 about. */
    private void selectDrawerItem(int id) {
        // Only 100, 102 and 104 record themselves in drawerItem; 101, 103 and the 2xx ids leave it
        // as it was, and an unknown id does nothing here.
        switch (id) {
            case 100:
                drawerItem = id;
                showDefaultActionMode(false);
                break;
            case 101:
                showDefaultActionMode(false);
                ((MyViewPager) findViewCached(R.id.viewpager)).setCurrentItem(1);
                // Album creation runs only if the folders fragment has already been handed in;
                // otherwise the step does nothing beyond switching to the albums page.
                if (foldersFragment != null) FoldersFragment.createAlbum(foldersFragment);
                break;
            case 102:
                drawerItem = id;
                new OpenHiddenAlbumsRunnable(this).run();
                break;
            case 103:
                // The vault page is left to MainVaultLockAction, so drawerItem is not set in this
                // branch.
                new MainVaultLockAction(this).invoke();
                break;
            case 104:
                drawerItem = id;
                // No back stack and no animation; leaving the page goes through
                // showDefaultActionMode.
                showFragment(new RecycleBinFragment(), "frag_recycle", false, false, getString(R.string.recycle_bin));
                break;
            case 200:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case 201:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case 202:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
        // Runs after every id, unknown ones included.
        closeDrawer();
    }

    /** Lays a page over the tabs; the navigation icon then leads back (MainNavigationClickListener). */
    private void showFragment(Fragment fragment, String tag, boolean addToBackStack, boolean animate, String title) {
        // Recorded before the transaction; replace below swaps out any page already shown, and
        // this field then points only at the new one.
        overlayFragment = fragment;
        findViewCached(R.id.main_fragment_holder).setVisibility(View.VISIBLE);
        findViewCached(R.id.viewpager).setVisibility(View.GONE);
        // The tabs are detached while a page covers the pager and attached again in
        // showDefaultActionMode.
        new MainTabsRemover(this).run();
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.main_fragment_holder, fragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commit();
        setToolbarTitleAndIcon(title, R.drawable.ic_arrow_back);
        // Set last so readers of the flag see it only once the page, title and icon are in place.
        Companion.setNestedView(true);
    }

    /** Back to the tabs from a page laid over them. */
    public void showDefaultActionMode(boolean refresh) {
        // Only removing the page and relocking depend on an overlay; the view, title, drawer id
        // and nested-view resets below run even when no page was shown.
        if (overlayFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(overlayFragment).commit();
            overlayFragment = null;
            isVaultLocked = true;
        }
        findViewCached(R.id.main_fragment_holder).setVisibility(View.GONE);
        findViewCached(R.id.viewpager).setVisibility(View.VISIBLE);
        new TabLayoutAttacher(this).run();
        setToolbarTitleAndIcon(getString(R.string.app_name), R.drawable.ic_menu);
        Companion.setNestedView(false);
        drawerItem = 100;
        // With refresh true, all three tabs reload after returning; onBackPressed passes false.
        if (refresh) refreshAll();
    }

    private void closeDrawer() {
        if (drawerResult != null) drawerResult.closeDrawer();
    }

    /** Search: each tab and overlay page filters its own items. */
    private void filterFragments(String query) {
        // A query reaches every known tab at once, not just the one in view.
        if (photosFragment != null) photosFragment.filterMedia(query);
        if (foldersFragment != null) foldersFragment.searchFolders(query);
        if (favsFragment != null) favsFragment.searchMedia(query);
        // Of the overlay pages, only the recycle bin and hidden folders are filtered; any other
        // page ignores the query.
        if (overlayFragment instanceof RecycleBinFragment) ((RecycleBinFragment) overlayFragment).filterMedia(query);
        if (overlayFragment instanceof HiddenFoldersFragment) ((HiddenFoldersFragment) overlayFragment).searchDirectories(query);
    }

    /** Clears the search and reloads the tab in view. */
    private void refreshActivePage(boolean all) {
        // all takes precedence. Otherwise page 0 reloads photos, page 1 folders, and any other
        // index, here 2, the favourites.
        if (all) {
            refreshAll();
        } else if (getCurrentPage() == 0) {
            refreshMyPhotos();
        } else if (getCurrentPage() == 1) {
            refreshFolders();
        } else {
            refreshFavs();
        }
    }

    public void refreshMyPhotos() {
        if (photosFragment != null) photosFragment.resetMedia();
    }

    public void refreshFolders() {
        if (foldersFragment != null) foldersFragment.reload();
    }

    public void refreshFavs() {
        if (favsFragment != null) favsFragment.resetAdapter();
    }

    /**
     * Each step is null-guarded, so a tab fragment not yet handed in is skipped without error.
     */
    public void refreshAll() {
        refreshMyPhotos();
        refreshFolders();
        refreshFavs();
    }

    public void refreshPhotosAndFolders() {
        refreshMyPhotos();
        refreshFolders();
    }

    public void reloadCurrentPage() {
        refreshActivePage(false);
    }

    public void refreshPagesFor(boolean all) {
        refreshActivePage(all);
    }

    // Other names the fragments and adapters use for the same refreshes.
    public void refreshAllViews() { refreshAll(); }
    public void refreshFragments() { refreshAll(); }
    public void refreshItems() { refreshFolders(); }
    public void reloadDirectories() { refreshFolders(); }
    public void reloadFolders() { refreshFolders(); }
    public void reloadFavs() { refreshFavs(); }
    public void reloadMedia() { refreshMyPhotos(); }
    public void reloadMyPhotos() { refreshMyPhotos(); }

    /** A pending refresh runs when the next tab is selected (MainTabSelectedListener). */
    private void triggerDelayedRefresh() {
        // The flag is set at once, and the runnable is posted 500 ms later on the looper of the
        // thread that calls this method.
        Companion.setPending(true);
        new Handler().postDelayed(new DelayedMainRefresh(this), 500L);
    }

    public void continueAfterConfirm() {
        refreshAll();
    }

    // File operations of the tabs, on BaseActivity's helpers.
    public void deleteFileDirItems(ArrayList<FileDirItem> items, boolean allowDeleteFolder, Function2<? super Boolean, ? super ArrayList<FileDirItem>, Unit> callback) {
        deleteFiles(items, allowDeleteFolder, callback);
    }

    public void deleteFileDirItems(ArrayList<FileDirItem> items, boolean allowDeleteFolder, Function1<? super Boolean, Unit> callback) {
        // The list of deleted items from the two-argument callback is dropped; only the success
        // flag is passed on.
        deleteFiles(items, allowDeleteFolder, (success, deleted) -> callback.invoke(success));
    }

    public void deleteFolders(ArrayList<FileDirItem> folders, boolean allowDeleteFolder, Function0<Unit> callback) {
        // Both the success flag and the list are dropped, so the callback runs whether or not
        // deletion succeeded.
        deleteFiles(folders, allowDeleteFolder, (success, deleted) -> callback.invoke());
    }

    public void moveFilesToBin(ArrayList<String> paths, MediaDao dao, Function1<? super Boolean, Unit> callback) {
        movePathsInRecycleBin(paths, dao, callback);
    }

    /** Moves the media of folders about to be deleted into the recycle bin first (FoldersFragment). */
    public void markPathsDateTaken(ArrayList<String> paths, MediaDao dao, Function1<? super Boolean, Unit> callback) {
        // A null dao falls back to this activity's media dao, so callers may pass null.
        movePathsInRecycleBin(paths, dao != null ? dao : getMediaDao(), callback);
    }

    public DirectoryDao getDirectoryDao3() { return getDirectoryDao(); }
    public MediaDao getMediumDao() { return getMediaDao(); }
    /** Drops media rows by path (FolderMediaDeleteCallback); the medium table, despite the name. */
    public MediaDao getDirectoryAdapter() { return getMediaDao(); }

    /** Rescans the folders in the background (a refresh asked from a tab's menu). */
    public void checkMediaUpdate() {
        // Runs on the executor from AsyncManager rather than the default serial one.
        new MediaUpdateTask(this, false).executeOnExecutor(AsyncManager.createExecutor(this));
    }

    /** Runs action off the main thread; the action posts its own UI work. */
    public void runRecycleBinTask(Function0<Unit> action) {
        // Each call starts its own thread, so two calls run concurrently with no ordering between
        // them.
        new Thread(action::invoke).start();
    }

    public boolean isTooltipVisible() {
        // False before the first showSelectionTooltip and again once the view is detached from its
        // parent.
        return tooltip != null && tooltip.getParent() != null;
    }

    /** Points once at the recycle bin's selection-mode button (RecycleBinFragment's menu). */
    public void showSelectionTooltip() {
        tooltip = new FancyShowCaseView.Builder(this).focusOn(findViewById(R.id.selection_mode_recycle))
                .title(getString(R.string.tooltip_selection)).backgroundColor(0xCC000000).closeOnTouch(true).build();
        tooltip.show();
        // The flag is saved as soon as the tooltip is shown, not when it is dismissed.
        AppConfig.getConfig(this).setSelectionTooltipShown(true);
    }

    // A tab changed its layout or content: the other tabs reload when next selected (MainTabSelectedListener).
    public void onAllPhotosLayoutChanged() { Companion.setPending(true); }
    public void onAllPhotosConfirmed() { Companion.setPending(true); }
    public void onContentReloaded() { Companion.setPending(true); }
    public void onMediaReset() { Companion.setPending(true); }
    public void onHiddenViewTypeChanged() { Companion.setPending(true); }
    public void onRecycleViewTypeChanged() { Companion.setPending(true); }
    public void onVaultChanged() { Companion.setPending(true); }
    /**
     * An unchanged recycle bin leaves the pending flag as it is.
     */
    public void onRecycleBinUpdated(boolean changed) { if (changed) Companion.setPending(true); }

    public void setMediaChanged(boolean changed) { mediaChanged = changed; }
    public void setRefreshNeeded(boolean needed) { refreshNeeded = needed; }
    public static boolean isStartupDone() { return startupDone; }

    // Static entries for the helper classes of this package.
    static Drawer getDrawerResult(MainActivity a) { return a.drawerResult; }
    static void setDrawerResult(MainActivity a, Drawer drawer) { a.drawerResult = drawer; }
    static Drawer getDrawer(MainActivity a) { return a.drawerResult; }
    static void setHeaderResult(MainActivity a, AccountHeader header) { a.headerResult = header; }
    static AllPhotosFragment getPhotosFragment(MainActivity a) { return a.photosFragment; }
    static void setPhotosFragment(MainActivity a, AllPhotosFragment fragment) { a.photosFragment = fragment; }
    static FoldersFragment getFoldersFragment(MainActivity a) { return a.foldersFragment; }
    static void setFoldersFragment(MainActivity a, FoldersFragment fragment) { a.foldersFragment = fragment; }
    static AllPhotosFragment2 getFavsFragment(MainActivity a) { return a.favsFragment; }
    static void setFavsFragment(MainActivity a, AllPhotosFragment2 fragment) { a.favsFragment = fragment; }
    static int getSelectedTab(MainActivity a) { return a.selectedTab; }
    static void setSelectedTab(MainActivity a, int tab) { a.selectedTab = tab; }
    static int getDrawerItem(MainActivity a) { return a.drawerItem; }
    static void setDrawerItem(MainActivity a, int id) { a.drawerItem = id; }
    static void setSelectedDrawerItem(MainActivity a, int id) { a.drawerItem = id; }
    /**
     * The same drawerItem value, widened to long.
     */
    static long getSelectedItemId(MainActivity a) { return a.drawerItem; }
    static boolean isFoldersEnabled(MainActivity a) { return a.foldersEnabled; }
    /**
     * The only public setter of this group.
     */
    public static void setFoldersEnabled(MainActivity a, boolean enabled) { a.foldersEnabled = enabled; }
    static void setSearchOpen(MainActivity a, boolean open) { a.isSearchOpen = open; }
    static void setRefreshing(MainActivity a, boolean refreshing) { a.isRefreshing = refreshing; }
    static void setHasSavedState(MainActivity a, boolean saved) { a.hasSavedState = saved; }
    static void setVaultLocked(MainActivity a, boolean locked) { a.isVaultLocked = locked; }
    static void closeDrawer(MainActivity a) { a.closeDrawer(); }
    static void loadGallery(MainActivity a) { a.loadGallery(); }
    static void showPicker(MainActivity a) { a.showPicker(); }
    static void selectDrawerItem(MainActivity a, int id) { a.selectDrawerItem(id); }
    static void refreshActivePage(MainActivity a, boolean all) { a.refreshActivePage(all); }
    static void triggerDelayedRefresh(MainActivity a) { a.triggerDelayedRefresh(); }
    public static void filterFragments(MainActivity a, String query) { a.filterFragments(query); }
    static void showFragment(MainActivity a, Fragment fragment, String tag, boolean addToBackStack, boolean animate, String title) {
        a.showFragment(fragment, tag, addToBackStack, animate, title);
    }
}
