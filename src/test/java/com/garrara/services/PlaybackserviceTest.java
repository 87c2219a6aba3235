/*
 * Tests Playbackservice under Robolectric's MediaPlayer shadow. A started service with a bound
 * listener reports prepared, progress and then one completion. It mutes the music stream while a
 * call rings and releases its player on destroy. With no track or an empty address, nothing is
 * reported. play starts the service and then binds the listener, and heard records the callbacks
 * in order.
 */
package com.garrara.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.garrara.listeners.PlaybackListener;
import com.garrara.model.SongTrack;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackserviceTest {
    private static final String URL = "http://media-one.example/audio/rain-song.mp3";
    /**
     * Callback names in arrival order, shared by both services in the second test.
     */
    private final List<String> heard = new ArrayList<>();

    /** Starts the service with intent and binds a listener. */
    private ServiceController<Playbackservice> play(Intent intent) {
        // onStartCommand receives the intent before any listener is set; the listener is bound
        // only afterward.
        ServiceController<Playbackservice> controller = Robolectric.buildService(Playbackservice.class, intent).create().startCommand(0, 1);
        Playbackservice service = controller.get();
        ((Playbackservice.PlaybackBinder) service.onBind(new Intent())).setListener(new PlaybackListener() {
            public void onPrepared() {
                heard.add("prepared");
            }

            public void onProgress(long current, long total) {
                heard.add("progress");
            }

            public void onCompletion() {
                heard.add("completion");
            }
        });
        return controller;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent track(String url) {
        // Built through Gson from JSON, since SongTrack has only a getter.
        return new Intent().putExtra("input", new Gson().fromJson("{\"audio_url\": \"" + url + "\"}", SongTrack.class));
    }

    @Test
    public void playsTheTrackReportingToTheBoundListenerAndMutesDuringCalls() {
        // A 2500 ms track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(2500, 0));
        ServiceController<Playbackservice> service = play(track(URL));
        // At 1.5 s into 2.5 s the track is still playing, and the equality demands exactly one
        // progress report by then.
        idleFor(1500);
        assertEquals(List.of("prepared", "progress"), heard);

        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing mutes STREAM_MUSIC and going idle unmutes it, so the service must follow call
        // state.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // Well past the 2500 ms end: completion must come last and only once.
        idleFor(5000);
        assertEquals("completion", heard.get(heard.size() - 1));
        assertEquals(1, heard.stream().filter("completion"::equals).count());
        // Read by reflection so the test can check that destroy left it in the END state.
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "player");
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void nothingPlaysWithoutATrackOrAnAddress() {
        play(new Intent());
        // An empty audio_url counts as no address: neither service may report anything, even after
        // five seconds.
        play(track(""));
        idleFor(5000);
        assertTrue(heard.isEmpty());
    }
}
