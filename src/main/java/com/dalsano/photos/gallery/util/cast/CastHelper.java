package com.dalsano.photos.gallery.util.cast;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.dalsano.photos.gallery.models.Medium;

public class CastHelper {

    private final Context appContext;

    public CastHelper(Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    /** Called once the cast context is up; the local server starts with the first medium (toMediaInfo). */
    public void initialize() {
    }

    /**
     * This method returns the MIME type for the media files
     * like images and videos.
     *
     * @param file The input file to check MIME type for.
     * @return The MIME type string for the file. Returns
     * "unknown" when not found.
     */
    public static String getMimeType(String file) {
        // "unknown" is returned as-is for null input, names without a dot, and extensions
        // MimeTypeMap does not know.
        String type = "unknown";
        if (file != null) {
            int lastDot = file.lastIndexOf('.');
            if (!(lastDot == -1)) {
                // Takes everything after the last dot and lowercases it before lookup, so "a.JPG"
                // looks up "jpg". A trailing dot yields an empty extension.
                String extension = file.substring(lastDot + 1);
                String MimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                if (MimeType != null) {
                    type = MimeType;
                }
            }
        }
        return type;
    }

    private void startCastService(String ipAddress, String mediumPath) {
        Intent serverIntent = new Intent(appContext, CastServerService.class);

        serverIntent.putExtra("127.0.0.1", ipAddress);
        serverIntent.putExtra(".", mediumPath);

        this.appContext.startService(serverIntent);
    }

    private boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares every running service by class name. The first match counts as already running.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service already", "running");
                return true;
            }
        }
        Log.i("Service not", "running");
        return false;
    }

    /**
     * Builds cast media info for a local medium. Before the URL is handed out, the local server is
     * started (or restarted) on the medium's folder.
     */
    public MediaInfo toMediaInfo(Medium medium, boolean setAsset) {

        WifiManager wm = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        // Device Wi-Fi address in dotted form; the media URL below points at it.
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        String resourcePath = "", mediaUri = ".";

        // For Locally Served Media
        final int i = medium.getPath().lastIndexOf('/');
        // Splits "/sdcard/DCIM/a.jpg" into directory "/sdcard/DCIM" and name "a.jpg". With no
        // slash, or a last slash at index 0 or 1, the name stays empty and the directory stays
        // ".".
        if (i > 1) {
            // get the file name from a full file path
            resourcePath = medium.getPath().substring(i + 1);
            // Get the directory name of the path
            mediaUri = medium.getPath().substring(0, i);
        }

        // Every medium hands its directory to the server, running or not, which then serves that one.
        startCastService(ip, mediaUri);

        String mediaUrl = "http://" + ip + ":5050/" + Uri.encode(resourcePath);

        MediaMetadata mediaMetadata;
        // Photos get photo metadata and videos get movie metadata. Both use the file name as the
        // title.
        if (!medium.isVideo()) {
            mediaMetadata = new MediaMetadata(com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_PHOTO);
        } else {
            mediaMetadata = new MediaMetadata(com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_MOVIE);
        }

        mediaMetadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, resourcePath);

        MediaInfo.Builder mediaInfoBuilder;
        if (!medium.isVideo()) {
            mediaInfoBuilder = new MediaInfo.Builder(mediaUrl);
            mediaInfoBuilder.setContentType(getMimeType(medium.getPath()));
            // Photos are sent with no stream type; videos below use stream type 1.
            mediaInfoBuilder.setStreamType(MediaInfo.STREAM_TYPE_NONE);
            mediaInfoBuilder.setMetadata(mediaMetadata);
            return mediaInfoBuilder.build();
        } else {
            mediaInfoBuilder = new MediaInfo.Builder(mediaUrl);
            mediaInfoBuilder.setContentType(getMimeType(medium.getPath()));
            mediaInfoBuilder.setStreamType(1);
            mediaInfoBuilder.setMetadata(mediaMetadata);
            return mediaInfoBuilder.build();
        }
    }

    /**
     * Stops the {@link CastServerService} that {@link CastHelper#toMediaInfo(Medium, boolean)}
     * starts to serve the media.
     */
    public void stopCastService() {
        Intent serverIntent = new Intent(appContext, CastServerService.class);
        this.appContext.stopService(serverIntent);
    }
}
