/*
 * Started service that registers a content observer on external MediaStore images. onCreate starts
 * a background-priority HandlerThread and binds a ServiceHandler to its looper. Each
 * onStartCommand posts a message carrying the start id to that handler. Handling the message
 * registers a new MediaStoreObserver on the images URI, with descendants included. onBind returns
 * null, so clients cannot bind to it.
 */
package com.dalsano.photos.gallery.util;

import android.app.Application;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class MediaScanService extends Service {
   /**
    * Created in onCreate; the null checks in onStartCommand cover any call made before that.
    */
   private ServiceHandler serviceHandler;

   private final void startContactObserver() {
      String format = "bigdx %s";
      Object[] args = new Object[]{"SERVICE_MEDIA_SCAN startContactObserver"};
      Timber.d(format, args);

      try {
         Application application = this.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "application");
         ContentResolver contentResolver = application.getContentResolver();
         Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
         // new Handler() takes the current thread's looper, which here is the HandlerThread, so
         // the observer's callbacks arrive on that thread.
         Handler handler = new Handler();
         Context applicationContext = this.getApplicationContext();
         Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
         // With notifyForDescendants true, changes to individual image URIs under the collection
         // are reported too. Every handled message registers one more observer instance.
         contentResolver.registerContentObserver(uri, true, new MediaStoreObserver(handler, applicationContext));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Static bridge that lets the inner handler call the private method.
    */
   public static final void startContactObserverFor(MediaScanService service) {
      service.startContactObserver();
   }

   public IBinder onBind(Intent intent) {
      Intrinsics.checkParameterIsNotNull(intent, "intent");
      return null;
   }

   public void onCreate() {
      String format = "bigdx %s";
      Object[] args = new Object[]{"SERVICE_MEDIA_SCAN onCreate"};
      Timber.d(format, args);
      // Priority 10 is THREAD_PRIORITY_BACKGROUND, which keeps the registration work off the main
      // thread at low priority.
      HandlerThread thread = new HandlerThread("ServiceStartArguments", 10);
      thread.start();
      Looper looper = thread.getLooper();
      Intrinsics.checkExpressionValueIsNotNull(looper, "thread.looper");
      this.serviceHandler = new ServiceHandler(looper);
   }

   public void onDestroy() {
      super.onDestroy();
   }

   public int onStartCommand(Intent intent, int flags, int startId) {
      String format = "bigdx %s";
      Object[] args = new Object[]{"SERVICE_MEDIA_SCAN onStartCommand"};
      Timber.d(format, args);
      ServiceHandler handler = this.serviceHandler;
      Message message;
      if (handler != null) {
         message = handler.obtainMessage();
      } else {
         message = null;
      }

      if (message != null) {
         // arg1 carries the start id, though handleMessage does not read it.
         message.arg1 = startId;
      }

      handler = this.serviceHandler;
      if (handler != null) {
         // message is null only when handler is null, and then this call is skipped too.
         handler.sendMessage(message);
      }

      // 1 is START_STICKY: if the system kills the service it recreates it and calls
      // onStartCommand again, possibly with a null intent.
      return 1;
   }

   private final class ServiceHandler extends Handler {
      public ServiceHandler(Looper looper) {
         super(looper);
         Intrinsics.checkParameterIsNotNull(looper, "looper");
      }

      public void handleMessage(Message msg) {
         Intrinsics.checkParameterIsNotNull(msg, "msg");

         try {
            // Exceptions are caught and printed, so a failed registration does not end the handler
            // thread.
            MediaScanService.startContactObserverFor(MediaScanService.this);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }
}
