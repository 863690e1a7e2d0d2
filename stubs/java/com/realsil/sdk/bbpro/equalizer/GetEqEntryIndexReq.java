// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.GetEqEntryIndexReq: asks which EQ
// entry is active for a type and mode.
package com.realsil.sdk.bbpro.equalizer;

public final class GetEqEntryIndexReq {
    public final int eqType;
    public final int eqMode;

    private GetEqEntryIndexReq(Builder builder) {
        eqType = builder.eqType;
        eqMode = builder.eqMode;
    }

    public static final class Builder {
        private final int eqType;
        private final int eqMode;

        public Builder(int eqType, int eqMode) {
            this.eqType = eqType;
            this.eqMode = eqMode;
        }

        public GetEqEntryIndexReq build() {
            return new GetEqEntryIndexReq(this);
        }
    }
}
