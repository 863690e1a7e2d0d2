// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.SetEqIndexParameterReq: stores the
// EQ payload (and its parameters) of one EQ entry of one bud.
package com.realsil.sdk.bbpro.equalizer;

public final class SetEqIndexParameterReq {
    public final int eqType;
    public final int index;
    public final byte sampleRate;
    public final int eqMode;
    public final byte[] eqData;
    public final int bud;
    public final EqParameterInfo parameterInfo;
    public final boolean saveEq;

    private SetEqIndexParameterReq(Builder builder) {
        eqType = builder.eqType;
        index = builder.index;
        sampleRate = builder.sampleRate;
        eqMode = builder.eqMode;
        eqData = builder.eqData;
        bud = builder.bud;
        parameterInfo = builder.parameterInfo;
        saveEq = builder.saveEq;
    }

    public static final class Builder {
        private final int eqType;
        private final int index;
        private final byte sampleRate;
        private int eqMode;
        private byte[] eqData = new byte[0];
        private int bud;
        private EqParameterInfo parameterInfo;
        private boolean saveEq;

        public Builder(int eqType, int index, byte sampleRate) {
            this.eqType = eqType;
            this.index = index;
            this.sampleRate = sampleRate;
        }

        public Builder mode(int eqMode) {
            this.eqMode = eqMode;
            return this;
        }

        public Builder eqData(byte[] eqData) {
            this.eqData = eqData;
            return this;
        }

        public Builder bud(int bud) {
            this.bud = bud;
            return this;
        }

        public Builder saveEq(boolean saveEq) {
            this.saveEq = saveEq;
            return this;
        }

        public Builder parameterInfo(EqParameterInfo parameterInfo) {
            this.parameterInfo = parameterInfo;
            return this;
        }

        public SetEqIndexParameterReq build() {
            return new SetEqIndexParameterReq(this);
        }
    }
}
