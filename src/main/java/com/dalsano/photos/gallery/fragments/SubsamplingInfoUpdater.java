/*
 * Zero-argument callback that positions and shows a video fragment's label, but only while the
 * controls are visible.
 */
package com.dalsano.photos.gallery.fragments;

import android.content.Context;
import android.widget.TextView;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SubsamplingInfoUpdater extends Lambda<Unit> implements Function0<Unit> {

    final TextView label;
    final VideoFragment video;

    SubsamplingInfoUpdater(TextView label, VideoFragment video) {
        super(0);
        this.label = label;
        this.video = video;
    }

    @Override
    public Unit invoke() {
        updateLabel();
        return Unit.INSTANCE;
    }

    public final void updateLabel() {
        if (video.isControlsShown()) {
            float labelY = VideoFragment.calculateLabelY(video, label.getHeight());
            // A non-positive Y means there is no usable position, so the label is left as it is;
            // for example, a computed Y of 0 skips every step below.
            if (labelY > 0) {
                label.setY(labelY);
                ViewKt.beVisibleIf(label, label.getText().length() > 0);
                Context context = label.getContext();
                if (context == null) {
                    throw new NullPointerException();
                }
                // Alpha is 0 only when the theme is dark and the video is audio-only; in every
                // other case the label is fully opaque.
                label.setAlpha(AppConfig.getConfig(context).isDarkTheme() && VideoFragment.isAudioOnly(video) ? 0f : 1f);
            }
        }
    }
}
