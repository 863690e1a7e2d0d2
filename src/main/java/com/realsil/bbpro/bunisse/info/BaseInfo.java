/*
 * Serializable base for stored records that gives each one a bt_time value, which FreqDao sorts
 * and matches rows by.
 */
package com.realsil.bbpro.bunisse.info;

import java.io.Serializable;

public class BaseInfo implements Serializable {
    public static final long serialVersionUID = 1L;
   public long bt_time;

    public long getBt_time() {
        return bt_time;
    }

    public void setBt_time(long bt_time) {
        this.bt_time = bt_time;
    }

    @Override
    public String toString() {
        return "BaseInfo{" +
                ", bt_time=" + bt_time +
                '}';
    }
}
