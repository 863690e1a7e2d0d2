/*
 * Plays a looping audio clip, by default a bundled tone resource, through one shared MediaPlayer
 * while holding music-stream audio focus. Companion.get creates the single instance on first use
 * and runs init, which must come before the play methods because they use audioManager. Each path
 * that starts playback requests focus, sets the stream, enables looping and prepares the player
 * before calling start. playPause toggles playback, setResId swaps the clip and starts it, and
 * clear releases the player.
 */
package com.realsil.bbpro.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.realsil.bbpro.R;

import app.platform.AudioFocusListener;

public final class PlayMedia {
    public AudioManager audioManager;
    /**
     * The same listener object is used to request and to abandon focus, because abandonAudioFocus
     * matches the listener that made the request.
     */
    public final AudioFocusListener focusListener = new AudioFocusListener(this);
    public MediaPlayer mediaPlayer;

    public static final Companion Companion = new Companion();

    public static PlayMedia instance;

    // Companion.get() for Kotlin callers, which cannot reach the Companion field past the nested class.
    public static PlayMedia get() {
        return Companion.get();
    }

    public static final class Companion {
        private Companion() { }
        /**
         * Synchronized on the Companion object, so concurrent first calls create and initialize
         * only one instance.
         */
        public final synchronized PlayMedia get() {
            if (PlayMedia.instance == null) {
                PlayMedia.instance = new PlayMedia();
                PlayMedia.instance.init();
            }
            return PlayMedia.instance;
        }
    }

    public final void clear() {
        // The player is stopped, then released and dropped; playPause and startPlay later build a
        // fresh player from the default tone.
        stop();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        this.mediaPlayer = null;
    }

    public final void init() {
        this.audioManager = (AudioManager) AppConfig.mContext.getSystemService(Context.AUDIO_SERVICE);
        this.mediaPlayer = MediaPlayer.create(AppConfig.mContext, R.raw.toneburst_1000_48k_pcm24_r);
    }

    public final void playMedia() {
        // stop leaves a player in the Stopped state, from which prepare is required before start.
        // That is why prepare follows here, even for a player that was already playing. A prepare
        // failure is only printed, and start is still called.
        stop();
        this.audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mediaPlayer.setLooping(true);
        try {
            this.mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mediaPlayer.start();
    }

    public final void playPause() {
        // A playing player is paused and gives up audio focus; otherwise playback starts below.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.audioManager.abandonAudioFocus(this.focusListener);
            return;
        }
        // A player released by clear is recreated from the default tone before playback resumes.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = MediaPlayer.create(AppConfig.mContext, R.raw.toneburst_1000_48k_pcm24_r);
        }
        this.audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mediaPlayer.setLooping(true);
        try {
            this.mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mediaPlayer.start();
    }

    public final void setResId(int resId) {
        // Releases the current player and plays resId in a loop from the start. That clip replaces
        // the default tone until clear or another setResId is called.
        stop();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        this.mediaPlayer = null;
        this.mediaPlayer = MediaPlayer.create(AppConfig.mContext, resId);
        playMedia();
    }

    public final void startPlay() {
        // Unlike playMedia, this does not stop the player first. It creates a default-tone player
        // if none exists, then runs the same focus, looping and prepare steps.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = MediaPlayer.create(AppConfig.mContext, R.raw.toneburst_1000_48k_pcm24_r);
        }
        this.audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mediaPlayer.setLooping(true);
        try {
            this.mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mediaPlayer.start();
    }

    public final void stop() {
        // Stops playback but keeps the player, so a later start must go through prepare again,
        // which each play method does.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
        }
    }
}
