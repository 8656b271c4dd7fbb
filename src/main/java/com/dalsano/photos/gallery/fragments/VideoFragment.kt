/*
 * Shows one video file as a pager page: onCreateView inflates the layout, reads the Medium from
 * the "medium" argument, wires the touch, click and seek-bar listeners, loads a Glide preview of
 * the file and posts the first progress tick. The player is built lazily by setPlayerVisible(true)
 * and released by setPlayerVisible(false) or onDestroy, while onPause only pauses it. The listener
 * and runnable classes created here reach its private state (player, isPlaying, currentTime,
 * videoSize and the views) through the @JvmStatic accessors in the companion object.
 * pausePlayback, seekBy and the layout code use views set in onCreateView, so they may run only
 * after it.
 */
package com.dalsano.photos.gallery.fragments

import android.graphics.Point
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.ColorUtils
import com.dalsano.photos.gallery.extensions.beGone
import com.dalsano.photos.gallery.extensions.beVisible
import com.dalsano.photos.gallery.extensions.beVisibleIf
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.onGlobalLayout
import com.dalsano.photos.gallery.models.Medium
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.FileDataSource
import kotlinx.android.synthetic.main.pager_video_item.view.*
import java.io.File

/**
 * Video page of the viewer: an ExoPlayer drawing into a TextureView sized by the resize mode, with
 * a preview frame until playback starts, a seek bar ticking every second and double-tap seeking.
 */
class VideoFragment : MediumFragment(), TextureView.SurfaceTextureListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set in onCreateView from the "medium" argument; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var medium: Medium
    lateinit var contentView: View
    val controls = Controls()
    val playerHolder = PlayerHolder()
    private var player: SimpleExoPlayer? = null
    private lateinit var textureView: TextureView
    private lateinit var seekBar: SeekBar
    private lateinit var currentTimeView: TextView
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; it carries both the progress ticks and the outline-hiding delay, and onDestroy
     * clears it.
     */
    private val timerHandler = Handler()
    /**
     * Stays 0 x 0 until a size is written into this same object through getVideoSize;
     * updateVideoLayout does nothing while either side is 0, which also keeps it from dividing by
     * zero.
     */
    private val videoSize = Point()
    /**
     * Real display size, system bar areas included, read once in onCreateView and used as the box
     * the video is fitted into.
     */
    private val screenSize = Point()
    /**
     * Whole seconds, the same unit as the seek bar's progress and max, so the values are copied
     * between them directly.
     */
    private var currentTime = 0
    private var duration = 0
    private var fragmentVisible = false
    private var isFullscreen = false
    private var isDragging = false
    /**
     * Kept here rather than read from the player: set by setPlayerVisible(true), cleared by
     * pausePlayback, and also writable through setPlaying.
     */
    private var isPlaying = false
    private var isAudioOnly = false

    inner class Controls {
        /**
         * When not playing this goes through setPlayerVisible(true), which builds and prepares the
         * player on first use and rewinds it if it had ended.
         */
        fun togglePlayPause() = if (isPlaying) pausePlayback() else setPlayerVisible(true)

        fun skip() = listener.onFullscreenToggle()
    }

    /** Double-tap seeking, ten seconds a step. */
    inner class PlayerHolder {
        /**
         * seekBy clamps to the clip, so a step back from 4 s lands on 0 rather than a negative
         * position.
         */
        fun stepBack() = seekBy(-SKIP_MS)

        fun stepForward() = seekBy(SKIP_MS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = inflater.inflate(R.layout.pager_video_item, container, false)
        // requireArguments throws when no arguments were set; a missing key yields null, and the
        // cast to the non-null Medium type then throws.
        medium = requireArguments().getSerializable("medium") as Medium
        requireActivity().windowManager.defaultDisplay.getRealSize(screenSize)
        contentView.apply {
            textureView = video_surface
            seekBar = video_seekbar
            currentTimeView = video_curr_time
            textureView.surfaceTextureListener = this@VideoFragment
            seekBar.setOnSeekBarChangeListener(this@VideoFragment)
            video_holder.setOnTouchListener(MediaViewContextObserver(video_holder, context, this@VideoFragment))
            video_play_outline.setOnClickListener(VideoPlayClickListener(this@VideoFragment))
            video_preview.setOnClickListener(ToggleOnClickListener(this@VideoFragment))
            video_details.setOnClickListener(ActionClickListener(this@VideoFragment))
            // The preview stays visible until setPlayerVisible(true) hides it, and comes back when
            // setPlayerVisible(false) releases the player.
            Glide.with(this@VideoFragment).load(resolvePath(medium)).into(video_preview)
            video_details.text = getMediumDetails(medium)
            video_details.onGlobalLayout { SubsamplingInfoUpdater(video_details, this@VideoFragment).updateLabel() }
            // Deferred until the first layout pass, so the check sees measured views.
            onGlobalLayout { ConfigCheckAction(this, this@VideoFragment, container).checkConfigAndUpdate() }
        }
        // The first progress tick runs as soon as the queue reaches it, before any playback has
        // started.
        timerHandler.post(PlayerProgressUpdater(this))
        return contentView
    }

    override fun onPause() {
        super.onPause()
        // Only pauses: the player stays built, so its position is kept; release happens in
        // setPlayerVisible(false) or onDestroy.
        pausePlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler, so no progress
        // tick or outline hide runs after the player is released.
        timerHandler.removeCallbacksAndMessages(null)
        PlayerReleaseRunnable(this).run()
    }

    /**
     * Leaving the page releases the player and shows the preview again; coming back starts
     * playback only with autoplay on and only once the view exists, since setPlayerVisible needs
     * the inflated views.
     */
    override fun setFragmentVisible(visible: Boolean) {
        fragmentVisible = visible
        if (!visible && player != null) {
            setPlayerVisible(false)
        } else if (visible && view != null && requireContext().config.isAutoplayVideos()) {
            reloadVideo()
        }
    }

    /**
     * Controls count as shown whenever the page is not in the fullscreen mode that onOwnerClicked
     * toggles.
     */
    fun isControlsShown() = !isFullscreen

    fun refreshPlayer() = onOwnerClicked()

    /** A step forward carries on playing from the new position. */
    fun restartPlayer() {
        // When already playing, the seek has already moved the running player and nothing more is
        // needed.
        if (!isPlaying) {
            setPlayerVisible(true)
        }
    }

    fun reloadVideo() = setPlayerVisible(true)

    fun reloadView() = updateVideoLayout()

    fun onActionClicked() = controls.togglePlayPause()

    fun onPageOpened() {
        if (requireContext().config.isAutoplayVideos()) {
            reloadVideo()
        }
    }

    /**
     * Works before any player exists, as the ?. call skips it, but contentView must already be
     * set.
     */
    fun pausePlayback() {
        player?.playWhenReady = false
        isPlaying = false
        // Fades the play outline back in; setPlayerVisible(true) schedules hiding it again.
        contentView.video_play_outline.animate().alpha(1f).start()
    }

    fun pauseCastPage() {
        pausePlayback()
        updateVideoLayout()
    }

    fun pauseCastPlayback() = pausePlayback()

    /** Slideshow: this video plays to its end, then onPlaybackEnded hands over to the next page. */
    fun playNextSlide() = setPlayerVisible(true)

    /**
     * Each call flips fullscreen mode; the time bar is hidden in fullscreen and shown otherwise,
     * and the listener is told through onDismiss.
     */
    private fun onOwnerClicked() {
        isFullscreen = !isFullscreen
        listener.onDismiss()
        contentView.video_time_holder.beVisibleIf(!isFullscreen)
    }

    /**
     * Hiding pauses, releases the player and shows the preview; showing reuses or builds the
     * player, then starts it.
     */
    private fun setPlayerVisible(visible: Boolean) {
        if (!visible) {
            pausePlayback()
            PlayerReleaseRunnable(this).run()
            contentView.video_preview.beVisible()
            return
        }
        if (player == null) {
            // The media source reads the resolved path through a FileDataSource, so only files on
            // this device's file system can play.
            val dataSource = UpstreamFactoryProvider(FileDataSource())
            val source = ProgressiveMediaSource.Factory(dataSource).createMediaSource(MediaItem.fromUri(Uri.fromFile(File(resolvePath(medium)))))
            player = SimpleExoPlayer.Builder(requireContext()).build().apply {
                addListener(VideoPlayerListener(this@VideoFragment))
                addVideoListener(VideoSizeListener(this@VideoFragment))
                setMediaSource(source)
                prepare()
            }
            // If the texture already exists the player is attached now; otherwise
            // onSurfaceTextureAvailable attaches it when the surface appears, so either order
            // works.
            if (textureView.isAvailable) {
                VideoSurfaceRunnable(this).run()
            }
        }
        // An ended ExoPlayer does not restart when playWhenReady is set again, so a finished video
        // is rewound to 0 first.
        if (player!!.playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) {
            player!!.seekTo(0)
        }
        player!!.playWhenReady = true
        isPlaying = true
        contentView.video_preview.beGone()
        // Hides the play outline HIDE_OUTLINE_DELAY (500 ms) later; onDestroy drops the task if it
        // is still pending.
        timerHandler.postDelayed(HideVideoPlayOutlineRunnable(this), HIDE_OUTLINE_DELAY)
    }

    private fun onPlaybackReady() {
        // Milliseconds are cut down to whole seconds: 95,800 ms gives 95, which becomes the seek
        // bar's max and the duration label.
        duration = (player!!.duration / 1000).toInt()
        seekBar.max = duration
        contentView.video_duration.text = ColorUtils.formatSeconds(duration)
        // A stream with no video format counts as audio only.
        isAudioOnly = player!!.videoFormat == null
        // Returns at once if the video size is still unknown.
        updateVideoLayout()
    }

    /** In a slideshow the next page follows; otherwise the video waits at its start. */
    private fun onPlaybackEnded() {
        // When listener.isReady() is false, player position, currentTime, seek bar and time label
        // are all reset together, so the page shows the start.
        if (!listener.isReady()) {
            pausePlayback()
            player?.seekTo(0)
            currentTime = 0
            seekBar.progress = 0
            currentTimeView.text = ColorUtils.formatSeconds(0)
        }
    }

    private fun seekBy(ms: Long) {
        val p = player ?: return
        // Clamped to 0..duration: at 5,000 ms of a 60,000 ms clip a step back gives max(0, -5,000)
        // = 0, and at 55,000 ms a step forward gives min(65,000, 60,000) = 60,000.
        p.seekTo(Math.max(0, Math.min(p.currentPosition + ms, p.duration)))
        // The seek bar and label are updated here in whole seconds, since onProgressChanged only
        // reacts to user drags.
        currentTime = (p.currentPosition / 1000).toInt()
        seekBar.progress = currentTime
        currentTimeView.text = ColorUtils.formatSeconds(currentTime)
    }

    /** Resize modes: 0 fixed width, 1 fixed height, 2 zoom (crop to fill), 3 fit, 4 stretch to fill. */
    private fun updateVideoLayout() {
        // Nothing to fit until both video sides are known.
        if (videoSize.x == 0 || videoSize.y == 0) {
            return
        }
        val ratio = videoSize.x.toFloat() / videoSize.y
        val screenWidth = screenSize.x.toFloat()
        val screenHeight = screenSize.y.toFloat()
        val wider = ratio > screenWidth / screenHeight
        // Example: a 1920 x 1080 video (ratio 1.778) on a 1080 x 2340 portrait screen (0.462) is
        // wider. Mode 0 gives 1080 x 607.5, modes 1 and 2 give 4160 x 2340, mode 4 gives 1080 x
        // 2340, and any other value, 3 included, fits it at 1080 x 607.5.
        val (width, height) = when (requireContext().config.getVideoResizeMode()) {
            0 -> screenWidth to screenWidth / ratio
            1 -> screenHeight * ratio to screenHeight
            2 -> if (wider) screenHeight * ratio to screenHeight else screenWidth to screenWidth / ratio
            4 -> screenWidth to screenHeight
            else -> if (wider) screenWidth to screenWidth / ratio else screenHeight * ratio to screenHeight
        }
        // Assigning layoutParams back, rather than only changing the object, makes the view
        // request a new layout; the floats are truncated, so 607.5 becomes 607.
        textureView.layoutParams = textureView.layoutParams.apply {
            this.width = width.toInt()
            this.height = height.toInt()
        }
    }

    /** Just above the time bar. */
    private fun calculateLabelY(labelHeight: Int) = contentView.video_time_holder.y - labelHeight

    /**
     * Runs the same attach step as setPlayerVisible, for when the player was built before the
     * texture existed.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = VideoSurfaceRunnable(this).run()

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * Only user drags update currentTime and the label; the player is not moved until
     * onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            currentTime = progress
            currentTimeView.text = ColorUtils.formatSeconds(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        isDragging = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // The seek happens once, on release: progress 42 seconds becomes 42,000 ms.
        player?.seekTo(seekBar.progress * 1000L)
        isDragging = false
    }

    companion object {
        private const val SKIP_MS = 10000L
        private const val HIDE_OUTLINE_DELAY = 500L

        /**
         * Accessors for the Java listener and runnable classes; isReady returns fragmentVisible.
         */
        @JvmStatic fun calculateLabelY(f: VideoFragment, labelHeight: Int) = f.calculateLabelY(labelHeight)
        @JvmStatic fun getCurrentTime(f: VideoFragment) = f.currentTime
        @JvmStatic fun setCurrentTime(f: VideoFragment, seconds: Int) { f.currentTime = seconds }
        @JvmStatic fun getCurrentTimeView(f: VideoFragment) = f.currentTimeView
        @JvmStatic fun getPlayer(f: VideoFragment) = f.player
        @JvmStatic fun setPlayer(f: VideoFragment, player: SimpleExoPlayer?) { f.player = player }
        @JvmStatic fun getSeekBar(f: VideoFragment) = f.seekBar
        @JvmStatic fun getTextureView(f: VideoFragment) = f.textureView
        @JvmStatic fun getTimerHandler(f: VideoFragment) = f.timerHandler
        @JvmStatic fun getVideoSize(f: VideoFragment) = f.videoSize
        @JvmStatic fun isAudioOnly(f: VideoFragment) = f.isAudioOnly
        @JvmStatic fun isDragging(f: VideoFragment) = f.isDragging
        @JvmStatic fun isPlaying(f: VideoFragment) = f.isPlaying
        @JvmStatic fun setPlaying(f: VideoFragment, playing: Boolean) { f.isPlaying = playing }
        @JvmStatic fun isReady(f: VideoFragment) = f.fragmentVisible
        @JvmStatic fun onOwnerClicked(f: VideoFragment) = f.onOwnerClicked()
        @JvmStatic fun onPlaybackEnded(f: VideoFragment) = f.onPlaybackEnded()
        @JvmStatic fun onPlaybackReady(f: VideoFragment) = f.onPlaybackReady()
        @JvmStatic fun setPlayerVisible(f: VideoFragment, visible: Boolean) = f.setPlayerVisible(visible)
        @JvmStatic fun updateVideoLayout(f: VideoFragment) = f.updateVideoLayout()
    }
}
