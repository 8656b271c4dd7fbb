/*
 * Adapts a callback that takes a boolean so it can be called through the generic Function1
 * interface. It unboxes the argument and returns Unit.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BooleanCallbackAdapter2 extends Lambda implements Function1 {
  final Function1 callback;

  BooleanCallbackAdapter2(final Function1 callback) {
    super(1);
    this.callback = callback;
  }

  @Override
  public Object invoke(final Object result) {
    // A non-Boolean argument throws ClassCastException, and a null argument throws
    // NullPointerException.
    invoke(((Boolean) result).booleanValue());
    return Unit.INSTANCE;
  }

  public final void invoke(final boolean b) {
    this.callback.invoke(b);
  }
}
