/*
 * Handles the vault password result. On success it selects drawer item 103, marks the vault
 * unlocked, closes the drawer and posts VaultFragmentRunnable after 500 ms. On failure it shows a
 * wrong-password snackbar on the screen's root content view.
 */
package com.dalsano.photos.gallery.activities;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MainVaultUnlockCallback extends Lambda implements Function1 {
  final MainVaultLockAction owner;

  MainVaultUnlockCallback(final MainVaultLockAction owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Object invoke(final Object result) {
    onResult(((Boolean) result).booleanValue());
    return Unit.INSTANCE;
  }

  public final void onResult(final boolean b) {
    if (b) {
      MainActivity.setSelectedDrawerItem(this.owner.activity, 103);
      MainActivity.getDrawer(this.owner.activity).setSelection(MainActivity.getSelectedItemId(this.owner.activity));
      MainActivity.setVaultLocked(this.owner.activity, false);
      MainActivity.closeDrawer(this.owner.activity);
      // The Handler binds to the calling thread's looper, so the runnable runs there 500 ms later,
      // after the drawer close has been requested.
      new Handler().postDelayed(new VaultFragmentRunnable(this), 500L);
    } else {
      final AppCompatActivity activity = this.owner.activity;
      final SnackbarNoOpCallback instance = SnackbarNoOpCallback.INSTANCE;
      final View viewById = activity.findViewById(android.R.id.content);
      // The snackbar anchors to the first child of android.R.id.content. If that view is not a
      // ViewGroup or has no child, the code below raises a NullPointerException.
      final ViewGroup group = (viewById instanceof ViewGroup) ? (ViewGroup) viewById : null;
      final View childAt = (group != null) ? group.getChildAt(0) : null;
      if (childAt == null) {
        Intrinsics.throwNpe();
      }
      ViewKt.showSnackbarRes(childAt, R.string.wrong_password, 0, instance);
    }
  }
}
