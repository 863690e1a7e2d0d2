// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.GetEqIndexParameterReq: asks for
// the stored parameters of one EQ entry of one bud.
package com.realsil.sdk.bbpro.equalizer;

public final class GetEqIndexParameterReq {
    public final int eqType;
    public final int eqMode;
    public final int index;
    public final int bud;

    private GetEqIndexParameterReq(Builder builder) {
        eqType = builder.eqType;
        eqMode = builder.eqMode;
        index = builder.index;
        bud = builder.bud;
    }

    public static final class Builder {
        private final int eqType;
        private final int eqMode;
        private final int index;
        private int bud;

        public Builder(int eqType, int eqMode, int index) {
            this.eqType = eqType;
            this.eqMode = eqMode;
            this.index = index;
        }

        /** 0 both (left data), 1 left, 2 right. */
        public Builder eqBud(int bud) {
            this.bud = bud;
            return this;
        }

        public GetEqIndexParameterReq build() {
            return new GetEqIndexParameterReq(this);
        }
    }
}
