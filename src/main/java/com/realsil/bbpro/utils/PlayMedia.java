package com.realsil.bbpro.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.realsil.bbpro.R;

import app.platform.AudioFocusListener;

public final class PlayMedia {
    public AudioManager audioManager;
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
         * Creates and initialises the shared player on first use. It is synchronized so two
         * callers cannot build two players.
         */
        public final synchronized PlayMedia get() {
            if (PlayMedia.instance == null) {
                PlayMedia.instance = new PlayMedia();
                PlayMedia.instance.init();
            }
            PlayMedia result = PlayMedia.instance;
            return result;
        }
    }

    public final void clear() {
        stop();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        this.mediaPlayer = null;
    }

    public final void init() {
        // "audio" is Context.AUDIO_SERVICE.
        this.audioManager = (AudioManager) AppConfig.mContext.getSystemService("audio");
        this.mediaPlayer = MediaPlayer.create(AppConfig.mContext, R.raw.toneburst_1000_48k_pcm24_r);
    }

    public final void playMedia() {
        // A stopped player must be prepared again before start, hence stop first and prepare
        // below.
        stop();
        AudioManager audioManager2 = this.audioManager;
        // 3 is STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN.
        audioManager2.requestAudioFocus(this.focusListener, 3, 1);
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        // The stream type only takes effect when set before prepare.
        mediaPlayer2.setAudioStreamType(3);
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        mediaPlayer3.setLooping(true);
        try {
            MediaPlayer mediaPlayer4 = this.mediaPlayer;
            // MediaPlayer.create returns an already prepared player, so prepare throws
            // IllegalStateException on first use. The exception is caught and start still runs.
            mediaPlayer4.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaPlayer mediaPlayer5 = this.mediaPlayer;
        mediaPlayer5.start();
    }

    public final void playPause() {
        // A playing player is paused and gives up audio focus; otherwise playback starts below.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.audioManager.abandonAudioFocus(this.focusListener);
            return;
        }
        if (this.mediaPlayer == null) {
            this.mediaPlayer = MediaPlayer.create(AppConfig.mContext, R.raw.toneburst_1000_48k_pcm24_r);
        }
        AudioManager audioManager2 = this.audioManager;
        audioManager2.requestAudioFocus(this.focusListener, 3, 1);
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        mediaPlayer2.setAudioStreamType(3);
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        mediaPlayer3.setLooping(true);
        try {
            MediaPlayer mediaPlayer4 = this.mediaPlayer;
            mediaPlayer4.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaPlayer mediaPlayer5 = this.mediaPlayer;
        mediaPlayer5.start();
    }

    public final void setResId(int resId) {
        stop();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        this.mediaPlayer = null;
        // The new resource replaces the current player and starts looping at once.
        this.mediaPlayer = MediaPlayer.create(AppConfig.mContext, resId);
        playMedia();
    }

    public final void startPlay() {
        if (this.mediaPlayer == null) {
            this.mediaPlayer = MediaPlayer.create(AppConfig.mContext, R.raw.toneburst_1000_48k_pcm24_r);
        }
        AudioManager audioManager2 = this.audioManager;
        audioManager2.requestAudioFocus(this.focusListener, 3, 1);
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        mediaPlayer2.setAudioStreamType(3);
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        mediaPlayer3.setLooping(true);
        try {
            MediaPlayer mediaPlayer4 = this.mediaPlayer;
            mediaPlayer4.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaPlayer mediaPlayer6 = this.mediaPlayer;
        mediaPlayer6.start();
    }

    /**
     * Does nothing when no player exists.
     */
    public final void stop() {
        if (this.mediaPlayer != null) {
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            mediaPlayer2.stop();
        }
    }
}
