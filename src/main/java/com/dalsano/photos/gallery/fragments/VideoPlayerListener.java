/*
 * ExoPlayer event listener that keeps the video fragment's playing flag in step with the player
 * and forwards the ended and ready states to the fragment. A player error marks playback as
 * stopped, and the other callbacks, such as track, timeline and seek events, have no effect.
 */
package com.dalsano.photos.gallery.fragments;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;

public final class VideoPlayerListener implements com.google.android.exoplayer2.Player.EventListener {
    final VideoFragment video;

    VideoPlayerListener(VideoFragment video) {
        this.video = video;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // After an error the flag is cleared, without calling the ended handler.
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
        // Only ready with play-when-ready counts as playing. Ended and ready also get their own
        // handlers.
        VideoFragment.setPlaying(video, playWhenReady && playbackState == Player.STATE_READY);
        // Example: playWhenReady false with STATE_READY sets playing to false yet still calls
        // onPlaybackReady, while STATE_BUFFERING only updates the flag.
        switch (playbackState) {
            case Player.STATE_ENDED:
                VideoFragment.onPlaybackEnded(video);
                break;
            case Player.STATE_READY:
                VideoFragment.onPlaybackReady(video);
                break;
        }
    }

    @Override
    public void onSeekProcessed() {
    }
}
