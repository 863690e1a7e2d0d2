package com.realsil.bbpro.constants;

/**
 * <p> 频率相关常量 </p>
 * <br/>
 */
public class FreqConst {
    /** 听力测试 */
    public static final int HearingFittingType = 0;
    /** 听力补充 */
    public static final int HearingSupplementType = 1;
}
