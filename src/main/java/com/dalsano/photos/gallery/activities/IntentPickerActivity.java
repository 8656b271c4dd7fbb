/*
 * Works out what an incoming intent asks for, then starts the right screen. Edit and crop requests
 * for an image open the editor. Pick and get-content requests start MainActivity as a picker for a
 * result. Any other launch either runs the startup step or goes on to MainActivity. The flags that
 * handleIntent sets are read later by startPickerActivity and onActivityResult. The result is
 * turned back into content URIs with read permission. Permission requests go through
 * requestPermission. It stores a single callback, which onRequestPermissionsResult consumes and
 * onStop clears.
 */
package com.dalsano.photos.gallery.activities;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.util.MediaScanService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class IntentPickerActivity extends AppCompatActivity {
    /**
     * Request code for permission dialogs. onRequestPermissionsResult ignores any result with a
     * different code.
     */
    private final int permissionRequestCode = 100;
    /**
     * Request code whose RESULT_OK is passed straight through with no data.
     */
    private final int resultRequestCode = 3;
    private boolean allowMultiple;
    private boolean anyResultIntent;
    private boolean getAnyContent;
    private boolean getImageContent;
    private boolean getImageIntent;
    private boolean getVideoContent;
    private boolean getVideoIntent;
    private boolean isCropIntent;
    private boolean isWaitingForPermission;
    /**
     * Holds at most one pending permission callback. Each new request replaces it.
     */
    private Function1<? super Boolean, Unit> permissionCallback;

    /**
     * Sets every request flag from the current intent, then sends control to exactly one
     * destination. The first branch handles intents that are neither edit nor crop for an image.
     * The code below it handles the case where they are, with isCropIntent set to true. The checks
     * run in a fixed order: editor first, then picker, then the version check.
     */
    private final void handleIntent() {
        boolean noneRequested = false;
        Intent intent = this.getIntent();
        boolean flag;
        if (!this.isEditForImage(intent)) {
            intent = this.getIntent();
            if (!this.isCropForImage(intent)) {
                flag = false;
                this.isCropIntent = flag;
                intent = this.getIntent();
                this.getImageIntent = this.isPickImage(intent);
                intent = this.getIntent();
                this.getVideoIntent = this.isPickVideo(intent);
                intent = this.getIntent();
                this.getImageContent = this.isImageGetContent(intent);
                intent = this.getIntent();
                this.getVideoContent = this.isVideoGetContent(intent);
                intent = this.getIntent();
                this.getAnyContent = this.isAnyGetContent(intent);
                this.allowMultiple = this.getIntent().getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                // anyResultIntent is true when any one of the five pick or get-content kinds
                // matched.
                if (!this.getImageIntent && !this.getVideoIntent && !this.getImageContent && !this.getVideoContent && !this.getAnyContent) {
                    flag = noneRequested;
                } else {
                    flag = true;
                }

                this.anyResultIntent = flag;
                // The editor takes priority, so an edit or crop intent never reaches the picker
                // even when some pick flags are also set.
                if (this.isCropIntent) {
                    intent = this.getIntent();
                    DialogHelper.openEditor(this, intent);
                } else if (this.anyResultIntent) {
                    Intent pickerIntent = new Intent(this, MainActivity.class);
                    this.startPickerActivity(pickerIntent);
                } else if (AppConfig.getConfig(this).getLastVersion() != 136) {
                    AppConfig.getConfig(this).setLastVersion(136);
                    this.onStartupReady();
                } else {
                    this.startActivity(new Intent(this, MainActivity.class));
                    this.finish();
                }
                return;
            }
        }

        // This is the edit or crop case. It records the same flags, and because isCropIntent is
        // true, dispatch goes to the editor.
        flag = true;
        this.isCropIntent = flag;
        intent = this.getIntent();
        this.getImageIntent = this.isPickImage(intent);
        intent = this.getIntent();
        this.getVideoIntent = this.isPickVideo(intent);
        intent = this.getIntent();
        this.getImageContent = this.isImageGetContent(intent);
        intent = this.getIntent();
        this.getVideoContent = this.isVideoGetContent(intent);
        intent = this.getIntent();
        this.getAnyContent = this.isAnyGetContent(intent);
        this.allowMultiple = this.getIntent().getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        if (!this.getImageIntent && !this.getVideoIntent && !this.getImageContent && !this.getVideoContent && !this.getAnyContent) {
            flag = noneRequested;
        } else {
            flag = true;
        }

        this.anyResultIntent = flag;
        if (this.isCropIntent) {
            intent = this.getIntent();
            DialogHelper.openEditor(this, intent);
        } else if (this.anyResultIntent) {
            Intent pickerIntent = new Intent(this, MainActivity.class);
            this.startPickerActivity(pickerIntent);
        } else if (AppConfig.getConfig(this).getLastVersion() != 136) {
            AppConfig.getConfig(this).setLastVersion(136);
            this.onStartupReady();
        } else {
            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
    }

    /**
     * Lets code outside this class run the private handleIntent.
     */
    public static final void handleIntentFor(IntentPickerActivity activity) {
        activity.handleIntent();
    }

    /**
     * Turns the "picked_paths" string list in the picker's result into file URIs, then packs all
     * of them into one ClipData with a read grant.
     */
    private final void setMultipleResultData(Intent data, Intent result) {
        Iterable paths = data.getExtras().getStringArrayList("picked_paths");
        Iterable pathList = (Iterable) paths;
        // The list is presized to the collection size, or to 10 when the size cannot be known.
        Collection uris = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(pathList, 10)));
        Iterator pathIterator = pathList.iterator();

        while (pathIterator.hasNext()) {
            String path = (String) pathIterator.next();
            File file = new File(path);
            Uri fileUri = AppConfig.getFileUri(this, file, "com.dalsano.photos.gallery");
            uris.add(fileUri);
        }

        // uriList and uris are the same list. Removing item 0 here means the loop below adds only
        // the rest. With three paths, path 0 seeds the ClipData and paths 1 and 2 are added. At
        // least one path is needed, because remove(0) throws IndexOutOfBoundsException on an empty
        // list.
        List uriList = (List) uris;
        String label = "Attachment";
        ClipData.Item firstItem = new ClipData.Item((Uri) uriList.remove(0));
        ClipData clipData = new ClipData(label, new String[]{"image/*", "video/*"}, firstItem);
        Iterator uriIterator = uris.iterator();

        while (uriIterator.hasNext()) {
            Uri extraUri = (Uri) uriIterator.next();
            clipData.addItem(new ClipData.Item(extraUri));
        }

        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        result.setClipData(clipData);
    }

    /**
     * Builds a single-item result from the returned data URI, with a MIME type taken from the file
     * path.
     */
    private final void setSingleResultData(Intent data, Intent result) {
        Uri uri = data.getData();
        String uriString = uri.toString();
        String path;
        if (kotlin.text.StringsKt.startsWith(uriString, "/", false)) {
            path = uri.toString();
        } else {
            path = uri.getPath();
        }

        Uri fileUri = AppConfig.getFileUri(this, new File(path), "com.dalsano.photos.gallery");
        result.setDataAndTypeAndNormalize(fileUri, PathUtils.getMimeType(path));
        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * Passes the requested media kinds to MainActivity as extras. Image pick and image get-content
     * both map to one image flag, and likewise for video. The request code 1005 is the one
     * onActivityResult expects back.
     */
    private final void startPickerActivity(Intent intent) {
        boolean wantsImage = false;
        if (this.getImageIntent || this.getImageContent) {
            wantsImage = true;
        }

        intent.putExtra("get_image_intent", wantsImage);
        boolean wantsVideo = this.getVideoIntent || this.getVideoContent;

        intent.putExtra("get_video_intent", wantsVideo);
        intent.putExtra("get_any_intent", this.getAnyContent);
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", this.allowMultiple);
        this.startActivityForResult(intent, 1005);
    }

    private final boolean hasImageContentUri(Intent intent) {
        // areEqual is null-safe, so an intent with no data simply gives false.
        return Intrinsics.areEqual(intent.getData(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                || Intrinsics.areEqual(intent.getData(), MediaStore.Images.Media.INTERNAL_CONTENT_URI);
    }

    private final boolean hasVideoContentUri(Intent intent) {
        return Intrinsics.areEqual(intent.getData(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                || Intrinsics.areEqual(intent.getData(), MediaStore.Video.Media.INTERNAL_CONTENT_URI);
    }

    private final boolean isCropForImage(Intent intent) {
        return this.isCropAction(intent) && (this.hasImageContentUri(intent) || this.isImageType(intent));
    }

    private final boolean isCropAction(Intent intent) {
        return Intrinsics.areEqual(intent.getAction(), "com.android.camera.action.CROP");
    }

    private final boolean isEditForImage(Intent intent) {
        return this.isEditAction(intent) && (this.hasImageContentUri(intent) || this.isImageType(intent));
    }

    private final boolean isEditAction(Intent intent) {
        return Intrinsics.areEqual(intent.getAction(), "android.intent.action.EDIT");
    }

    private final boolean isAnyGetContent(Intent intent) {
        return this.isGetContentWithType(intent) && Intrinsics.areEqual(intent.getType(), "*/*");
    }

    /**
     * The type must be present. This is why the image and video get-content checks can call
     * startsWith on it safely.
     */
    private final boolean isGetContentWithType(Intent intent) {
        return Intrinsics.areEqual(intent.getAction(), "android.intent.action.GET_CONTENT")
                && intent.getType() != null;
    }

    private final boolean isImageGetContent(Intent intent) {
        boolean isGetContent = this.isGetContentWithType(intent);
        boolean matches = false;
        if (isGetContent) {
            String type = intent.getType();
            if (kotlin.text.StringsKt.startsWith(type, "image/", false)
                    || Intrinsics.areEqual(intent.getType(), "vnd.android.cursor.dir/image")) {
                matches = true;
            }
        }
        return matches;
    }

    private final boolean isVideoGetContent(Intent intent) {
        boolean isGetContent = this.isGetContentWithType(intent);
        boolean matches = false;
        if (isGetContent) {
            String type = intent.getType();
            if (kotlin.text.StringsKt.startsWith(type, "video/", false)
                    || Intrinsics.areEqual(intent.getType(), "vnd.android.cursor.dir/video")) {
                matches = true;
            }
        }
        return matches;
    }

    /**
     * Accepts any "image/" MIME type or the image cursor-dir type. A null type gives false.
     */
    private final boolean isImageType(Intent intent) {
        String type = intent.getType();
        return type != null && kotlin.text.StringsKt.startsWith(type, "image/", false)
                || Intrinsics.areEqual(intent.getType(), "vnd.android.cursor.dir/image");
    }

    private final boolean isPickImage(Intent intent) {
        return this.isPickAction(intent) && (this.hasImageContentUri(intent) || this.isImageType(intent)
                || Intrinsics.areEqual(intent.getType(), "*/*"));
    }

    private final boolean isPickAction(Intent intent) {
        return Intrinsics.areEqual(intent.getAction(), "android.intent.action.PICK");
    }

    private final boolean isPickVideo(Intent intent) {
        return this.isPickAction(intent) && (this.hasVideoContentUri(intent) || this.isVideoType(intent));
    }

    private final boolean isVideoType(Intent intent) {
        String type = intent.getType();
        return type != null && kotlin.text.StringsKt.startsWith(type, "video/", false)
                || Intrinsics.areEqual(intent.getType(), "vnd.android.cursor.dir/video");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK sets a result. Every path, including other result codes, ends in
        // finish.
        if (resultCode == RESULT_OK) {
            // Only the picker's own request code with non-null data builds a result intent.
            if (requestCode == 1005 && data != null) {
                Intent result = new Intent();
                // When no pick kind was requested, the result intent stays empty but is still
                // returned with RESULT_OK.
                if (this.anyResultIntent) {
                    Bundle extras = data.getExtras();
                    // A "picked_paths" extra means several items came back. Without it, the single
                    // data URI is used.
                    if (extras != null && extras.containsKey("picked_paths")) {
                        this.setMultipleResultData(data, result);
                    } else {
                        this.setSingleResultData(data, result);
                    }
                }

                this.setResult(RESULT_OK, result);
                this.finish();
            } else if (requestCode == this.resultRequestCode) {
                this.setResult(RESULT_OK);
                this.finish();
            }
        }

        this.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String logFormat = "devlog %s";
        Object message = "ACTIVITY_SPLASH onCreate";
        timber.log.Timber.d(logFormat, message);
        // The service that watches the MediaStore for changes (sticky, so it stays after this screen).
        this.startService(new Intent(this, MediaScanService.class));
        // The first-run flag is cleared before the permission is asked for, so the request is not
        // repeated on the next launch even if it is denied. That path skips initializeSplash and
        // handleIntent here, and leaves the next step to the permission callback.
        if (AppConfig.getConfig(this).isFirstRun()) {
            timber.log.Timber.d(logFormat, "ACTIVITY_SPLASH config.isFirstRun");
            AppConfig.getConfig(this).setFirstRun(false);
            this.requestPermission(2, new StoragePermissionCallback(this));
        } else {
            this.initializeSplash();
            this.handleIntent();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean skipCallback = true;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.isWaitingForPermission = false;
        // Only results for this class's request code with at least one entry reach the callback.
        // isWaitingForPermission is cleared in every case.
        if (requestCode == this.permissionRequestCode && grantResults.length != 0) {
            skipCallback = false;
        }

        if (!skipCallback) {
            Function1<? super Boolean, Unit> callback = this.permissionCallback;
            if (callback != null) {
                // A first result equal to 0, Android's granted value, is reported as true.
                callback.invoke(grantResults[0] == 0);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the activity stops, a permission result that arrives later finds no callback and
        // does nothing.
        this.permissionCallback = null;
    }

    public abstract void initializeSplash();

    /**
     * FirstRunCallback calls this after the first-run permission request ends, whatever its
     * outcome.
     */
    public abstract void onFirstRunComplete();

    /**
     * handleIntent calls this when the stored last version differs from 136.
     */
    public abstract void onStartupReady();

    public abstract void startIntentHandling();

    /**
     * If the permission is already held, the callback runs at once with true and nothing is
     * stored. Otherwise the callback is kept until onRequestPermissionsResult delivers the outcome
     * for request code 100.
     */
    public final void requestPermission(int permissionId, Function1<? super Boolean, Unit> callback) {
        // The old callback is dropped first, so a request still waiting from before can never call
        // it.
        this.permissionCallback = null;
        if (AppConfig.hasPermission(this, permissionId)) {
            callback.invoke(true);
        } else {
            this.isWaitingForPermission = true;
            this.permissionCallback = callback;
            ActivityCompat.requestPermissions(this, new String[]{AppConfig.getPermissionString(this, permissionId)}, this.permissionRequestCode);
        }

    }
}
