/*
 * Click handler that opens the email chooser through HelpActivity.launchFeedbackEmail with the
 * bug-report subject.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.R;

final class ReportBugClickListener implements View.OnClickListener {

    ReportBugClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    private final HelpActivity activity;

    @Override
    public final void onClick(View view) {
        // Follows the same path as the feedback row; only the subject resource differs.
        String string = activity.getString(R.string.about_support_report_bug);
        HelpActivity.launchFeedbackEmail(activity, string);
    }
}
