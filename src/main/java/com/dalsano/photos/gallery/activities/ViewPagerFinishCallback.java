/*
 * Zero-argument callback that invokes the callback stored on the owner of the RotateImageRunnable
 * it holds; it does not call finish itself.
 */
package com.dalsano.photos.gallery.activities;

final class ViewPagerFinishCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final RotateImageRunnable holder;

    ViewPagerFinishCallback(RotateImageRunnable holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        finishActivity();
        return kotlin.Unit.INSTANCE;
    }

    public final void finishActivity() {
        this.holder.owner.callback.invoke();
    }
}
