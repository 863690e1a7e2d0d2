package listener;

/**
 * Listener of an AdvVeriticalSeekBar.
 */
public interface SeekBarListener {
}
