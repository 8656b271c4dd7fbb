/*
 * One-argument callback that unboxes a Boolean result and asks the recycle bin fragment's main
 * activity to reload media only when it is true.
 */
package com.dalsano.photos.gallery.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RecycleBinToggleHandler extends Lambda implements Function1 {
    final RecycleBinFragment activity;

    RecycleBinToggleHandler(RecycleBinFragment fragment) {
        super(1);
        this.activity = fragment;
    }

    @Override
    public Object invoke(Object result) { this.onResult(((Boolean)result).booleanValue()); return Unit.INSTANCE; }

    public final void onResult(boolean isLessCam) {
        if(isLessCam) {
            RecycleBinFragment.getMainActivity(this.activity).reloadMedia();
        }

    }
}
