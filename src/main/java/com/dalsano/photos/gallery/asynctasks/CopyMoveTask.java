/*
 * Moves a list of files or folders into one destination folder on a background AsyncTask while a
 * processing dialog is shown. doInBackground first counts the items that will be handled under the
 * per-path conflict choices and rescans media in the first item's source folder. It then hands
 * each item to moveItem, which renames single files through moveFile and walks folders through
 * copyDirectory. Each moved media file has its stored path updated and is collected in movedMedia;
 * afterwards an emptied source folder is removed and every collected medium has its taken date
 * written back. notifyResult then clears the sync flags, dismisses the dialog, rescans moved paths
 * and reports to the weakly held listener.
 */
package com.dalsano.photos.gallery.asynctasks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.documentfile.provider.DocumentFile;

import com.crashlytics.android.Crashlytics;
import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.database.ConfigCallback;
import com.dalsano.photos.gallery.database.DirectoryDao;
import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.dialogs.ProcessingDialogFragment;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.FileUtils;
import com.dalsano.photos.gallery.extensions.FileUtils2;
import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.extensions.SnackbarDismissNoOp;
import com.dalsano.photos.gallery.extensions.SnackbarEmptyCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.helpers.MediaScanner;
import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class CopyMoveTask extends AsyncTask {

    @SuppressLint("StaticFieldLeak")
    private final BaseActivity activity;
    /**
     * Choice per target path: 1 skips an existing target, 2 deletes it before moving, and any
     * other value moves without deleting first; a lone entry under the blank key applies to every
     * path.
     */
    private final LinkedHashMap<String, Integer> conflictResolutions;
    /**
     * Read before each top-level item in doInBackground; once true the loop returns false and
     * notifyResult calls onStart instead of onResult.
     */
    private boolean cancelled;
    private final DirectoryDao directoryDb;
    private final boolean includeHidden;
    private final MediaDao mediaDb;
    /**
     * Media records read back under their new paths after each media file is renamed; used to
     * rewrite dates in doInBackground and to rescan paths in notifyResult.
     */
    private ArrayList<Medium> movedMedia;
    /**
     * Number of top-level items that will be moved or overwritten, counted in the first pass of
     * doInBackground.
     */
    private int pendingCount;
    /**
     * Starts as the number of top-level items and drops by one for each target skipped under
     * choice 1, so notifyResult can compare it with processedItems.
     */
    private int fileCount;
    /**
     * Source items that were renamed, plus folders whose children were walked; its size decides
     * the all-done and none-done flags in notifyResult.
     */
    private ArrayList<FileDirItem> processedItems;
    private String destinationPath;
    private ArrayList<FileDirItem> fileDirItems;

    /**
     * The dialog and listener are held weakly; notifyResult acts only when the listener is still
     * reachable.
     */
    private WeakReference<ProcessingDialogFragment> progressDialogRef;
    private WeakReference<ConfigCallback> listenerRef;

    /**
     * Sets the syncing and confirm-pending flags straight away; only notifyResult clears them, and
     * only when the listener is still reachable. The dialog is built here but shown later in
     * onPreExecute.
     */
    public CopyMoveTask(BaseActivity activity, LinkedHashMap<String, Integer> conflictResolutions, ConfigCallback listener, boolean includeHidden) {
        super();
        this.activity = activity;
        this.conflictResolutions = conflictResolutions;
        this.includeHidden = includeHidden;
        processedItems = new ArrayList<>();
        movedMedia = new ArrayList<>();
        fileDirItems = new ArrayList<>();
        destinationPath = "";
        this.mediaDb = AppConfig.getDatabase(activity).getMediaDao();
        this.directoryDb = AppConfig.getDatabase(activity).getDirectoryDao();
        ProcessingDialogFragment dialog = ProcessingDialogFragment.Companion.newInstance(R.string.processing);
        AppConfig.getConfig(activity).setSyncing(true);
        AppConfig.getConfig(activity).setConfirmPending(true);
        this.progressDialogRef = new WeakReference<>(dialog);
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Runs only after moveFile has renamed the file, so the new location already exists when the
     * stored media path is rewritten.
     */
    private void handleMovedFile(FileDirItem file) {

            if (PathUtils.isMediaFile(file.getPath())) {
                // Points the stored record from the old path to destinationPath/name and stamps it
                // with the current time, so the lookup below finds it under the new path.
                AppConfig.updateMediaPath(activity,
                        file.getPath(),
                        destinationPath + '/' + file.getName(),
                        System.currentTimeMillis());
                Medium mediaObject = mediaDb.getMediumByPath(destinationPath + '/' + file.getName());
                if (mediaObject != null) {
                    movedMedia.add(mediaObject);
                }
            }
            // The old path is gone after the rename, so in deleteFile a non-otg path with no file
            // and zero length counts as deleted, which removes its media-store entry.
            deleteFile(file.getPath());
    }

    /**
     * Folders go through copyDirectory with the target folder's path; files go through moveFile
     * with the whole target item.
     */
    private void moveItem(FileDirItem fileDirItemFrom, FileDirItem fileDirItemTo) {
        if (fileDirItemFrom.isDirectory()) {
            copyDirectory(fileDirItemFrom, fileDirItemTo.getPath());
        } else {
            moveFile(fileDirItemFrom, fileDirItemTo);
        }
    }

    /**
     * Moves each child of the source folder into destinationDir, recursing into subfolders. The
     * source folder is only added to processedItems, not removed. If destinationDir cannot be
     * created, a snackbar is shown on the main thread and nothing moves.
     */
    private void copyDirectory(FileDirItem fileDirItemReference, String destinationDir) {
        // The snackbar is posted with runOnUiThread because this runs on the background thread; it
        // is anchored to the first child of the content view.
        if (!DialogHelper.canCreateDirectory(activity, destinationDir)) {
            String format = activity.getString(R.string.could_not_create_album);
            Object[] formatArgs = new Object[1];
            formatArgs[0] = destinationDir;
            String message = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
            SnackbarDismissNoOp callback = SnackbarDismissNoOp.INSTANCE;
            View view = activity.findViewById(android.R.id.content);
            ViewGroup parent = (ViewGroup) (!(view instanceof ViewGroup) ? null : view);
            View snackbarView = parent != null ? parent.getChildAt(0) : null;
            // A content view with no first child throws here, and the exception leaves
            // copyDirectory.
            if (snackbarView == null) {
                throw new NullPointerException();
            }
            activity.runOnUiThread(() -> ViewKt.showSnackbar(snackbarView, message, 0, callback));
        } else if (StringsKt.startsWith(fileDirItemReference.getPath(), "otg:/", false)) {
            DocumentFile documentFile = FileUtils.getDocumentFile(activity, fileDirItemReference.getPath());
            DocumentFile[] listFiles = documentFile != null ? documentFile.listFiles() : null;
            if (listFiles != null) {
                int count = listFiles.length;
                for (int i = 0; i < count; i++) {
                    DocumentFile child = listFiles[i];
                    String childDestinationPath = destinationDir + '/' + child.getName();
                    // A child whose target path already exists is skipped and stays in the source
                    // folder.
                    if (!FileUtils.pathExists(activity, childDestinationPath)) {

                        String absolutePath = fileDirItemReference.getPath() + '/' + child.getName();
                        String childName = child.getName();
                        if (childName != null) {
                            boolean childIsDirectory = child.isDirectory();
                            long childLength = child.length();
                            // The source item takes its size from the document length, while the
                            // target item is built with size 0.
                            FileDirItem fileDirItem = new FileDirItem(absolutePath, childName, childIsDirectory, 0, childLength);
                            String targetName = child.getName();
                            if (targetName != null) {
                                boolean targetIsDirectory = child.isDirectory();
                                // moveItem recurses, so a child folder is walked with the same
                                // rules under childDestinationPath.
                                moveItem(fileDirItem, new FileDirItem(childDestinationPath, targetName, targetIsDirectory, 0, 0L, 24, null));
                            } else {
                                throw new NullPointerException();
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    }
                }
                processedItems.add(fileDirItemReference);
            }
        } else {
            String path = fileDirItemReference.getPath();
            // Plain paths are listed by child name, and each child is turned into a FileDirItem
            // from its File before being moved.
            String[] childNames = new File(path).list();
            int count = childNames.length;
            for (int i = 0; i < count; i++) {
                String name = childNames[i];
                String childDestinationPath = destinationDir + '/' + name;
                if (!FileUtils.pathExists(activity, childDestinationPath)) {

                    File childFile = new File(fileDirItemReference.getPath(), name);
                    Context applicationContext = activity.getApplicationContext();
                    FileDirItem childItem = FileUtils2.getFileDirItem(childFile, applicationContext);
                    String filename = PathUtils.getFilename(childDestinationPath);
                    boolean childIsDirectory = childFile.isDirectory();
                    moveItem(childItem, new FileDirItem(childDestinationPath, filename, childIsDirectory, 0, 0L, 24, null));
                }
            }
            // Added after all children are handled, whether or not any child actually moved.
            processedItems.add(fileDirItemReference);
        }
    }

    /**
     * Writes the medium's taken time both as the file's last-modified time and as the media-store
     * datetaken column of the row whose _data equals the path. The table comes from getMediaUri,
     * and a null medium or empty path does nothing.
     */
    private void updateMediaDate(Medium medium) {
        if (medium != null && medium.getPath().length() > 0) {
            String replaceNewPath = medium.getPath();
            long TimeWithTimeZone = medium.getTaken();
            ContentValues values = new ContentValues();
            values.put("datetaken", Long.valueOf(TimeWithTimeZone));
            File file = new File(replaceNewPath);
            FileUtils2.setLastModified(file, TimeWithTimeZone);

            ContentResolver contentResolver = activity.getContentResolver();
            Uri uri = getMediaUri(replaceNewPath);
            String[] selectionArgs = {replaceNewPath};
            contentResolver.update(uri, values, "_data = ?", selectionArgs);
        }
    }

    /**
     * For a non-otg path, the delete counts as done if the file is absent with zero length or
     * File.delete succeeds. Otherwise, and always for otg paths, it tries FileUtils.deleteFile,
     * then DocumentsContract.deleteDocument on the matching document. An exception there leaves
     * the result false, and only a true result removes the path from the media store.
     */
    private boolean deleteFile(String path) {
        File file = new File(path);
        boolean deleted = !StringsKt.startsWith(path, "otg:/", false) && (!file.exists() && file.length() == 0 || file.delete());
        if (!deleted) {
            String filePath = file.getPath();
            if (!FileUtils.deleteFile(this.activity, filePath, false)) {
                String documentPath = file.getPath();
                DocumentFile documentFile = FileUtils.getDocumentFile(activity, documentPath);
                if (documentFile != null) {
                    try {
                        deleted = DocumentsContract.deleteDocument(activity.getContentResolver(), documentFile.getUri());
                    } catch (Exception e) {
                    }
                }
            } else {
                deleted = true;
            }
        }
        if (deleted) {
            FileUtils.removeFromMediaStore(activity, path);
        }
        return deleted;
    }

    /**
     * Example: a map of {"": 2} gives 2 for any path; a map of {"/a/x.jpg": 2} gives 2 for that
     * path and 1 for others; an empty map gives 1. A blank key beside other entries is treated
     * only as an ordinary key.
     */
    private int getConflictResolution(String oldPath) {
        int intValue = conflictResolutions.size() == 1 && conflictResolutions.containsKey("") ? ((Number) conflictResolutions.get("")).intValue() : (!conflictResolutions.containsKey(oldPath) ? 1 : (int) conflictResolutions.get(oldPath));
        return intValue;
    }

    /**
     * The target is the destination item's parent plus the source name. A rename is tried only
     * when that target does not exist, and a failed rename leaves the item out of processedItems
     * with no media update.
     */
    private void moveFile(FileDirItem fileDirItemFrom, FileDirItem fileDirItemTo) {
        String parentPath = fileDirItemTo.getParentPath();
        String name = fileDirItemFrom.getName();
        File newFile = new File(parentPath, name);
        if ((!newFile.exists()) && new File(fileDirItemFrom.getPath()).renameTo(newFile)) {
            processedItems.add(fileDirItemFrom);
            handleMovedFile(fileDirItemFrom);
        }
    }

    /**
     * Chooses the images table, then the videos table, and otherwise the general external files
     * table, by the path's file type.
     */
    private Uri getMediaUri(String path) {
        return PathUtils.isImageFile(path) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : PathUtils.isVideoFile(path) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
    }

    /**
     * Only the first pair is read: its list is the items to move and its string is the destination
     * folder. With no params the task returns false at once.
     */
    protected Boolean doInBackground(Pair<? extends ArrayList<FileDirItem>, String>... params) {
        String parentPath;
        boolean parentIsEmpty = false;
        if (params.length == 0) {
            return false;
        }
        Pair<? extends ArrayList<FileDirItem>, String> tuple = params[0];
        this.fileDirItems = tuple.getFirst();
        this.destinationPath = tuple.getSecond();
        this.fileCount = this.fileDirItems.size();
        this.pendingCount = 0;

        // Sizes of zero are computed first. Example: with three items where one target exists
        // under choice 1, pendingCount ends at 2.
        for (FileDirItem file : fileDirItems) {
            if (file.getSize() == 0L) {
                long QImageHandler = file.getProperSize(activity, includeHidden);
                file.setSize(QImageHandler);
            }
            String targetPath = destinationPath + '/' + file.getName();
            boolean pathExists;
            if (StringsKt.startsWith(targetPath, "otg:/", false)) {
                DocumentFile targetDocument = FileUtils.findDocumentFile(activity, targetPath);
                pathExists = targetDocument != null ? targetDocument.exists() : false;
            } else {
                pathExists = new File(targetPath).exists();
            }
            int conflictResolution = getConflictResolution(targetPath);
            if ((conflictResolution != 1) || (!pathExists)) {
                this.pendingCount++;
            }
        }

        // Only the first item's parent folder is rescanned here and later checked for emptiness.
        parentPath = this.fileDirItems.get(0).getParentPath();
        ArrayList<Medium> updatedMedia = new ArrayList<>();
        MediaDao mediaDao = AppConfig.getDatabase(this.activity).getMediaDao();

        try {
            List<Medium> mediaInFolder = mediaDao.getMediaByDirectory(parentPath);
            updatedMedia.addAll(mediaInFolder);
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
        }
        new MediaScanner(this.activity).scanMedia(updatedMedia, 0x2);

        if (!updatedMedia.isEmpty()) {
            // Passes the destination and the path of the last medium in the source folder; nothing
            // is done with the boolean result.
            activity.checkOtgPath(this.destinationPath, CollectionsKt.last(updatedMedia).getPath(), NoOpBooleanCallback.INSTANCE);
        }


        for (FileDirItem fileFrom : this.fileDirItems) {

            // Checked per top-level item, so items already moved stay moved when the task stops.
            if (this.cancelled) {
                return false;
            }

            try {
                String targetPath = this.destinationPath + '/' + fileFrom.getName();
                FileDirItem fileTo = new FileDirItem(targetPath, PathUtils.getFilename(targetPath), fileFrom.isDirectory(), 0, 0L, 24, null);

                // An existing target under choice 1 is skipped and lowers fileCount. Under choice
                // 2 the target is deleted, and the item moves only if that delete succeeded. Any
                // other choice falls through to a normal move.
                if (FileUtils.pathExists(activity, targetPath)) {

                    int conflictResolution = getConflictResolution(targetPath);
                    if (conflictResolution == 1) {
                        this.fileCount--;
                        continue;
                    }

                    if (conflictResolution == 2) {
                        if (deleteFile(fileTo.getPath())) {
                            moveItem(fileFrom, fileTo);
                        }
                        continue;
                    }
                }
                moveItem(fileFrom, fileTo);


            } catch (Exception e) {
                Crashlytics.logException(e);
                SnackbarEmptyCallback callback = SnackbarEmptyCallback.INSTANCE;
                View contentView = this.activity.findViewById(android.R.id.content);
                ViewGroup parent = (ViewGroup) (!(contentView instanceof ViewGroup) ? null : contentView);
                View snackbarView = parent != null ? parent.getChildAt(0) : null;
                if (snackbarView == null) {
                    throw new NullPointerException();
                }
                activity.runOnUiThread(() -> ViewKt.showSnackbar(snackbarView, e.toString(), 0, callback));
                return false;
            }
        }
        // A null listing counts as not empty, so the folder is kept.
        File[] listFiles = new File(parentPath).listFiles();
        if (listFiles != null) {
            if (listFiles.length == 0) {
                parentIsEmpty = true;
            }
        }
        // An emptied source folder is deleted from disk and its directory row is removed from the
        // database.
        if (parentIsEmpty) {
            deleteFile(parentPath);
            this.directoryDb.deleteByPath(parentPath);
        }
        // Dates are rewritten only after every item succeeded, from each medium's stored taken
        // time.
        for (Medium medium : this.movedMedia) {
            updateMediaDate(medium);
        }
        return true;
    }

    /**
     * When the listener has been collected, nothing here runs: the config flags stay set and the
     * dialog is not dismissed.
     */
    protected void notifyResult(boolean success) {

        if (listenerRef != null) {
            ConfigCallback callback = listenerRef.get();
            if (callback != null) {

                AppConfig.getConfig(activity).setConfirmPending(false);
                AppConfig.getConfig(activity).setSyncing(false);
                ProcessingDialogFragment mDialog = progressDialogRef != null ? progressDialogRef.get() : null;
                Dialog dialog = mDialog != null ? mDialog.getDialog() : null;
                if (dialog != null) {
                    Dialog dialog2 = mDialog.getDialog();
                    if (dialog2.isShowing()) {
                        Dialog dialog3 = mDialog.getDialog();
                        dialog3.dismiss();
                    }
                }
                BaseActivity bActivity = activity;
                ArrayList<Medium> movedMediaAux = movedMedia;
                // Sized to movedMedia so the list of paths sent for scanning does not need to
                // grow.
                ArrayList<String> mediaStrings = new ArrayList(CollectionsKt.collectionSizeOrDefault(movedMediaAux, 10));

                for (Medium mediaObj : movedMediaAux) {
                    mediaStrings.add(mediaObj.getPath());
                }
                AsyncManager.asyncScanPaths(bActivity, (List<String>) mediaStrings);

                if (success) {
                    // Example: three items with one skipped gives fileCount 2; two processed items
                    // then give an all-done value of true and a none-done value of false. Folders
                    // add entries too, so the size can exceed fileCount.
                    callback.onResult(false, this.processedItems.size() >= this.fileCount, processedItems.size() == 0, destinationPath);
                } else if (this.cancelled) {
                    callback.onStart();
                } else {
                    callback.onEnd();
                }
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Bridges the raw AsyncTask signature to the typed overload by casting the arguments to a
        // Pair array.
        return doInBackground((Pair[]) params);
    }

    @Override
    public void onPostExecute(Object object) {
        // Unboxes the Boolean returned by doInBackground; the result is always non-null because
        // every path returns true or false.
        notifyResult(((Boolean) object).booleanValue());
    }

    @Override
    protected void onPreExecute() {

        ProcessingDialogFragment dialog = progressDialogRef != null ? progressDialogRef.get() : null;
        if (dialog != null) {
            // Shown before the background work starts, using the rename string as the fragment
            // tag.
            dialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.rename));
        }
    }
}
