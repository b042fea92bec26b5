/*
 * Exposes a media session's playback to a screen as LiveData and sends the user's actions back to
 * it. Two forever-observers on the connection's playback state and now-playing metadata feed
 * updateState, which republishes the button icon, duration and metadata. A main-thread handler
 * loop works out the current position every 100 ms from the last cached state. setConnection
 * subscribes to the browse children of mediaId, which fill mediaItems with per-row play or pause
 * icons, and onCleared removes the observers and the subscription and stops the polling. Album
 * detail and recording-count requests are collected in viewModelScope into their own LiveData.
 */
package com.lorratec.study.vm

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.R
import com.lorratec.study.adapter.MediaItemData
import com.lorratec.study.api.Body
import com.lorratec.study.audioplayer.EMPTY_PLAYBACK_STATE
import com.lorratec.study.audioplayer.MusicServiceConnection
import com.lorratec.study.audioplayer.NOTHING_PLAYING
import com.lorratec.study.audioplayer.media.extensions.toUri
import com.lorratec.study.repository.StationRepository
import com.lorratec.study.vo.AlbumClassDetail
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class StationDetailViewModel @Inject constructor(
    private val stationRepository: StationRepository,
    private val musicServiceConnection: MusicServiceConnection
) : ViewModel() {

    /**
     * Snapshot of the current item, built by updateState only when the metadata carries a non-zero
     * duration and a media id.
     */
    data class NowPlayingMetadata(
        val id: String,
        val albumArtUri: Uri,
        val title: String?,
        val subtitle: String?,
        val duration: Long
    )


    /**
     * Changed only in playMediaId, from the ACTION_SKIP_TO_NEXT bit, and only when the tapped id
     * is already the prepared item.
     */
    private val _skipNextEnabled = MutableLiveData<Boolean>(false)
    val skipNextEnabled: LiveData<Boolean> = _skipNextEnabled

    private val _mediaItems = MutableLiveData<List<MediaItemData>>()
    val mediaItems: LiveData<List<MediaItemData>> = _mediaItems

    /**
     * Must be assigned before setConnection; onCleared unsubscribes with whatever value it holds
     * at that time.
     */
    var mediaId: String = "/"

    val mediaMetadata = MutableLiveData<NowPlayingMetadata>()
    /**
     * Starts at 0 and is then refreshed by the polling loop in checkPlaybackPosition.
     */
    val mediaPosition = MutableLiveData<Long>().apply {
        postValue(0L)
    }
    val mediaDuration = MutableLiveData<Long>().apply {
        postValue(0L)
    }

    val moveSeekBar = MutableLiveData(false)

    val mediaButtonRes = MutableLiveData<Int>().apply {
        postValue(
            R.drawable.ic_album_black_36dp
        )
    }

    /**
     * Loop flag: once onCleared sets it false, the next tick stops rescheduling itself.
     */
    private var updatePosition = true
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Cached copy of the state for the polling loop, which runs from the handler rather than from
     * LiveData.
     */
    private var playbackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE

    /**
     * A null state falls back to EMPTY_PLAYBACK_STATE and is paired with the latest metadata; the
     * list returned by updateState is not used here.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        playbackState = it ?: EMPTY_PLAYBACK_STATE
        val metadata = musicServiceConnection.nowPlaying.value ?: NOTHING_PLAYING
        updateState(playbackState, metadata)
    }

    /**
     * Reads the state straight from the connection and leaves the cached playbackState field
     * unchanged.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat> {
        val state = musicServiceConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
        updateState(state, it ?: NOTHING_PLAYING)
    }

    /**
     * observeForever has no lifecycle owner, so these observers stay registered until onCleared
     * removes them.
     */
    init {
        musicServiceConnection.playbackState.observeForever(playbackStateObserver)
        musicServiceConnection.nowPlaying.observeForever(mediaMetadataObserver)
        checkPlaybackPosition()
    }

    // Polls the playback position while the view model is alive.
    private fun checkPlaybackPosition(): Boolean = handler.postDelayed({
        // Extrapolates from the last report while playing, e.g. position 10000, last update 1000
        // ms ago, speed 1.5 gives 10000 + 1500 = 11500.
        val currPosition = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            val timeDelta = SystemClock.elapsedRealtime() -
                    playbackState.lastPositionUpdateTime
            (playbackState.position + timeDelta * playbackState.playbackSpeed).toLong()
        } else {
            playbackState.position
        }

        // Avoids posting the same value again, which happens on every tick while paused because
        // the position does not move.
        if (mediaPosition.value != currPosition) {
            mediaPosition.postValue(currPosition)
        }

        // Each tick schedules the next one; a tick already pending when onCleared runs still fires
        // once, then stops.
        if (updatePosition) {
            checkPlaybackPosition()
        }
    }, POSITION_UPDATE_INTERVAL_MILLIS)


    /**
     * The position is passed unchanged to the session's transport controls, in the same units that
     * mediaPosition uses.
     */
    fun seekTo(position: Long) {
        Log.d(TAG, "seekTo: $position")
        musicServiceConnection.transportControls.seekTo(position)
    }


    /**
     * Turns browse children into rows; the !! on mediaId and iconUri make a child missing either
     * of them throw.
     */
    private val subscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(
            parentId: String,
            children: MutableList<MediaBrowserCompat.MediaItem>
        ) {
            val itemsList = children.map { child ->
                val subtitle = child.description.subtitle ?: ""
                MediaItemData(
                    child.mediaId!!,
                    child.description.title.toString(),
                    subtitle.toString(),
                    child.description.iconUri!!,
                    child.isBrowsable,
                    getResourceForMediaId(child.mediaId!!)
                )
            }
            _mediaItems.postValue(itemsList)
        }
    }

    /**
     * Row icon: NO_RES for any id other than the now-playing one; for that id, pause while
     * buffering or playing and play otherwise. With no playback state it counts as not playing.
     */
    private fun getResourceForMediaId(mediaId: String): Int {
        val isActive = mediaId == musicServiceConnection.nowPlaying.value?.getString(
            MediaMetadataCompat.METADATA_KEY_MEDIA_ID
        )
        val isPlaying = musicServiceConnection.playbackState.value?.let { playbackState ->
            playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                    playbackState.state == PlaybackStateCompat.STATE_PLAYING
        } ?: false
        return when {
            !isActive -> NO_RES
            isPlaying -> R.drawable.ic_pause_black_24dp
            else -> R.drawable.ic_play_arrow_black_24dp
        }
    }

    /**
     * The speed goes out as the command name, e.g. 1.5f becomes "1.5", with no extras, and the
     * result callback ignores the reply.
     */
    fun setSpeed(speed: Float) {
        musicServiceConnection.sendCommand(speed.toString(), null) { _, _ ->
        }
    }

    /**
     * Children of mediaId are delivered to subscriptionCallback, which posts them to mediaItems.
     */
    fun setConnection() {
        musicServiceConnection.subscribe(
            mediaId,
            subscriptionCallback
        )
    }


    /**
     * Undoes what init and setConnection registered, and clears the flag so the polling loop ends.
     */
    override fun onCleared() {
        super.onCleared()
        musicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        musicServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)
        musicServiceConnection.unsubscribe(
            mediaId,
            subscriptionCallback
        )
        updatePosition = false
    }

    private fun updateState(
        playbackState: PlaybackStateCompat,
        mediaMetadata: MediaMetadataCompat
    ): List<MediaItemData> {
        // Buffering counts as playing, so the button already shows pause while audio is still
        // loading.
        val isPlaying = playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                playbackState.state == PlaybackStateCompat.STATE_BUFFERING

        val updatedImageResource = if (isPlaying) {
            R.drawable.ic_pause_black_24dp
        } else {
            R.drawable.ic_play_arrow_black_24dp
        }

        // Metadata without a duration or media id leaves mediaMetadata and mediaDuration at their
        // previous values, while the button icon below is still updated.
        if (mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != 0L &&
            mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null
        ) {
            val mediaId = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!
            val artUri = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).toUri()
            val metadata = NowPlayingMetadata(
                mediaId,
                artUri,
                mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.trim()?.toString(),
                mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)?.trim()?.toString(),
                mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)

            )

            mediaDuration.postValue(mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
            this.mediaMetadata.postValue(metadata)
        }
        // Update the media button resource ID
        mediaButtonRes.postValue(
            when {
                isPlaying -> {
                    R.drawable.ic_pause_black_24dp
                }
                else -> {
                    R.drawable.ic_play_arrow_black_24dp
                }
            }
        )


        // Only the row whose id matches the now-playing id keeps an icon. If mediaItems has not
        // loaded yet the result is an empty list, and it is returned without being posted.
        val updatedList = mediaItems.value?.map { item ->
            val useResId = if (item.mediaId == mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
                updatedImageResource
            } else {
                NO_RES
            }
            item.copy(
                playbackRes = useResId
            )
        } ?: emptyList()
        return updatedList
    }

    /**
     * If the tapped item is the current one and is paused, playing or buffering, the tap toggles
     * it; otherwise playFromMediaId starts it. With pauseAllowed false the tap can resume playback
     * but never pause it.
     */
    fun playMedia(mediaItem: MediaItemData, pauseAllowed: Boolean = true) {
        val nowPlaying = musicServiceConnection.nowPlaying.value
        val transportControls = musicServiceConnection.transportControls
        val isPrepared =
            musicServiceConnection.playbackState.value?.let { (it.state == PlaybackStateCompat.STATE_PAUSED) || (it.state == PlaybackStateCompat.STATE_PLAYING) || (it.state == PlaybackStateCompat.STATE_BUFFERING) }
        if (isPrepared == true && mediaItem.mediaId == nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {

            musicServiceConnection.playbackState.value?.let { playbackState ->
                when {
                    // Play needs ACTION_PLAY, or ACTION_PLAY_PAUSE while paused; with neither bit
                    // set, the tap only logs a warning.
                    playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                            playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                        if (pauseAllowed) transportControls.pause() else Unit
                    (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                            ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                    playbackState.state == PlaybackStateCompat.STATE_PAUSED) ->
                        transportControls.play()
                    else -> {
                        Log.w(
                            TAG,
                            "Playable item clicked but neither play nor pause are enabled!" +
                                    " (mediaId=${mediaItem.mediaId})"
                        )
                    }
                }
            }
        } else {
            transportControls.playFromMediaId(mediaItem.mediaId, Bundle())
        }
    }

    /**
     * Same toggle logic as playMedia, but keyed by id with pause always allowed; it sets
     * skipNextEnabled with setValue, so it must run on the main thread.
     */
    fun playMediaId(mediaId: String) {
        val nowPlaying = musicServiceConnection.nowPlaying.value
        val transportControls = musicServiceConnection.transportControls
        val isPrepared =
            musicServiceConnection.playbackState.value?.let { (it.state == PlaybackStateCompat.STATE_PAUSED) || (it.state == PlaybackStateCompat.STATE_PLAYING) || (it.state == PlaybackStateCompat.STATE_BUFFERING) }
        if (isPrepared == true && mediaId == nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
            musicServiceConnection.playbackState.value?.let { playbackState ->
                _skipNextEnabled.value =
                    (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L
                when {
                    playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                            playbackState.state == PlaybackStateCompat.STATE_PLAYING -> {
                        transportControls.pause()
                    }
                    (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                            ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                    playbackState.state == PlaybackStateCompat.STATE_PAUSED) -> {
                        transportControls.play()
                    }
                    else -> {
                        Log.w(
                            TAG,
                            "Playable item clicked but neither play nor pause are enabled!" +
                                    " (mediaId=$mediaId)"
                        )
                    }
                }
            }
        } else {
            // An unprepared session or a different id starts this id from the beginning, with
            // empty extras.
            transportControls.playFromMediaId(mediaId, Bundle())
        }
    }

    fun skipNext() {
        musicServiceConnection.transportControls.skipToNext()
    }

    fun skipPrevious() {
        musicServiceConnection.transportControls.skipToPrevious()
    }

    private val _albumDetailLiveData =
        MutableLiveData<Resource<AlbumClassDetail.AlbumDetail>>()
    val albumDetailLiveData: LiveData<Resource<AlbumClassDetail.AlbumDetail>> = _albumDetailLiveData

    /**
     * Each Resource emitted by the repository flow replaces the LiveData value; calling again
     * starts another collector alongside the first.
     */
    fun getAlbumDetail(id: String) {
        viewModelScope.launch {
            stationRepository.getAlbumDetail(id).collect {
                _albumDetailLiveData.value = it
            }
        }
    }

    private val _setCountResultLiveData =
        MutableLiveData<Resource<Body<*>>>()
    val setCountResultLiveData: LiveData<Resource<Body<*>>> = _setCountResultLiveData

    /**
     * Emissions are collected into setCountResultLiveData the same way; the coroutine is cancelled
     * when the view model is cleared.
     */
    fun setRecordingCount(id: Int) {
        viewModelScope.launch {
            stationRepository.setRecordingCount(id).collect {
                _setCountResultLiveData.value = it
            }
        }
    }

    companion object {
        private const val NO_RES = 0
        /**
         * 100 ms gives the position LiveData about ten updates a second while playing.
         */
        private const val POSITION_UPDATE_INTERVAL_MILLIS = 100L
        private const val TAG = "PlaylistViewModel"
    }
}
