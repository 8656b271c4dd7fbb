package com.dalsano.photos.gallery.fragments;

/**
 * Hands back the factory it was built with.
 */
final class UpstreamFactoryProvider implements com.google.android.exoplayer2.upstream.i_2.a_2 {
  final com.google.android.exoplayer2.upstream.f_2 factory;

  UpstreamFactoryProvider(com.google.android.exoplayer2.upstream.f_2 factory) {
    this.factory = factory;
  }
  @Override
  public final com.google.android.exoplayer2.upstream.f_2 a() {
    // Returns the same instance on every call and never creates a new one.
    return factory;
  }
}
