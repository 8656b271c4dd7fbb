/*
 * Video size listener that writes each new width and height into the fragment's stored size and
 * then recalculates the video layout.
 */
package com.dalsano.photos.gallery.fragments;

public final class VideoSizeListener implements com.google.android.exoplayer2.video.VideoListener {
    final VideoFragment video;

    VideoSizeListener(VideoFragment video) {
        this.video = video;
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        VideoFragment.getVideoSize(video).x = width;
        VideoFragment.getVideoSize(video).y = height;
        // Both coordinates are stored first, so the layout update sees the new size as a whole.
        VideoFragment.updateVideoLayout(video);
    }

    @Override
    public void onRenderedFirstFrame() {
    }
}
