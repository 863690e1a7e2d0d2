// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq: makes an EQ
// entry the active one of its type and mode.
package com.realsil.sdk.bbpro.equalizer;

public final class SetEqEntryIndexReq {
    public final int eqType;
    public final int eqMode;
    public final int index;

    private SetEqEntryIndexReq(Builder builder) {
        eqType = builder.eqType;
        eqMode = builder.eqMode;
        index = builder.index;
    }

    public static final class Builder {
        private final int eqType;
        private final int eqMode;
        private final int index;

        public Builder(int eqType, int eqMode, int index) {
            this.eqType = eqType;
            this.eqMode = eqMode;
            this.index = index;
        }

        public SetEqEntryIndexReq build() {
            return new SetEqEntryIndexReq(this);
        }
    }

    @Override
    public String toString() {
        return "SetEqEntryIndexReq{eqType=" + eqType + ", eqMode=" + eqMode + ", index=" + index + "}";
    }
}
