/*
 * Holds a companion object whose log method checks that the tag, message and throwable are
 * non-null and does nothing further. DeviceInfo passes its initialization failures to it.
 */
package com.dalsano.photos.gallery.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LogWrapper {
   public static final LogWrapper.Companion2 Companion = new LogWrapper.Companion2((DefaultConstructorMarker)null);

   public static final class Companion2 {
      private Companion2() {
      }

      /**
       * Delegates to the private constructor; the static Companion field creates its single
       * instance through it.
       */
      public Companion2(DefaultConstructorMarker marker) {
         this();
      }

      public final void log(String tag, String message, Throwable throwable) {
         Intrinsics.checkParameterIsNotNull(tag, "tag");
         Intrinsics.checkParameterIsNotNull(message, "message");
         Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      }
   }
}
