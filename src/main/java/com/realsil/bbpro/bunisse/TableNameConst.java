/*
 * Table names used by the DAOs and by the table SQL lookup.
 */
package com.realsil.bbpro.bunisse;

public class TableNameConst {
    public static final String tb_user ="tb_user";
    public static final String tb_all_freq ="tb_all_frequency_point";
}
