/*
 * Media browser service that plays an album's tracks with a single MediaPlayer and publishes its
 * state through a MediaSession. onLoadChildren fetches an album through apiService, caches its
 * tracks in albums and returns them as playable items, while the root lists nothing.
 * SessionCallback turns transport commands into calls on play, startPlayer and updateState.
 * onPlayFromMediaId finds the cached album holding the id, makes it the playlist and prepares that
 * track asynchronously; the prepared listener then starts it or leaves it paused. state is
 * assigned only in updateState, which also recomputes actions and position from playlist,
 * currentIndex and prepared.
 */
package com.lorratec.study.audioplayer

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import com.lorratec.study.api.ApiService
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 电台音频播放服务：子节点 parentId 为专辑id，列出专辑内的录音；用 MediaPlayer 播放
 * 自定义命令: 命令名为播放倍速（如 "1.5"）
 */
@AndroidEntryPoint
class MusicService : MediaBrowserServiceCompat() {

    /**
     * Hilt fills this during super.onCreate(), so it is usable only after that call.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     * The Main dispatcher keeps player and session calls on the main thread; SupervisorJob keeps
     * one failing child from cancelling the others, and onDestroy cancels the whole scope.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaPlayer: MediaPlayer

    // 已加载的专辑: 专辑id -> 录音
    private val albums = HashMap<String, List<MediaMetadataCompat>>()
    /**
     * The album chosen in onPlayFromMediaId; currentIndex is the position in it, -1 until a track
     * is picked.
     */
    private var playlist: List<MediaMetadataCompat> = emptyList()
    private var currentIndex = -1
    /**
     * True from the prepared callback until the next play, stop or error; currentPosition, seekTo
     * and start are used only while it is true.
     */
    private var prepared = false
    /**
     * Rate last set by onCommand, applied on each startPlayer.
     */
    private var speed = 1f
    private var state = PlaybackStateCompat.STATE_NONE

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(this, TAG).apply {
            setCallback(SessionCallback())
            isActive = true
        }
        // Publishing the token lets connected browsers build a MediaController for this session.
        sessionToken = mediaSession.sessionToken
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener { player ->
                prepared = true
                // play set currentIndex before prepareAsync, so it indexes the track that just
                // finished preparing.
                val track = playlist[currentIndex]
                mediaSession.setMetadata(
                    MediaMetadataCompat.Builder(track)
                        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.duration.toLong())
                        .build()
                )
                // 缓冲期间已暂停则不自动开始
                if (state == PlaybackStateCompat.STATE_BUFFERING) startPlayer()
                else updateState(PlaybackStateCompat.STATE_PAUSED)
            }
            // 跳转完成后再报一次进度
            setOnSeekCompleteListener { updateState(state) }
            // After the last track, state becomes STOPPED while prepared stays true, so a later
            // onPlay goes straight to startPlayer.
            setOnCompletionListener {
                if (currentIndex < playlist.size - 1) play(currentIndex + 1)
                else updateState(PlaybackStateCompat.STATE_STOPPED)
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            setOnErrorListener { _, _, _ ->
                prepared = false
                updateState(PlaybackStateCompat.STATE_ERROR)
                true
            }
        }
        // Initial state, so early controllers see STATE_NONE; with an empty playlist and index -1
        // neither skip action is offered.
        updateState(PlaybackStateCompat.STATE_NONE)
    }

    override fun onDestroy() {
        // The scope is cancelled first, so pending loads stop before the session and player are
        // released.
        serviceScope.cancel()
        mediaSession.run {
            isActive = false
            release()
        }
        mediaPlayer.release()
        super.onDestroy()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        return BrowserRoot(ROOT_ID, null)
    }

    override fun onLoadChildren(parentId: String, result: Result<List<MediaBrowserCompat.MediaItem>>) {
        // The root has no children; any other parentId is taken as an album id.
        if (parentId == ROOT_ID) {
            result.sendResult(emptyList())
            return
        }
        // detach allows the result to be sent later from the coroutine, and sendResult must then
        // still be called once.
        result.detach()
        serviceScope.launch {
            val items = try {
                val detail = apiService.getAlbumClassDetail(parentId)
                val tracks = detail.list.map {
                    // A track with an empty thumb uses the album's thumb, for both the art and the
                    // icon URI.
                    val art = it.thumb.ifEmpty { detail.data.thumb }
                    MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, it.id)
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, it.name)
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, it.name)
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, it.title)
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, it.username)
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, art)
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, art)
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, it.url)
                        .build()
                }
                // Cached by album id, replacing an earlier load of the same album, so
                // onPlayFromMediaId can find the tracks.
                albums[parentId] = tracks
                tracks.map { MediaBrowserCompat.MediaItem(it.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE) }
            } catch (e: Exception) {
                // Any exception from the request or the mapping sends null in place of a list.
                null
            }
            result.sendResult(items)
        }
    }

    /**
     * prepared is cleared before updateState so the reported position is 0, and BUFFERING is
     * published before prepareAsync so the prepared listener starts playback. A failing reset,
     * setDataSource or prepareAsync moves straight to ERROR.
     */
    private fun play(index: Int) {
        currentIndex = index
        val track = playlist[index]
        prepared = false
        mediaSession.setMetadata(track)
        updateState(PlaybackStateCompat.STATE_BUFFERING)
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(track.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            updateState(PlaybackStateCompat.STATE_ERROR)
        }
    }

    private fun startPlayer() {
        mediaPlayer.start()
        // PlaybackParams exists from API 23; on older devices speed is kept but not applied.
        // Setting it after start also changes a running player, which onCommand relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.playbackParams = PlaybackParams().setSpeed(speed)
        }
        updateState(PlaybackStateCompat.STATE_PLAYING)
    }

    private fun updateState(newState: Int) {
        state = newState
        // The six base actions are always offered, and the skip actions depend on position: in a
        // three-track playlist, index 0 adds only SKIP_TO_NEXT and index 2 adds only
        // SKIP_TO_PREVIOUS.
        var actions = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
        if (currentIndex < playlist.size - 1) actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        if (currentIndex > 0) actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        // Position is read only while prepared, and the reported speed is 0 unless playing, so
        // controllers do not advance progress while paused or buffering.
        val position = if (prepared) mediaPlayer.currentPosition.toLong() else 0L
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(actions)
                .setState(newState, position, if (newState == PlaybackStateCompat.STATE_PLAYING) speed else 0f)
                .build()
        )
    }

    private inner class SessionCallback : MediaSessionCompat.Callback() {

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            // Searches every cached album; an id found in no loaded album is ignored. If several
            // albums hold the id, the first one in HashMap iteration order wins.
            val album = albums.values.firstOrNull { list ->
                list.any { it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId }
            } ?: return
            playlist = album
            // Never -1, since the album was chosen because it contains the id.
            play(album.indexOfFirst { it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId })
        }

        override fun onPlay() {
            // When prepared, this resumes. Otherwise only a STOPPED or ERROR state with a valid
            // index prepares the current track again; in NONE, BUFFERING or PAUSED it does
            // nothing.
            if (prepared) startPlayer()
            else if ((state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_ERROR) &&
                currentIndex in playlist.indices) play(currentIndex)
        }

        override fun onPause() {
            // PAUSED is published even while buffering; the prepared listener reads it and stays
            // paused.
            if (prepared && mediaPlayer.isPlaying) mediaPlayer.pause()
            updateState(PlaybackStateCompat.STATE_PAUSED)
        }

        override fun onStop() {
            // A stopped MediaPlayer must be prepared again, so prepared is cleared and onPlay goes
            // through play.
            if (prepared) mediaPlayer.stop()
            prepared = false
            updateState(PlaybackStateCompat.STATE_STOPPED)
        }

        override fun onSeekTo(pos: Long) {
            if (!prepared) return
            // The target is clamped to [0, duration]: seeking to 500000 in a 300000 ms track lands
            // at 300000. State is reported now and again from the seek-complete listener.
            mediaPlayer.seekTo(pos.coerceIn(0, mediaPlayer.duration.toLong()).toInt())
            updateState(state)
        }

        override fun onSkipToNext() {
            if (currentIndex < playlist.size - 1) play(currentIndex + 1)
        }

        override fun onSkipToPrevious() {
            if (currentIndex > 0) play(currentIndex - 1)
        }

        override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
            // 倍速
            speed = command.toFloatOrNull() ?: return
            if (prepared && mediaPlayer.isPlaying) startPlayer()
            cb?.send(0, null)
        }
    }

    companion object {
        private const val TAG = "MusicService"
        private const val ROOT_ID = "/"
    }
}
