/*
 * Background runnable that copies each given path into the recycle bin folder, keeping its full
 * path beneath the bin root. It records in the media table each copy whose size matches its
 * source. It then posts the callback to the UI thread and asks the activity to rescan the copied
 * paths. An exception while copying one path shows an error toast, and the loop moves on to the
 * next path.
 */
package com.dalsano.photos.gallery.activities;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.PathUtils;

final class MoveToRecycleBinTask implements Runnable {
    final BaseActivity activity;
    final ArrayList paths;
    final MediaDao recycleBin;
    final kotlin.jvm.functions.Function0 callback;

    MoveToRecycleBinTask(BaseActivity activity, ArrayList paths, MediaDao recycleBin, kotlin.jvm.functions.Function0 callback) {
        this.activity = activity;
        this.paths = paths;
        this.recycleBin = recycleBin;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            String dest;

            ArrayList successfully = new ArrayList();

            for (String source : (ArrayList<String>) paths){
                // The source path is appended to the bin root, so with root /bin and source
                // /sdcard/a.jpg the copy goes to /bin/sdcard/a.jpg.
                dest = AppConfig.getRecycleBinPath(this.activity) + source;

                OutputStream out = null;
                InputStream inputStream = null;
                try {
                    out = DialogHelper.getFileOutputStreamSync(this.activity, dest, PathUtils.getMimeType(source));
                    inputStream = DialogHelper.getFileInputStreamSync( this.activity, source);

                    // A null stream from either helper throws a NullPointerException here, and the
                    // catch below turns it into an error toast.
                    if (inputStream == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                    }
                    if (out == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                    }
                    // Copies in 8192-byte chunks until the input is exhausted.
                    kotlin.io.ByteStreamsKt.copyTo(inputStream, out, 8192);
                    // The row is updated only when source and copy lengths are equal. The stored
                    // path has the bin root removed, and the last argument is "recycle_bin"
                    // followed by the full destination.
                    if(new File(source).length() == new File(dest).length()) {
                        recycleBin.updateDeleted(kotlin.text.StringsKt.removePrefix(dest,
                                AppConfig.getRecycleBinPath(this.activity).getPath()), 0L, "recycle_bin" + dest);
                    }
                    // Reached whether or not the lengths matched; only an exception thrown earlier
                    // in the try keeps dest out of the list.
                    successfully.add(dest);
                } catch (Exception e) {
                    DialogHelper.showErrorToast(this.activity, e);
                } finally {
                    // Both streams are closed however the copy ended; an IOException from close
                    // leaves the loop and is rethrown by the outer catch.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                }
            }
            // The callback runs on the UI thread, while the rescan is requested from this
            // background thread right after posting it.
            activity.runOnUiThread(new RecycleBinCallback(this));
            BaseActivity.rescanPaths$default(activity, activity, successfully, null, 2, null);
        } catch (Throwable e) {
            // Checked stream exceptions reach here and are rethrown unchanged.
            throw sneakyThrow(e);
        }
    }

    // rethrows checked stream exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
