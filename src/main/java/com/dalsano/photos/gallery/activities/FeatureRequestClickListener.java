/*
 * Click listener on the help screen that starts a feedback email, with the feature-request string
 * as its subject.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.R;

import kotlin.jvm.internal.Intrinsics;

final class FeatureRequestClickListener implements View.OnClickListener {
    final HelpActivity activity;

    FeatureRequestClickListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public final void onClick(View view) {
        HelpActivity helpActivity = this.activity;
        String string = helpActivity.getString(R.string.about_mail_subject_feature);
        // The subject is resolved from resources on each click, and the Kotlin null check throws
        // before the email launch if getString returned null.
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.about_mail_subject_feature)");
        HelpActivity.launchFeedbackEmail(helpActivity, string);
    }
}
