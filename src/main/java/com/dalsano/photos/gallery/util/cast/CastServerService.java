package com.dalsano.photos.gallery.util.cast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Serves the folder of the medium being cast at http://ip:5050/ while it runs. CastHelper starts
 * it with the Wi-Fi address under the extra "127.0.0.1" and the folder under ".", and stops it.
 */
public class CastServerService extends Service {
    private FileServer server;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A medium from another folder restarts the server on that folder: the old one frees port 5050 first.
        if (server != null) server.stop();
        server = new FileServer(intent.getStringExtra("127.0.0.1"), 5050, new File(intent.getStringExtra(".")));
        try {
            server.start();
        } catch (IOException e) {
            Log.e("CastServerService", "server not started", e);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (server != null) server.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
