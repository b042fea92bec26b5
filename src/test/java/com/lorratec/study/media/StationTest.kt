/*
 * Exercises the station's audio path end to end under Robolectric: picking an album on the
 * discover tab, the detail screen's playback controls, and the service moving on by itself from
 * one recording to the next. The @Before step makes a fresh MusicService, hands its binder to any
 * bindService call for that component, and gives each of three URLs a 60 s duration. Robolectric
 * has no system media-session service, so linkSession rewires the controller and the session with
 * reflection and dynamic proxies. Controller commands then reach the session's callback, and the
 * session's metadata and state reach the controller's listeners. detail() must wait for the
 * connection's controller and link it before the activity starts, and state() reads playback back
 * through the same connection singleton.
 */
package com.lorratec.study.media

import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.AppTest
import com.lorratec.study.MainActivity
import com.lorratec.study.R
import com.lorratec.study.audioplayer.MusicService
import com.lorratec.study.audioplayer.MusicServiceConnection
import com.lorratec.study.ui.activity.StationDetailActivity
import com.lorratec.study.ui.fragment.StationFragment
import com.lorratec.study.ui.fragment.StationTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.lang.reflect.Proxy
import java.time.Duration

/** The station's albums and the playback service. */
class StationTest : AppTest() {

    /**
     * Created fresh for each test in bindService; linkSession reads its private media session
     * through reflection.
     */
    private lateinit var service: MusicService

    /** The service as the system would bind it; each recording of the data is 60 s long. */
    @Before
    fun bindService() {
        // Clears the static singleton so that getInstance in detail() builds a new connection that
        // binds to this test's service, not to one left over from an earlier test.
        MusicServiceConnection::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        // create() runs onCreate, so the media session that linkSession reads by reflection
        // already exists.
        service = Robolectric.buildService(MusicService::class.java).create().get()
        // Any bindService for this component now receives the binder the service returns for a
        // media-browser intent.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        // Registers three recordings. MediaInfo(60_000, 0) is a 60 000 ms duration with no
        // preparation delay, which is why the auto-advance test lets 61 s pass per recording.
        for (id in 1..3) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/audio/$id.mp3"), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
    }

    /**
     * The link the system's media-session service makes between the app's controller and the service's
     * session: Robolectric has no such service, so commands and metadata are carried across here.
     */
    private fun linkSession(connection: MusicServiceConnection) {
        // Walks from the service's private session to its implementation and then to the callback
        // the service installed. Commands are delivered straight to that callback.
        val session = MusicService::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }.get(service) as MediaSessionCompat
        val impl = MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(session)
        val callback = impl.javaClass.getMethod("getCallback").apply { isAccessible = true }.invoke(impl) as MediaSessionCompat.Callback
        // The compat controller wraps a framework MediaController, whose binder field is the one
        // replaced below.
        val compat = MusicServiceConnection::class.java.getDeclaredField("mediaController").apply { isAccessible = true }.get(connection) as MediaControllerCompat
        val controller = compat.mediaController as MediaController
        val commands = Class.forName("android.media.session.ISessionController")
        // Each transport call the controller makes on its session binder is routed to the matching
        // callback method. seekTo takes the position from the last argument, and playFromMediaId
        // and sendCommand skip the first argument. Calls with any other name are only
        // acknowledged.
        MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }.set(controller,
            Proxy.newProxyInstance(commands.classLoader, arrayOf(commands)) { _, m, a ->
                when (m.name) {
                    "play" -> callback.onPlay()
                    "pause" -> callback.onPause()
                    "seekTo" -> callback.onSeekTo(a.last() as Long)
                    "next" -> callback.onSkipToNext()
                    "previous" -> callback.onSkipToPrevious()
                    "playFromMediaId" -> callback.onPlayFromMediaId(a[1] as String, a[2] as Bundle?)
                    "sendCommand" -> callback.onCommand(a[1] as String, a[2] as Bundle?, a[3] as ResultReceiver?)
                }
                // A proxy that returns null from a method declared to return primitive boolean
                // throws on unboxing, so boolean methods get false and all others get null.
                if (m.returnType == java.lang.Boolean.TYPE) false else null
            })
        // The reverse direction: the framework session's binder is replaced, so setMetadata and
        // setPlaybackState are replayed on the controller's shadow and reach every callback
        // registered on that controller.
        val fwkSession = session.mediaSession as MediaSession
        val updates = Class.forName("android.media.session.ISession")
        MediaSession::class.java.getDeclaredField("mBinder").apply { isAccessible = true }.set(fwkSession,
            Proxy.newProxyInstance(updates.classLoader, arrayOf(updates)) { _, m, a ->
                when (m.name) {
                    "setMetadata" -> shadowOf(controller).executeOnMetadataChanged(a[0] as MediaMetadata?)
                    "setPlaybackState" -> shadowOf(controller).executeOnPlaybackStateChanged(a[0] as PlaybackState?)
                }
                if (m.returnType == java.lang.Boolean.TYPE) false else null
            })
    }

    /** The station detail screen, once the app's connection to the service (made as the app makes it) is linked. */
    private fun detail(start: () -> StationDetailActivity): StationDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val connection = MusicServiceConnection.getInstance(app, ComponentName(app, MusicService::class.java))
        // The connection fills its controller field only after it has connected to the service,
        // and linkSession would fail on a null controller, so linking waits for it.
        waitUntil { MusicServiceConnection::class.java.getDeclaredField("mediaController").apply { isAccessible = true }.get(connection) != null }
        linkSession(connection)
        // The activity is started only after linking, so the commands it sends as it opens already
        // go through the proxies.
        return start()
    }

    /**
     * Advances the main looper's clock by the given seconds and runs what falls due. The shadow
     * media player's position moves forward with this clock.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Measures the list at 1080 px wide and up to 4000 px high, then lays it out, so that holders
     * exist. findViewHolderForAdapterPosition returns null for a row that was not laid out, and
     * the !! then fails.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    /**
     * Reads through getInstance, which returns the same singleton that detail() linked. The !!
     * fails if no playback state has arrived yet.
     */
    private fun state(detail: StationDetailActivity) = MusicServiceConnection.getInstance(detail, ComponentName(detail, MusicService::class.java)).playbackState.value!!

    @Test
    fun listensToAnAlbumFromTheStation() {
        signedIn()
        val main = launch(MainActivity::class.java)
        click(main.findViewById(R.id.rb_discover)!!)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<StationTabFragment>().single()
        val station = tab.childFragmentManager.fragments.filterIsInstance<StationFragment>().single()
        val liked = station.requireView().findViewById<RecyclerView>(R.id.recycler_view_guess)!!
        // Both lists must be loaded (two guessed items, three sorted ones) before row 0 is tapped,
        // or the row would not be there.
        waitUntil { liked.adapter!!.itemCount == 2 && station.requireView().findViewById<RecyclerView>(R.id.recycler_view_sort)!!.adapter!!.itemCount == 3 }
        click(row(liked, 0))
        // The screen the discover tab started is picked up only after the session is linked.
        val detail = detail { next(main) as StationDetailActivity }
        waitUntil { text(detail.window.decorView, R.id.tv_title) == "第一期：如何做好时间管理" }
        assertEquals("每期十分钟，聊聊职场里的那些事。", text(detail.window.decorView, R.id.tv_content))
        // The backend's count for album 1 must reach 129 before playback is checked.
        waitUntil { backend.rows("album", null).first { it.get("id").asInt == 1 }.get("count").asInt == 129 }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(detail).state)

        pass(20)
        click(detail.findViewById(R.id.iv_forward)!!)
        pass(1)
        // After 20 s of play, a forward step and 1 s more, the position has to lie between 34 and
        // 36 s. The window leaves room for looper timing.
        assertTrue("position ${state(detail).position}", state(detail).position in 34_000..36_000)
        click(detail.findViewById(R.id.iv_play)!!)
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state(detail).state)
        click(detail.findViewById(R.id.iv_play)!!)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(detail).state)

        click(detail.findViewById(R.id.tv_speed)!!)
        // The speed picker is taken as the last DialogFragment shown; its row 5 is expected to set
        // 1.5×.
        val speeds = (detail.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        click(row(speeds, 5))
        waitUntil { state(detail).playbackSpeed == 1.5f }

        click(detail.findViewById(R.id.tv_playlist)!!)
        val playlist = (detail.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Playlist row 2 must carry the second episode's title before it is tapped.
        assertEquals("第二期：向上沟通的艺术", text(row(playlist, 2), R.id.tv))
        click(row(playlist, 2))
        waitUntil { text(detail.window.decorView, R.id.tv_title) == "第二期：向上沟通的艺术" }
        // Previous and next are checked only through the title the screen shows.
        click(detail.findViewById(R.id.iv_skit_previous)!!)
        waitUntil { text(detail.window.decorView, R.id.tv_title) == "第一期：如何做好时间管理" }
        click(detail.findViewById(R.id.iv_skit_next)!!)
        waitUntil { text(detail.window.decorView, R.id.tv_title) == "第二期：向上沟通的艺术" }
    }

    @Test
    fun theServicePlaysTheFirstRecordingThenMovesToTheNext() {
        signedIn()
        val detail = detail { launch(StationDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), StationDetailActivity::class.java).putExtra("albumId", 1)) }
        waitUntil { state(detail).state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("第一期：如何做好时间管理", text(detail.window.decorView, R.id.tv_title))
        // 61 s is past the 60 s duration registered in bindService, so the first recording
        // completes and the service moves to the next.
        pass(61)
        waitUntil { text(detail.window.decorView, R.id.tv_title) == "第二期：向上沟通的艺术" }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(detail).state)
        pass(61)
        // Once the second recording ends the state is STOPPED, so playback does not start over.
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state(detail).state)
    }
}
