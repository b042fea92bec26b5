/*
 * Turns the children of one media-browser parent into a `MediaItemData` list exposed as LiveData,
 * and keeps each item's play/pause icon in step with playback. Set `mediaId` before calling
 * `setConnection`, which subscribes to that parent and adds two never-ending observers on the
 * connection's `playbackState` and `nowPlaying`. The subscription callback posts the full list.
 * Each observer pairs its new value with the other's current value and posts a recomputed list
 * through `updateState`. `onCleared` undoes both registrations. `playMedia` and `playMediaId` turn
 * a click into pause, play or play-from-id calls on the transport controls.
 */
package com.lorratec.study.vm

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.lorratec.study.R
import com.lorratec.study.adapter.MediaItemData
import com.lorratec.study.audioplayer.EMPTY_PLAYBACK_STATE
import com.lorratec.study.audioplayer.MusicServiceConnection
import com.lorratec.study.audioplayer.NOTHING_PLAYING
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PlaylistViewModel @Inject constructor(
    private val musicServiceConnection: MusicServiceConnection
) : ViewModel() {

    /**
     * Parent id used by `setConnection` to subscribe and by `onCleared` to unsubscribe, so it must
     * be set before `setConnection` and kept unchanged afterwards.
     */
    var mediaId = "/"

    /**
     * Last state seen by `playbackStateObserver`; a null update is stored as
     * `EMPTY_PLAYBACK_STATE`.
     */
    private var playbackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE

    private val _mediaItems = MutableLiveData<List<MediaItemData>>()
    val mediaItems: LiveData<List<MediaItemData>> = _mediaItems

    /**
     * Posts a recomputed list only when the current now-playing metadata has a media id; null
     * metadata falls back to `NOTHING_PLAYING` before that check.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        playbackState = it ?: EMPTY_PLAYBACK_STATE
        val metadata = musicServiceConnection.nowPlaying.value ?: NOTHING_PLAYING
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            val result = updateState(playbackState, metadata)
            _mediaItems.postValue(result)
        }
    }

    /**
     * Mirror of `playbackStateObserver`: takes the new metadata and reads the current playback
     * state, with the same fallbacks and media-id check.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat> {
        val playbackState = musicServiceConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
        val metadata = it ?: NOTHING_PLAYING
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            val result = updateState(playbackState, metadata)
            _mediaItems.postValue(result)
        }
    }

    /**
     * Inflate a list of [MediaItemData] objects representing the contents of the media with
     * the given [parentId].
     */
    private val subscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        // Each child must have a media id and an icon URI, because both are force-unwrapped and a
        // null throws. A null subtitle becomes an empty string.
        override fun onChildrenLoaded(parentId: String, children: MutableList<MediaBrowserCompat.MediaItem>) {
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
            // Replaces the whole list rather than merging, so each load resets every icon to the
            // value computed by `getResourceForMediaId` at that moment.
            _mediaItems.postValue(itemsList)
        }
    }

    /**
     * Return the icon ID which should be shown next to the media item, which depends
     * on the state of the app.
     */
    private fun getResourceForMediaId(mediaId: String): Int {
        // Compares against the now-playing media id; when nothing is playing the right side is
        // null, so a non-null `mediaId` is never active.
        val isActive = (mediaId == musicServiceConnection.nowPlaying.value
            ?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        // Buffering counts as playing, so a track that is still loading already shows the pause
        // icon.
        val isPlaying = musicServiceConnection.playbackState.value.let {
            it != null && (it.state == PlaybackStateCompat.STATE_BUFFERING ||
                it.state == PlaybackStateCompat.STATE_PLAYING)
        }
        // Example: active and playing gives the pause icon, active and paused gives the play icon,
        // and any other item gets `NO_RES`.
        return if (isActive) {
            if (isPlaying) {
                R.drawable.ic_pause_black_24dp
            } else {
                R.drawable.ic_play_arrow_black_24dp
            }
        } else {
            NO_RES
        }
    }

    /**
     * Call this once, after `mediaId` is set. `observeForever` must run on the main thread and
     * keeps these observers alive until `onCleared` removes them.
     */
    fun setConnection() {
        musicServiceConnection.subscribe(mediaId, subscriptionCallback)
        musicServiceConnection.playbackState.observeForever(playbackStateObserver)
        musicServiceConnection.nowPlaying.observeForever(mediaMetadataObserver)
    }

    /**
     * Removes exactly the observers and subscription added in `setConnection`, using the current
     * `mediaId`.
     */
    override fun onCleared() {
        super.onCleared()

        // Remove the permanent observers from the MusicServiceConnection.
        musicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        musicServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)

        // And then, finally, unsubscribe the media ID that was being watched.
        musicServiceConnection.unsubscribe(mediaId, subscriptionCallback)
    }

    /**
     * Take the current state of the media app ([playbackState]) and the currently playing
     * item ([mediaMetadata]) to
     * update the list of [MediaItemData] objects.
     */
    private fun updateState(
        playbackState: PlaybackStateCompat,
        mediaMetadata: MediaMetadataCompat
    ): List<MediaItemData> {
        // Same rule as `getResourceForMediaId`: buffering or playing selects the pause icon.
        val isPlaying = playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
            playbackState.state == PlaybackStateCompat.STATE_PLAYING

        val newResId = if (isPlaying) {
            R.drawable.ic_pause_black_24dp
        } else {
            R.drawable.ic_play_arrow_black_24dp
        }

        // Rebuilds the list from the current `mediaItems` value. Before children arrive this
        // returns an empty list, which the observers then post.
        return mediaItems.value?.map {
            // Only the item whose id matches the metadata gets `newResId`; all others are reset to
            // `NO_RES`. For example, with items a and b and b playing, a gets 0 and b gets the
            // pause icon.
            val useResId = if (it.mediaId ==
                mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) newResId else NO_RES
            it.copy(playbackRes = useResId)
        } ?: emptyList()
    }

    /**
     * Pauses or resumes the given item if it is the one already prepared,
     * otherwise starts playing it.
     */
    fun playMedia(mediaItem: MediaItemData, pauseAllowed: Boolean = true) {
        val nowPlaying = musicServiceConnection.nowPlaying.value
        val transportControls = musicServiceConnection.transportControls

        // Buffering, playing or paused count as prepared; no playback state at all counts as not
        // prepared.
        val isPrepared = musicServiceConnection.playbackState.value?.let {
            it.state == PlaybackStateCompat.STATE_BUFFERING ||
                it.state == PlaybackStateCompat.STATE_PLAYING ||
                it.state == PlaybackStateCompat.STATE_PAUSED
        } ?: false
        // The toggle path applies only when the clicked item is the prepared one. Any other item,
        // or an unprepared session, starts fresh through `playFromMediaId`.
        if (isPrepared && mediaItem.mediaId ==
            nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
            musicServiceConnection.playbackState.value?.let { playbackState ->
                when {
                    // With `pauseAllowed` false, clicking the playing item does nothing, so it
                    // keeps playing.
                    playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                        playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                        if (pauseAllowed) transportControls.pause() else Unit
                    (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                        ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                            playbackState.state == PlaybackStateCompat.STATE_PAUSED) -> transportControls.play()
                    else -> {
                        Log.w(TAG, "Playable item clicked but neither play nor pause are enabled!" +
                            " (mediaId=${mediaItem.mediaId})"
                        )
                    }
                }
            }
        } else {
            // Passes an empty Bundle as extras.
            transportControls.playFromMediaId(mediaItem.mediaId, Bundle())
        }
    }

    /**
     * Same decision as `playMedia`, but keyed by a raw id and with pausing always allowed.
     */
    fun playMediaId(mediaId: String) {
        val nowPlaying = musicServiceConnection.nowPlaying.value
        val transportControls = musicServiceConnection.transportControls

        val isPrepared = musicServiceConnection.playbackState.value?.let {
            it.state == PlaybackStateCompat.STATE_BUFFERING ||
                    it.state == PlaybackStateCompat.STATE_PLAYING ||
                    it.state == PlaybackStateCompat.STATE_PAUSED
        } ?: false
        if (isPrepared && mediaId == nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
            musicServiceConnection.playbackState.value?.let { playbackState ->
                when {
                    playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                            playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                        transportControls.pause()
                    (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                            ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                    playbackState.state == PlaybackStateCompat.STATE_PAUSED) -> transportControls.play()
                    else -> {
                        Log.w(
                                TAG, "Playable item clicked but neither play nor pause are enabled!" +
                                " (mediaId=$mediaId)"
                        )
                    }
                }
            }
        } else {
            transportControls.playFromMediaId(mediaId, Bundle())
        }
    }

    companion object {
        /**
         * Zero means no icon; `updateState` and `getResourceForMediaId` both use it for items that
         * are not current.
         */
        private const val NO_RES = 0
        private const val TAG = "PlaylistViewModel"
    }
}
