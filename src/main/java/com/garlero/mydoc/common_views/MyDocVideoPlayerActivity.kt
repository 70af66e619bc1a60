/*
 * Activity that plays one video named by the intent's "url" extra, with the toolbar title taken
 * from the "title" extra. ExoPlayer fetches the video through an HTTP data source that sends the
 * session's bearer token and a no-cache header. onStop pauses playback and remembers whether it
 * was playing, onStart resumes it, and onDestroy releases the player. Buffering shows the loader
 * and any other state hides it. A playback error releases the loader, shows a toast and closes the
 * screen.
 */
package com.garlero.mydoc.common_views

import android.os.Bundle
import android.view.View
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.logging.Logger
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util

class MyDocVideoPlayerActivity : BaseActivity(), Player.EventListener  {

    private val tag = "MyDocVideoPlayerActivity"
    private var player: SimpleExoPlayer? = null
    private var videoUrl: String? = null
    /**
     * This is true only between an onStop that found the player set to play and the next onStart.
     */
    private var resumePlayback = false

    private var viewCache: HashMap<Int, View>? = null

    override fun getLayoutId() = R.layout.activity_video_player

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getCachedView(R.id.toolbar)
            .let {
                (it as MyDocToolbar).setNavigationClickListener(View.OnClickListener {
                    finish()
                })
                it.setTitle(intent.getStringExtra("title"))
            }

        videoUrl = intent.getStringExtra("url")
        initPlayer()
    }

    override fun onStart() {
        super.onStart()
        // On the first onStart after onCreate this is false, and initPlayer has already requested
        // playback.
        if (resumePlayback) {
            player?.playWhenReady = true
            resumePlayback = false
        }
    }

    override fun onStop() {
        super.onStop()
        player?.run {
            // The flag is saved before playWhenReady is cleared, so a paused video stays paused
            // after returning.
            resumePlayback = playWhenReady
            playWhenReady = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.run {
            release()
            // Clearing the field makes the later null-safe player calls do nothing.
            player = null
        }
    }

    private fun initPlayer() {
        val header = HashMap<String, String>()
        // The token is read once, when the player is built, and sent with every request from this
        // factory.
        header["Authorization"] = "Bearer " + MyDocApplication.instance.getSessionManager().getAccessToken()
        header["Cache-control"] = "no-cache"

        val dataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSourceFactory(
            Util.getUserAgent(
                this,
                "MyDocMediaPlayer"
            )
        )

        // clearAndSet replaces all default request properties with these two headers.
        dataSourceFactory.defaultRequestProperties.clearAndSet(header)
        // Create a player instance.
        player = SimpleExoPlayer.Builder(this).setMediaSourceFactory(ProgressiveMediaSource.Factory(dataSourceFactory)).build()

        // Prepare the player with the source.

        player?.setMediaItem(MediaItem.fromUri(videoUrl!!))

        // The listener is added before prepare() so the buffering and error callbacks from
        // preparation are received.
        player?.addListener(this)

        player?.prepare()
        getCachedView(R.id.videoView).run {
            (this as StyledPlayerView).setShutterBackgroundColor(android.graphics.Color.TRANSPARENT)
            setPlayer(this@MyDocVideoPlayerActivity.player)
            requestFocus()
        }
        // Playback begins on its own once the player reaches the ready state.
        player?.playWhenReady = true
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        Logger.logDebug(tag, "onPlayerError::$error")
        val loader = getCachedView(R.id.loader) as MyDocsLoadingSpin
        // release() lowers the loader's count and hides it when the count reaches zero.
        loader.release()
        AlertDialogs.instance.showShortToast(this, MyDocApplication.instance.getSettings().getLocalizedString(R.string.audio_video_play_error))

        finish()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Every state other than buffering hides the loader, which also resets its count to zero.
        if (playbackState == Player.STATE_BUFFERING) {
            val loader = getCachedView(R.id.loader) as MyDocsLoadingSpin;
            loader.show()
        }
        else {
            val loader = getCachedView(R.id.loader) as MyDocsLoadingSpin;
            loader.hide()
        }
    }

    fun getCachedView(viewId:Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(viewId) { findViewById(viewId) }
    }
}
