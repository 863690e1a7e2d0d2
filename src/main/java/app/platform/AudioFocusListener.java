/*
 * Stops the player on every audio focus change except a full gain. All three kinds of loss,
 * including the duckable one, are treated alike.
 */
package app.platform;

import android.media.AudioManager;

import com.realsil.bbpro.utils.PlayMedia;

/**
 * 监听音频焦点变化
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final PlayMedia player;

    public AudioFocusListener(PlayMedia player) {
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                player.stop();
                break;
            }
            // Regaining focus does nothing, so playback that was stopped stays stopped.
            case AudioManager.AUDIOFOCUS_GAIN: {
                break;
            }
            // Other codes, such as the transient gain values, also stop playback.
            default:
                player.stop();
                break;
        }
    }
}
