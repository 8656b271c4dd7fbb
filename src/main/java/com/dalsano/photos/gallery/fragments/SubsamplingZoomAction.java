/*
 * Two-argument callback that turns coordinates into a synthetic click on whichever image view is
 * showing: the subsampling view when it is visible, otherwise the photo view.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SubsamplingZoomAction extends Lambda<Unit> implements Function2<Number, Number, Unit> {
    final PhotoFragment fragment;
    final ViewGroup container;

    SubsamplingZoomAction(PhotoFragment fragment, ViewGroup container) {
        super(2);
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public Unit invoke(Number x, Number y) {
        // Coordinates may arrive as any Number subtype, so they are converted to float before
        // dispatch.
        dispatchClick(x.floatValue(), y.floatValue());
        return Unit.INSTANCE;
    }

    public final void dispatchClick(float x, float y) {
        View view = fragment.getRootView();
        SubsamplingScaleImageView subsamplingView = view.findViewById(ViewIds.subsampling_view);
        // The subsampling view takes precedence; the photo view gets the click only when the
        // subsampling view is not visible, so each call reaches exactly one of them.
        if (ViewKt.isVisible(subsamplingView)) {
            SubsamplingScaleImageView clickTarget = view.findViewById(ViewIds.subsampling_view);
            ViewKt.sendFakeClick(clickTarget, x, y);
        } else {
            PhotoView clickTarget = view.findViewById(ViewIds.photo_view);
            ViewKt.sendFakeClick(clickTarget, x, y);
        }
    }
}
