/*
 * Checks that CastSessionListener hands an item to a Cast receiver and back, using Mockito mocks
 * for the session and RemoteMediaClient and a real ExoPlayer under Robolectric. It also checks
 * that resolveVideoDimensionsFromUrl reads the largest size from a stub manifest. The listener
 * gets all its Compose states from the fields here, so each test reads the results straight from
 * them.
 */
package com.cyvano.app

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.Mockito.any
import org.mockito.Mockito.mock
import org.mockito.Mockito.never
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner

/** The Cast device is not rebuilt: the listener gets a stand-in session and media client. */
@RunWith(RobolectricTestRunner::class)
class CastTest {
    @get:Rule
    val stubRule = StubRule()

    /**
     * position_seconds 30 in the raw JSON is expected back as a load start time of 30 000 ms, and
     * the "hls" type as the HLS MIME type.
     */
    private val item = ContentItem(
        101, "Gece Yarısı Treni", "2021", "", "http://127.0.0.1/images/101.png", "", "", "", "http://127.0.0.1/media/101/master.m3u8",
        "", "hls", JSONObject().put("position_seconds", 30)
    )
    private val client = mock(RemoteMediaClient::class.java)
    private val session = mock(CastSession::class.java)
    private val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
    /**
     * Starts true so a session may load; noSizeYetMeansNoCast sets it false.
     */
    private val castSizeResolved = mutableStateOf(true)
    private val activeCastSession = mutableStateOf<CastSession?>(null)
    private val isCastPlaying = mutableStateOf(false)
    private val castPositionMs = mutableLongStateOf(0L)
    private val castVolume = mutableFloatStateOf(1f)
    /**
     * The 1920 and 1080 states are the size the loaded metadata is expected to carry.
     */
    private val listener = CastSessionListener(
        item, castSizeResolved, mutableIntStateOf(1920), mutableIntStateOf(1080), player, activeCastSession, isCastPlaying,
        castPositionMs, mutableLongStateOf(0L), castVolume, mutableStateOf(false)
    )

    /**
     * With these mocks, a started session reports playing at 42 000 ms and half volume, the values
     * asserted below.
     */
    init {
        `when`(session.remoteMediaClient).thenReturn(client)
        `when`(session.volume).thenReturn(0.5)
        `when`(client.isPlaying).thenReturn(true)
        `when`(client.approximateStreamPosition).thenReturn(42_000L)
    }

    @Test
    fun aStartedSessionLoadsTheItemAndEndingItResumesLocally() {
        listener.onSessionStarted(session, "session-1")

        // The captor takes the load request sent to the mocked client so its media info can be
        // inspected.
        val request = ArgumentCaptor.forClass(MediaLoadRequestData::class.java)
        verify(client).load(request.capture())
        val media = request.value.mediaInfo!!
        assertEquals(item.videoUrl, media.contentId)
        assertEquals("application/x-mpegURL", media.contentType)
        assertEquals("Gece Yarısı Treni", media.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals(1920, media.metadata!!.getInt(MediaMetadata.KEY_WIDTH))
        assertEquals(30_000L, request.value.currentTime)
        assertSame(session, activeCastSession.value)
        assertTrue(isCastPlaying.value)
        assertEquals(42_000L, castPositionMs.longValue)
        assertEquals(0.5f, castVolume.floatValue)
        // Local playback is paused once the receiver has taken over.
        assertFalse(player.playWhenReady)

        listener.onSessionEnded(session, 0)
        assertNull(activeCastSession.value)
        assertFalse(isCastPlaying.value)
        // After the end, the player sits at the receiver's last 42 000 ms and plays again, as
        // updateActiveCastSession does for a null session.
        assertEquals(42_000L, player.currentPosition)
        assertTrue(player.playWhenReady)
        player.release()
    }

    @Test
    fun noSizeYetMeansNoCast() {
        castSizeResolved.value = false
        listener.onSessionStarted(session, "session-1")
        // Without a resolved size, nothing is loaded and no session is kept.
        verify(client, never()).load(any(MediaLoadRequestData::class.java))
        assertNull(activeCastSession.value)
        player.release()
    }

    @Test
    fun theManifestGivesTheLargestRendition() = runBlocking {
        val origin = stubRule.stub.origin
        // The stub's manifest for movie 107 tops out at 3840x2160. A missing path fails to open,
        // which resolves to null.
        assertEquals(VideoDimensions(3840, 2160), resolveVideoDimensionsFromUrl("$origin/media/107/master.m3u8"))
        assertNull(resolveVideoDimensionsFromUrl("$origin/missing.m3u8"))
        player.release()
    }
}
