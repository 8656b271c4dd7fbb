/*
 * Runnable that, for users without the pro version, shows the pro dialog and schedules the next
 * showing one calendar day later. The time is stored as a millisecond count in string form, and
 * the scheduled flag is set afterwards. Pro users see nothing, and no state changes.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

final class TomorrowReminderTask implements Runnable {
    final BaseActivity activity;

    TomorrowReminderTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        if (!AppConfig.getConfig(this.activity).isProVersion()) {
            BaseActivity baseActivity = this.activity;
            baseActivity.showProDialog2();

            // Remember tomorrow's time for the next reminder
            Calendar c = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull((Object) c, "c");
            c.setTime(new Date());
            // Adding one calendar day keeps the same clock time, so across a daylight-saving
            // change the gap is 23 or 25 hours.
            c.add(Calendar.DATE, 1);

            long newScheduleInMillis = c.getTimeInMillis();
            // For example, a current time of 1000 ms would store "87401000", that is 86,400,000 ms
            // later, when no clock change falls in between.
            AppConfig.getConfig(baseActivity).setProDialogTime(String.valueOf(newScheduleInMillis));
            AppConfig.getConfig(baseActivity).setProDialogScheduled(true);
        }
    }
}
