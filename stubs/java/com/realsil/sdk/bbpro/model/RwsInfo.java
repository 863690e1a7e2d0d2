// Stand-in for the maker's SDK com.realsil.sdk.bbpro.model.RwsInfo: which buds of the pair are
// linked.
package com.realsil.sdk.bbpro.model;

public final class RwsInfo {
    public final boolean isRws;
    public final boolean leftConnected;
    public final boolean rightConnected;

    public RwsInfo(boolean isRws, boolean leftConnected, boolean rightConnected) {
        this.isRws = isRws;
        this.leftConnected = leftConnected;
        this.rightConnected = rightConnected;
    }
}
