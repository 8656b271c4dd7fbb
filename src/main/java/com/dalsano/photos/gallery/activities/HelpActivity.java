/*
 * Help screen that wires its support rows to email actions and applies theme colors. onCreate
 * inflates the layout and installs the toolbar. onResume reattaches the click listeners and
 * restyles the bars, toolbar and text on every resume. The feedback, bug-report and translation
 * listeners all go through launchFeedbackEmail into sendEmail, which opens a chooser for an email
 * intent and shows a snackbar if starting it fails. View lookups go through findViewCached, which
 * remembers findViewById results by id.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.crashlytics.android.Crashlytics;
import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.helpers.AppPreferences;
import com.dalsano.photos.gallery.views.MyCardView;
import com.dalsano.photos.gallery.views.MySettingNoIcon;
import com.dalsano.photos.gallery.views.MyToolbar;

import java.util.HashMap;

public final class HelpActivity extends BaseActivity {

    @Override
    public View findViewCached(int i) {
        // The cache map is created on the first lookup.
        if (viewCache4 == null) {
            viewCache4 = new HashMap();
        }
        View view = (View) viewCache4.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but a null entry looks like a miss, so that id
        // is searched again on the next call.
        if (view == null) {
            view = findViewById(i);
            viewCache4.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Installed once here; setupToolbar restyles this same cached view on each resume.
        setSupportActionBar((MyToolbar) findViewCached(ViewIds.toolbar));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setOnClickListener replaces any earlier listener, so reattaching on every resume does
        // not stack handlers.
        setupFeedback();
        setupReportBug();
        setupTranslate();
        setupAboutFeature();
        ((MyCardView) findViewCached(ViewIds.help_center_card)).setOnClickListener(new HelpClickListener(this));
        setupToolbar();
    }

    private final void setupAboutFeature() {
        ((MySettingNoIcon) findViewCached(ViewIds.ll_about_feature)).setOnClickListener(new FeatureRequestClickListener(this));
    }

    /**
     * Builds an ACTION_SEND intent typed message/rfc822 so the chooser offers email apps,
     * addressed to R.string.email, with str plus a fixed version suffix as the subject.
     */
    private final void sendEmail(String str) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{getResources().getString(R.string.email)});
        intent.putExtra("android.intent.extra.SUBJECT", str + " - v1.0.2.5");
        try {
            // createChooser makes the user pick an app each time; any exception from starting it,
            // such as no matching activity, goes to the catch.
            startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
        } catch (Exception e) {
            // The failure is logged to Crashlytics and the user sees send_mail_error instead of a
            // crash.
            Crashlytics.logException(e);
            BaseActivity baseActivity = this;
            int i = R.string.send_mail_error;
            BaseActivity baseActivity2 = baseActivity;
            SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
            View view = baseActivity2.findViewById(android.R.id.content);
            View view2 = null;
            if (!(view instanceof ViewGroup)) {
                view = null;
            }
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup != null) {
                view2 = viewGroup.getChildAt(0);
            }
            if (view2 != null) {
                ViewKt.showSnackbarRes(view2, i, 0, snackbarNoOpCallback);
            } else {
                // If the content view has no first child, the error path itself throws.
                throw new NullPointerException();
            }
        }
    }

    private final void setupFeedback() {
        ((MySettingNoIcon) findViewCached(ViewIds.ll_about_feedback)).setOnClickListener(new FeedbackClickListener(this));
    }

    private final void setupReportBug() {
        ((MySettingNoIcon) findViewCached(ViewIds.ll_about_report_bug)).setOnClickListener(new ReportBugClickListener(this));
    }

    private final void setupTranslate() {
        ((MySettingNoIcon) findViewCached(ViewIds.ll_about_support_translate)).setOnClickListener(new TranslateClickListener(this));
    }

    /**
     * Resets the bars and background to their defaults, tints the back arrow, colors the toolbar
     * with the cached primary color, updates text colors under about_holder and sets the title.
     */
    private final void setupToolbar() {
        // A mask of 1 makes each call use its default color
        BaseActivity.updateStatusBarColor((BaseActivity) this, 0, 1, (Object) null);
        BaseActivity.updateStatusBarIcons((BaseActivity) this, false, 1, (Object) null);
        BaseActivity.updateNavigationBarColor(this, 0, 1, (Object) null);
        BaseActivity.updateBackgroundColor(this, 0, 1, (Object) null);
        Toolbar toolbar = (MyToolbar) findViewCached(ViewIds.toolbar);
        toolbar.setNavigationIcon(AppPreferences.getTintedDrawable(AppConfig.getConfig(this), R.drawable.ic_arrow_back, false, 2, (Object) null));
        ((MyToolbar) findViewCached(ViewIds.toolbar)).setBackgroundColor(AppConfig.getConfig(this).getCachedPrimaryColor());
        LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.about_holder);
        AppConfig.updateTextColors(this, linearLayout, true);
        // Asks the framework to rebuild the options menu after the colors change.
        invalidateOptionsMenu();
        Toolbar toolbar3 = (MyToolbar) findViewCached(ViewIds.toolbar);
        toolbar3.setTitle(getString(R.string.drawer_support));
    }

    /**
     * Both BaseActivity hooks are left empty because this screen loads and refreshes no content.
     */
    @Override
    public void initContentLayout() {
    }

    @Override
    public void refreshContent() {
    }

    /**
     * Static bridge that lets the click listener classes in this package reach the private
     * sendEmail.
     */
    public static final void launchFeedbackEmail(HelpActivity helpActivity, String str) {
        helpActivity.sendEmail(str);
    }

    /**
     * Lazily created id-to-View cache, used only by findViewCached.
     */
    private HashMap viewCache4;
}
