/*
 * Singleton facade over Crashlytics. init registers Crashlytics with Fabric with its core enabled,
 * and the other methods forward log messages, exceptions and custom key values.
 */
package com.dalsano.photos.gallery.util;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReporter {
   public static final CrashReporter INSTANCE = new CrashReporter();

   private CrashReporter() {
   }

   public final void init(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      // disabled(false) leaves Crashlytics core reporting switched on.
      Fabric.with(context, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
   }

   public final void log(int priority, String tag, String msg, Throwable throwable) {
      Intrinsics.checkParameterIsNotNull(tag, "tag");
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      // The message is recorded as log text, and the throwable is recorded as a non-fatal
      // exception.
      Crashlytics.log(priority, tag, msg);
      Crashlytics.logException(throwable);
   }

   /**
    * Custom keys are attached to later crash reports, and setting the same key again replaces its
    * value.
    */
   public final void setCrashlyticsBool(String key, boolean value) {
      Intrinsics.checkParameterIsNotNull(key, "key");
      Crashlytics.setBool(key, value);
   }

   public final void setCrashlyticsInt(String key, int value) {
      Intrinsics.checkParameterIsNotNull(key, "key");
      Crashlytics.setInt(key, value);
   }

   public final void setCrashlyticsString(String key, String value) {
      Intrinsics.checkParameterIsNotNull(key, "key");
      Intrinsics.checkParameterIsNotNull(value, "value");
      Crashlytics.setString(key, value);
   }
}
