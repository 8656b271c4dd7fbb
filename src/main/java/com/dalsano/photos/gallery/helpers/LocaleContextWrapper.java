/*
 * Produces a Context whose resources use a requested language. wrap reads the current locale from
 * the context's configuration, using the locale list on API 24 and later or the single legacy
 * field before that. It replaces that locale, and also the JVM default locale, only when the
 * requested language is non-empty and differs from the current one. It then builds a configuration
 * context from the result and wraps it in a new instance of this class.
 */
package com.dalsano.photos.gallery.helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleContextWrapper extends ContextWrapper {
   public LocaleContextWrapper(Context context) {
      super(context);
      Intrinsics.checkParameterIsNotNull(context, "context");
   }

   @TargetApi(24)
   private final Locale getLocaleApi24(Configuration config) {
      return config.getLocales().get(0);
   }

   @TargetApi(24)
   private final void setLocaleApi24(Configuration config, Locale locale) {
      config.setLocale(locale);
   }

   private final Locale getLocaleLegacy(Configuration config) {
      return config.locale;
   }

   private final void setLocaleLegacy(Configuration config, Locale locale) {
      config.locale = locale;
   }

   @TargetApi(17)
   public final ContextWrapper wrap(Context context, String language) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(language, "language");
      Resources resources = context.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "newContext.resources");
      Configuration config = resources.getConfiguration();
      Locale currentLocale;
      // The locale list only exists from Android 7.0 (API 24); on earlier versions the single
      // locale field is the only source.
      if (MediaUtils.isNougatOrLater()) {
         Intrinsics.checkExpressionValueIsNotNull(config, "config");
         currentLocale = this.getLocaleApi24(config);
      } else {
         Intrinsics.checkExpressionValueIsNotNull(config, "config");
         currentLocale = this.getLocaleLegacy(config);
      }

      // An empty language keeps the current locale, but a new configuration context is still
      // created and returned.
      if (!Intrinsics.areEqual(language, "")) {
         if (currentLocale == null) {
            Intrinsics.throwNpe();
         }

         if (!Intrinsics.areEqual(currentLocale.getLanguage(), language)) {
            Locale newLocale = new Locale(language);
            // Setting the JVM default too means Locale.getDefault() then matches the locale used
            // for resources.
            Locale.setDefault(newLocale);
            if (MediaUtils.isNougatOrLater()) {
               this.setLocaleApi24(config, newLocale);
            } else {
               this.setLocaleLegacy(config, newLocale);
            }
         }
      }

      // config is the object returned by getConfiguration and was changed in place above;
      // createConfigurationContext builds a separate context with those settings.
      Context newContext = context.createConfigurationContext(config);
      Intrinsics.checkExpressionValueIsNotNull(newContext, "newContext.createConfigurationContext(config)");
      return (ContextWrapper)(new LocaleContextWrapper(newContext));
   }
}
