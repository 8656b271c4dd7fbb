/*
 * Singleton that sends analytics events through Firebase Analytics. init must be called first,
 * because it stores the FirebaseAnalytics instance in a static field. Each log method throws an
 * uninitialized-property exception if that field is still null. Each log method builds a Bundle of
 * parameters and logs one named event: app open, theme, search, a settings snapshot and three
 * count events. logSettings reads the current preferences and turns numeric settings into labels
 * through groupLabel and boolToString.
 */
package com.dalsano.photos.gallery.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.ThemeStyle;
import com.dalsano.photos.gallery.helpers.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseEventLogger {
   public static final FirebaseEventLogger INSTANCE;
   private static final String APP_NAME;
   private static final String CLIENT;
   private static final String ERROR_MSG;
   /**
    * Set only by init and null until then; every log method checks it before sending.
    */
   private static FirebaseAnalytics firebaseAnalytics;
   private static final String OFFICE_NAME;

   static {
      FirebaseEventLogger logger = new FirebaseEventLogger();
      INSTANCE = logger;
      APP_NAME = "app_name";
      CLIENT = "client";
      OFFICE_NAME = "office_name";
      ERROR_MSG = "error_msg";
   }

   private FirebaseEventLogger() {
   }

   // Fills in null for every optional argument whose bit is set in the mask.
   public static void logSearch$default(FirebaseEventLogger logger, String searchTerm, Long nights, Long rooms, Long passengers, String origin, String destination, String startDate, String endDate, String locationId, int mask, Object marker) {
      // Bit 1 (searchTerm) is never tested because searchTerm is required. For example, mask 6
      // clears nights and rooms and keeps passengers.
      if ((mask & 2) != 0) {
         nights = null;
      }

      if ((mask & 4) != 0) {
         rooms = null;
      }

      if ((mask & 8) != 0) {
         passengers = null;
      }

      if ((mask & 16) != 0) {
         origin = null;
      }

      if ((mask & 32) != 0) {
         destination = null;
      }

      if ((mask & 64) != 0) {
         startDate = null;
      }

      if ((mask & 128) != 0) {
         endDate = null;
      }

      if ((mask & 256) != 0) {
         locationId = null;
      }

      logger.logSearch(searchTerm, nights, rooms, passengers, origin, destination, startDate, endDate, locationId);
   }

   /**
    * logSettings stores its flags as the strings "true" and "false" rather than as booleans.
    */
   public final String boolToString(boolean value) {
      String text;
      if (value) {
         text = "true";
      } else {
         text = "false";
      }

      return text;
   }

   public final void logAppOpen() {
      Bundle bundle = new Bundle();
      // The start time is the current epoch time in milliseconds.
      bundle.putLong("start_date", System.currentTimeMillis());
      FirebaseAnalytics analytics = firebaseAnalytics;
      if (analytics != null) {
         analytics.logEvent("app_open", bundle);
      } else {
         // The helper always throws, so the statement after it never runs.
         Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
         throw null;
      }
   }

   public final void logThemeChange(int theme) {
      Bundle bundle = new Bundle();
      String themeName;
      // Ids are compared with the ThemeStyle entries in order. Any id other than White, Retro,
      // Dark or Material, including unknown ones, is reported as Amoled.
      if (theme == ThemeStyle.WHITE.getId()) {
         themeName = "White";
      } else if (theme == ThemeStyle.RETRO.getId()) {
         themeName = "Retro";
      } else if (theme == ThemeStyle.DARK.getId()) {
         themeName = "Dark";
      } else if (theme == ThemeStyle.MATERIAL.getId()) {
         themeName = "Material";
      } else {
         themeName = "Amoled";
      }

      bundle.putString("theme", themeName);
      // The raw id is sent as well, so unknown ids can still be told apart.
      bundle.putInt("value", theme);
      FirebaseAnalytics analytics = firebaseAnalytics;
      if (analytics != null) {
         analytics.logEvent("theme", bundle);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
         throw null;
      }
   }

   public final void init(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
      Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAnalytics.getInstance(context)");
      firebaseAnalytics = instance;
   }

   /**
    * Only searchTerm is required. Every other argument is added to the bundle only when it is
    * non-null, so missing values are left out rather than sent empty.
    */
   public final void logSearch(String searchTerm, Long nights, Long rooms, Long passengers, String origin, String destination, String startDate, String endDate, String locationId) {
      Intrinsics.checkParameterIsNotNull(searchTerm, "searchTerm");
      FirebaseAnalytics analytics = firebaseAnalytics;
      if (analytics != null) {
         Bundle bundle = new Bundle();
         bundle.putString("search_term", searchTerm);
         if (origin != null) {
            bundle.putString("origin", origin);
         }

         if (destination != null) {
            bundle.putString("destination", destination);
         }

         if (startDate != null) {
            bundle.putString("start_date", startDate);
         }

         if (endDate != null) {
            bundle.putString("end_date", endDate);
         }

         long count;
         if (nights != null) {
            count = nights;
            bundle.putLong("number_of_nights", count);
         }

         if (rooms != null) {
            count = rooms;
            bundle.putLong("number_of_rooms", count);
         }

         if (passengers != null) {
            count = passengers;
            bundle.putLong("number_of_passengers", count);
         }

         if (locationId != null) {
            bundle.putString("item_location_id", locationId);
         }

         analytics.logEvent("search", bundle);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
         throw null;
      }
   }

   /**
    * Tests bits from 2 upward and returns the label of the lowest one set. For example, group 34
    * (2|32) gives "day". Bit 1 is ignored, and a value with none of bits 2 to 64 gives an empty
    * string.
    */
   public final String groupLabel(int group) {
      String label;
      if ((group & 2) != 0) {
         label = "day";
      } else if ((group & 4) != 0) {
         label = "type";
      } else if ((group & 8) != 0) {
         label = "extension";
      } else if ((group & 16) != 0) {
         label = "folder";
      } else if ((group & 32) != 0) {
         label = "year";
      } else if ((group & 64) != 0) {
         label = "month";
      } else {
         label = "";
      }

      return label;
   }

   public final void logSettings(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      AppPreferences config = AppConfig.getConfig(context);
      // The value for argument 1 is reported as the portrait column count and the value for 2 as
      // the landscape count.
      int mediaColumnsPortrait = config.getMediaColumnCount(1);
      int mediaColumnsLandscape = config.getMediaColumnCount(2);
      int albumColumnsPortrait = config.getDirectoryColumnCount(1);
      int albumColumnsLandscape = config.getDirectoryColumnCount(2);
      String defaultTab;
      // Tabs 0 and 1 map to photos and albums; any other value, including out-of-range ones, is
      // reported as my_favs.
      if (config.getDefaultTab() == 0) {
         defaultTab = "my_photos";
      } else if (config.getDefaultTab() == 1) {
         defaultTab = "my_albums";
      } else {
         defaultTab = "my_favs";
      }

      boolean longClickPreview = config.isLongClickPreview();
      boolean maxBrightness = config.isMaxBrightness();
      boolean deleteConfirmation = config.isDeleteConfirmation();
      boolean customIconColor = config.isCustomIconColor();
      // Both sort and grouping are read for the "show_all" folder key.
      int sortOrder = config.getSortOrderForFolder("show_all");
      String sortLabel;
      // The sort bits are tested in the order 1, 16, 4, and the first one set wins; none of them
      // gives "taken". For example, order 17 reports "name".
      if ((sortOrder & 1) != 0) {
         sortLabel = "name";
      } else if ((sortOrder & 16) != 0) {
         sortLabel = "path";
      } else if ((sortOrder & 4) != 0) {
         sortLabel = "size";
      } else {
         sortLabel = "taken";
      }

      String groupBy = INSTANCE.groupLabel(config.getGroupFolderOrder("show_all"));
      // The preferences are read before this check, so an uninitialized logger still reads the
      // config before it throws.
      FirebaseAnalytics analytics = firebaseAnalytics;
      if (analytics != null) {
         Bundle bundle = new Bundle();
         bundle.putInt("columns_media_port", mediaColumnsPortrait);
         bundle.putInt("columns_media_land", mediaColumnsLandscape);
         bundle.putInt("columns_album_port", albumColumnsPortrait);
         bundle.putInt("columns_album_land", albumColumnsLandscape);
         bundle.putString("default_home_tab", defaultTab);
         bundle.putString("zoom_in", INSTANCE.boolToString(longClickPreview));
         bundle.putString("high_brightness", INSTANCE.boolToString(maxBrightness));
         bundle.putString("delete_confirm", INSTANCE.boolToString(deleteConfirmation));
         bundle.putString("custom_icon_color", INSTANCE.boolToString(customIconColor));
         bundle.putString("sort_media", sortLabel);
         bundle.putString("group_by", groupBy);
         analytics.logEvent("settings", bundle);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
         throw null;
      }
   }

   public final void logMediaCount(int count) {
      Bundle bundle = new Bundle();
      // The count is sent under both total and value.
      bundle.putInt("total", count);
      bundle.putInt("value", count);
      FirebaseAnalytics analytics = firebaseAnalytics;
      if (analytics != null) {
         analytics.logEvent("media_count", bundle);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
         throw null;
      }
   }

   /**
    * Same payload as logMediaCount, sent under the media_count_vault event.
    */
   public final void logVaultMediaCount(int count) {
      Bundle bundle = new Bundle();
      bundle.putInt("total", count);
      bundle.putInt("value", count);
      FirebaseAnalytics analytics = firebaseAnalytics;
      if (analytics != null) {
         analytics.logEvent("media_count_vault", bundle);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
         throw null;
      }
   }

   /**
    * Same payload again, sent under the tags_count event.
    */
   public final void logTagsCount(int count) {
      Bundle bundle = new Bundle();
      bundle.putInt("total", count);
      bundle.putInt("value", count);
      FirebaseAnalytics analytics = firebaseAnalytics;
      if (analytics != null) {
         analytics.logEvent("tags_count", bundle);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
         throw null;
      }
   }
}
