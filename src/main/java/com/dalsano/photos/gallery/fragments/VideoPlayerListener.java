package com.dalsano.photos.gallery.fragments;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Keeps the video fragment's playing flag in step with player events.
 */
public final class VideoPlayerListener implements com.google.android.exoplayer2.Player.EventListener {
    final VideoFragment video;

    VideoPlayerListener(VideoFragment video) {
        this.video = video;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Any playback error marks the video as not playing.
        VideoFragment.setPlaying(video, false);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffle) {
    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playback state 3 is ready, 4 is ended
        VideoFragment.setPlaying(video, playWhenReady && playbackState == 3);
        // Only ready with play-when-ready counts as playing in the line above. Only here do ended and ready get their
        // own handlers.
        switch (playbackState) {
            case 4:
                VideoFragment.onPlaybackEnded(video);
                break;
            case 3:
                VideoFragment.onPlaybackReady(video);
                break;
        }
    }

    /**
     * Left empty, so this event has no effect on the fragment.
     */
    @Override
    public void onSeekProcessed() {
    }
}
