package mute;

/**
 * Mute state of each bud as the device reports it ([0x0C48]).
 */
public final class MuteStateInfo {
    public final int leftMuteState;
    public final int rightMuteState;

    public MuteStateInfo(int leftMuteState, int rightMuteState) {
        this.leftMuteState = leftMuteState;
        this.rightMuteState = rightMuteState;
    }
}
