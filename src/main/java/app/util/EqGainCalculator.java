package app.util;

import com.realsil.sdk.bbpro.equalizer.AudioEq;

/**
 * Compensation gains of an EQ entry read from the device: the gains of its stages (none when the
 * device sent no parameters).
 */
public final class EqGainCalculator {
    private EqGainCalculator() {
    }

    public static double[] calculateGains(int bud, int eqMode, AudioEq audioEq) {
        if (audioEq == null || audioEq.gains == null) {
            return new double[0];
        }
        return audioEq.gains.clone();
    }
}
