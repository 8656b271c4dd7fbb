/*
 * Self-rescheduling runnable that keeps a video fragment's seek bar and current-time label in step
 * with playback. Each run, if a player exists, the user is not dragging and playback is on, it
 * reads the position in whole seconds, stores it in the fragment and shows it on both views. It
 * then posts itself to the fragment's timer handler, so once started it repeats until removed from
 * that handler.
 */
package com.dalsano.photos.gallery.fragments;

import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.dalsano.photos.gallery.extensions.ColorUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerProgressUpdater implements Runnable {
    final VideoFragment owner;

    PlayerProgressUpdater(VideoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        int seconds;
        if(VideoFragment.getPlayer(this.owner) != null && !VideoFragment.isDragging(this.owner) && VideoFragment.isPlaying(this.owner)) {
            VideoFragment fragment = this.owner;
            SimpleExoPlayer player = VideoFragment.getPlayer(fragment);
            if(player == null) {
                Intrinsics.throwNpe();
                throw ((RuntimeException)null);
            } else {
                // Integer division truncates: a position of 4999 ms gives 4 seconds.
                seconds = (int)(player.getCurrentPosition() / 1000L);
                VideoFragment.setCurrentTime(fragment, seconds);
                SeekBar seekBar = VideoFragment.getSeekBar(this.owner);
                // The seek bar and time view must exist whenever the player does; a null one
                // throws a NullPointerException.
                if(seekBar == null) {
                    Intrinsics.throwNpe();
                    throw ((RuntimeException)null);
                } else {
                    seekBar.setProgress(VideoFragment.getCurrentTime(this.owner));
                    TextView timeView = VideoFragment.getCurrentTimeView(this.owner);
                    if(timeView == null) {
                        Intrinsics.throwNpe();
                        throw ((RuntimeException)null);
                    } else {
                        timeView.setText(ColorUtils.formatSeconds(VideoFragment.getCurrentTime(this.owner)));
                    }
                }
            }
        }

        // Update again in one second.
        Handler handler = VideoFragment.getTimerHandler(this.owner);
        // Reposting happens even when the update was skipped, so pausing or dragging does not stop
        // the loop.
        handler.postDelayed((Runnable)this, 1000L);
    }
}
