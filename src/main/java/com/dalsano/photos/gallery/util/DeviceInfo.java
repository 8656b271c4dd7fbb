/*
 * Collects a snapshot of device and OS details once, in the constructor, and exposes some of them
 * through getters. The secure Android ID and the os.* system properties are read inside a try
 * block. Any failure there is passed to LogWrapper, and whichever of those values were not yet
 * read stay as empty strings. Model, manufacturer, SDK level, release and default locale come
 * straight from Build and Locale.
 */
package com.dalsano.photos.gallery.util;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfo {
   private final Application application;
   private String androidId;
   /**
    * Always holds the same value as androidId.
    */
   private String deviceId;
   private String locale;
   private String manufacturer;
   private String model;
   /**
    * Built as os.name, " v " and os.version; for example, Linux and 4.14 give "Linux v 4.14".
    */
   private String osInfo;
   private String osVersion;
   private int sdkVersion;
   private String releaseVersion;
   private final String TAG;

   public DeviceInfo(Application application) {
      Intrinsics.checkParameterIsNotNull(application, "application");
      this.application = application;
      this.TAG = DeviceInfo.class.getSimpleName();
      String id = "";
      String version = "";
      String info = "";

      try {
         String secureId = Settings.Secure.getString(this.application.getApplicationContext().getContentResolver(), "android_id");
         // A null setting makes this check throw, which lands in the catch below and also leaves
         // the OS version and info empty.
         Intrinsics.checkExpressionValueIsNotNull(secureId, "Settings.Secure.getStrin\u2026ttings.Secure.ANDROID_ID)");
         id = secureId;
         String systemVersion = System.getProperty("os.version");
         Intrinsics.checkExpressionValueIsNotNull(systemVersion, "System.getProperty(\"os.version\")");
         version = systemVersion;
         info = System.getProperty("os.name") + " v " + version;
      } catch (Exception e) {
         // The failure goes to LogWrapper, with this class's simple name as the tag.
         LogWrapper.Companion2 logger = LogWrapper.Companion;
         String tag = this.TAG;
         Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
         logger.log(tag, "Unable to initialize device info environment", (Throwable)e);
      }

      this.androidId = id;
      this.deviceId = this.androidId;
      this.osInfo = info;
      this.osVersion = version;
      String value = Build.MODEL;
      Intrinsics.checkExpressionValueIsNotNull(value, "Build.MODEL");
      this.model = value;
      value = Build.MANUFACTURER;
      Intrinsics.checkExpressionValueIsNotNull(value, "Build.MANUFACTURER");
      this.manufacturer = value;
      this.sdkVersion = Build.VERSION.SDK_INT;
      value = Build.VERSION.RELEASE;
      Intrinsics.checkExpressionValueIsNotNull(value, "VERSION.RELEASE");
      this.releaseVersion = value;
      // The locale is captured once; a later default-locale change, such as the one
      // LocaleContextWrapper.wrap makes, is not reflected here.
      value = Locale.getDefault().toString();
      Intrinsics.checkExpressionValueIsNotNull(value, "Locale.getDefault().toString()");
      this.locale = value;
   }

   public final int getSdkVersion() {
      return this.sdkVersion;
   }

   public final String getLocale() {
      return this.locale;
   }

   public final String getManufacturer() {
      return this.manufacturer;
   }

   public final String getModel() {
      return this.model;
   }

   public final String getOsInfo() {
      return this.osInfo;
   }

   public final String getOsVersion() {
      return this.osVersion;
   }
}
