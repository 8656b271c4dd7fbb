/*
 * Singleton zero-argument action that does nothing and returns Unit. It is passed, for example, as
 * the action of the confirmation dialog shown after security setup.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
  public static final NoOpAction INSTANCE;

  static {
    INSTANCE = new NoOpAction();
  }

  NoOpAction() {
    super(0);
  }

  @Override
  public Object invoke() {
    doNothing();
    return Unit.INSTANCE;
  }

  public final void doNothing() {
  }
}
