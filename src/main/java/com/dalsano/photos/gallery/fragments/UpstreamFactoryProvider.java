/*
 * ExoPlayer DataSource.Factory whose createDataSource returns the FileDataSource it was built with
 * on every call, rather than a new one.
 */
package com.dalsano.photos.gallery.fragments;

final class UpstreamFactoryProvider implements com.google.android.exoplayer2.upstream.DataSource.Factory {
  final com.google.android.exoplayer2.upstream.FileDataSource factory;

  UpstreamFactoryProvider(com.google.android.exoplayer2.upstream.FileDataSource factory) {
    this.factory = factory;
  }
  @Override
  public final com.google.android.exoplayer2.upstream.FileDataSource createDataSource() {
    return factory;
  }
}
