/*
 * Holds fixed device-name strings and 32-character hex check strings paired with those names,
 * which other code compares against.
 */
package com.realsil.bbpro.constants;

/**
 * <p>基础常量 </p>
 * <br/>
 */
public class YootinBaseConst {

    /**
     * Differs from F_Aid only by a space where F_Aid has a hyphen, so exact string comparisons
     * treat the two as different names.
     */
    public static final String  defaultDevice   = "F Aid";  //设备初始化版本
    public static final String  F_Aid = "F-Aid";//ota版本
    public static final String  F_Aid8 = "F-Aid8";
    public static final String  F_Aid6 = "F-Aid6";
    public static final String  F_Aid5 = "F-Aid5";
    public static final String  ZT_G01 = "ZT-G01";
    public static final String  UFO5 = "UFO5";
    public static final String otaMd5_FAid = "4a822308d1eee5ffbf1e12c7e59b961e";
    public static final String otaMd5_FAid6 = "cb3ad8d0685e3ac97ceb21d7aea229da";
    public static final String otaMd5_FAid5 = "8824ce95bac0b0e77dd3c9babcb860e0";
    public static final String otaMd5_ZTG01 = "a2031f20dde71c6fb19b79c84a59d84f";
    public static final String otaMd5_ZTG01_SINGLE = "405d477a112f80065e01b9d3b7488bc6";
    /**
     * Holds the same value as otaMd5_ZTG01, so matching against either constant gives the same
     * outcome.
     */
    public static final String otaMd5_ZTG01_ID1001 = "a2031f20dde71c6fb19b79c84a59d84f";
    //测听默认固件
    public static final String otaMd5_FAid_id2004 = "304e8e01ba8769b68853463bb7a84a64";
    //标品默认固件
    public static final String otaMd5_FAid_id2001 = "79ff46eb8ec3aa192e191c682c8662f3";
    public static final String otaMd5_FAid_id2002 = "b681c190dc4b6c8c8eaba83895985705";
    public static final String otaMd5_FAid_id2014 = "1798aaf1768cf855b718d0d1d2e43cd1";

    public YootinBaseConst() { }
}
