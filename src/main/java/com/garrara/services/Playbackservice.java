/*
 * Streams one remote audio track with MediaPlayer, as either a bound or a started service, and
 * reports to one listener. onCreate makes the player and wires its prepare and completion
 * callbacks. onBind and onStartCommand each read a SongTrack from the "input" extra and call
 * startPlayback, which resets the player, sets the URL and prepares asynchronously. onPrepared
 * starts the sound and, if a listener was set through PlaybackBinder, schedules progressRunnable
 * to report the position every second while playing. Each start registers a phone-state listener
 * that mutes the music stream during calls, and stop and destroy unregister it.
 */
package com.garrara.services;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garrara.listeners.PlaybackListener;
import com.garrara.model.SongTrack;

import java.io.IOException;

public class Playbackservice extends Service implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    /**
     * Created in onCreate and released in onDestroy.
     */
    private MediaPlayer player = null;
    /**
     * Set only through PlaybackBinder, so it stays null until a bound client installs it; every
     * use checks for null.
     */
    private PlaybackListener listener;
    /**
     * Replaced whenever an intent carries "input"; otherwise startPlayback reuses the previous
     * track.
     */
    private SongTrack song = null;
    private final IBinder binder = new PlaybackBinder();

    public void startPlayback() {

        registerPhoneListener();

        try {
            // With no track or an empty URL nothing is prepared, though the phone listener has
            // already been registered above.
            if (song != null && !TextUtils.isEmpty(song.getAudioUrl())) {
                // reset returns the player to idle, which setDataSource requires even if a track
                // is playing; prepareAsync returns at once and onPrepared fires later.
                player.reset();
                player.setDataSource(song.getAudioUrl());
                player.prepareAsync();
            }
        } catch (IndexOutOfBoundsException e) {
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    public void stopPlayback() {
        unregisterPhoneListener();
        // Only a playing player is stopped, released and reported; a paused or still-preparing
        // player is left as it is.
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            if (listener != null) {
                listener.onCompletion();
            }
        }
    }

    /**
     * Services are constructed on the main thread, so this Handler posts to the main looper.
     */
    private Handler handler = new Handler();
    Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {

            // The task reschedules itself only while all three conditions hold, so ticks end once
            // playback stops or pauses. Only onPrepared schedules it again.
            if (listener != null && player != null && player.isPlaying()) {
                // Both values are in milliseconds, as MediaPlayer reports them.
                listener.onProgress(player.getCurrentPosition(), player.getDuration());
                handler.postDelayed(progressRunnable, 1000);
            }

        }
    };

    public void registerPhoneListener() {
        TelephonyManager mgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void unregisterPhoneListener() {
        TelephonyManager mgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            // The same listener object is passed with LISTEN_NONE, which is what removes it.
            mgr.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    // Mutes the music stream while a call is ringing or active
    PhoneStateListener phoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int stateCall, String callingNumber) {

            AudioManager mgrAudio = null;
            try {
                mgrAudio = (AudioManager) Playbackservice.this.getSystemService(AUDIO_SERVICE);
            } catch (Exception e) {
            }
            // Ringing or off-hook gives true and idle gives false, so both branches call the same
            // setter with the right flag. For example, ringing mutes the stream, and returning to
            // idle unmutes it.
            boolean isMute = stateCall != TelephonyManager.CALL_STATE_IDLE;
            switch (stateCall) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    try {
                        // If the audio service lookup failed, mgrAudio is null and the resulting
                        // exception is swallowed here.
                        mgrAudio.setStreamMute(AudioManager.STREAM_MUSIC, isMute);
                    } catch (Exception e) {
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    try {
                        mgrAudio.setStreamMute(AudioManager.STREAM_MUSIC, isMute);
                    } catch (Exception e) {
                    }
                    break;
            }
            super.onCallStateChanged(stateCall, callingNumber);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {

        // Each bind that carries "input" replaces the track and restarts playback from the
        // beginning.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.containsKey("input")) {
                song = (SongTrack) bundle.getSerializable("input");
            }
        }

        startPlayback();

        return binder;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        // After natural completion isPlaying is false, so stopPlayback only unregisters the phone
        // listener, and the listener is notified below.
        stopPlayback();
        stopSelf();
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removes a pending progress tick so none runs after the player is released.
            handler.removeCallbacks(progressRunnable);
        }
        unregisterPhoneListener();
        player.release();
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Returning false lets MediaPlayer go on to call its OnCompletionListener.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
        if (listener != null) {
            // Ticks start one second after playback, and only if a listener is present at prepare
            // time; a listener set later gets no ticks until the next prepare.
            handler.postDelayed(progressRunnable, 1000);
            listener.onPrepared();
        }
    }

    /**
     * Returned from onBind so a bound client can install the playback listener.
     */
    public class PlaybackBinder extends Binder {
        public void setListener(PlaybackListener playbackListener) {
            listener = playbackListener;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();

            if (bundle.containsKey("input")) {
                song = (SongTrack) bundle.getSerializable("input");
            }
        }

        startPlayback();

        // START_STICKY lets the system recreate the service with a null intent. The fresh instance
        // then has no song, so startPlayback only registers the phone listener.
        return START_STICKY;
    }
}
