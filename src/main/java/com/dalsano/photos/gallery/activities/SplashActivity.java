package com.dalsano.photos.gallery.activities;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.dalsano.photos.gallery.R;

import java.util.HashMap;

/**
 * The launcher. IntentPickerActivity decides what the launch is for; this class shows the splash.
 * On the first start of a new version it plays the intro: the logo is drawn while "Welcome",
 * "to" and the app name fade in one after the other; once the splash has been up for 4 s and the
 * first media index is done, the intro text and button follow, and when their animation ends (or
 * on any tap) the main screen opens.
 */
public final class SplashActivity extends IntentPickerActivity {
    private final HashMap<Integer, View> viewCache = new HashMap<>();
    private boolean splashVisible;
    private boolean waitingForFirstRun;
    private boolean introStarted;

    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void initializeSplash() {
        setContentView(R.layout.activity_splash);
        // Kept on while the intro plays; SplashLogoLoadCallback clears it before finishing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewCached(R.id.Splash_Bg).setOnClickListener(new SplashClickListener(this));
        findViewCached(R.id.intro3_button).setOnClickListener(new SplashClickListener(this));
    }

    /**
     * Called from StoragePermissionCallback's path: the first media index runs in the background
     * and the intro waits for it.
     */
    @Override
    public void startIntentHandling() {
        waitingForFirstRun = true;
        handleIntentFor(this);
    }

    @Override
    public void onFirstRunComplete() {
        waitingForFirstRun = false;
        if (splashVisible) {
            startIntroAnimation();
        }
    }

    /** The first start of this version: the logo and welcome texts. */
    @Override
    public void onStartupReady() {
        Animation welcome = fadeIn(600L);
        Animation to = fadeIn(600L);
        Animation memoria = fadeIn(800L);
        welcome.setAnimationListener(new SplashWelcomeAnimListener(this, to));
        to.setAnimationListener(new SplashToAnimListener(this, memoria));
        memoria.setAnimationListener(new SplashTextListener(this));
        AnimatedVectorDrawableCompat logo = AnimatedVectorDrawableCompat.create(this, R.drawable.avd_splash_logo);
        if (logo == null) {
            proceedToMain();
            return;
        }
        logo.registerAnimationCallback(new SplashImageCallback(this, welcome));
        logo.registerAnimationCallback(new SplashAdListener(this));
        ((ImageView) findViewCached(R.id.imgLogo)).setImageDrawable(logo);
        logo.start();
    }

    public void setSplashVisible(boolean visible) {
        splashVisible = visible;
    }

    public boolean isReady() {
        return !waitingForFirstRun;
    }

    /** The logo has been drawn; the intro goes on here only if the 4 s wait and the index are done. */
    private void handleLogoAnimation() {
        if (splashVisible && isReady()) {
            startIntroAnimation();
        }
    }

    /** Second part: the logo is drawn again while the three texts fade in anew. */
    private void startIntroAnimation() {
        if (introStarted) {
            return;
        }
        introStarted = true;
        AnimatedVectorDrawableCompat intro = AnimatedVectorDrawableCompat.create(this, R.drawable.avd_splash_logo);
        intro.registerAnimationCallback(new SplashTextAnimationCallback(this, fadeIn(600L), fadeIn(600L), fadeIn(600L)));
        ((ImageView) findViewCached(R.id.imgLogo)).setImageDrawable(intro);
        intro.start();
    }

    /** Last part: the start button, then the intro text, while the logo is drawn a third time. */
    public void continueIntro() {
        Animation button = fadeIn(500L);
        Animation text = fadeIn(500L);
        AnimatedVectorDrawableCompat outro = AnimatedVectorDrawableCompat.create(this, R.drawable.avd_splash_logo);
        button.setAnimationListener(new SplashButtonAnimationListener(this, text));
        text.setAnimationListener(new IntroAnimationListener(this, outro));
        // Registered first, so the main screen is started before SplashLogoLoadCallback finishes.
        outro.registerAnimationCallback(new SplashErrorCallback(this));
        outro.registerAnimationCallback(new SplashLogoLoadCallback(this, button));
        ((ImageView) findViewCached(R.id.imgLogo)).setImageDrawable(outro);
        findViewCached(R.id.intro3_button).startAnimation(button);
    }

    /** The intro has ended. */
    private void finishSplash() {
        proceedToMain();
    }

    private void proceedToMain() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private static Animation fadeIn(long duration) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }

    static void finishSplash(SplashActivity activity) {
        activity.finishSplash();
    }

    static void handleLogoAnimation(SplashActivity activity) {
        activity.handleLogoAnimation();
    }

    static void proceedToMain(SplashActivity activity) {
        activity.proceedToMain();
    }

    static void startIntroAnimation(SplashActivity activity) {
        activity.startIntroAnimation();
    }
}
