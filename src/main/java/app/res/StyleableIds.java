/*
 * Holds attribute arrays and index constants for custom views. Each int[] lists the attributes a
 * view reads, and each index constant is a position in that array, as used with a TypedArray from
 * obtainStyledAttributes. All index constants are literals except VerticalSeekBar_seekBarRotation,
 * which the static block reads from R.styleable along with the three arrays.
 */
package app.res;

import com.realsil.bbpro.R;

public abstract class StyleableIds {
    /**
     * The static block copies only the reference, so this field and
     * R.styleable.AdvVeriticalSeekBar point to one array object.
     */
    public static final int[] AdvVeriticalSeekBar;
    /**
     * Indices 0 to 5 are positions in AdvVeriticalSeekBar and must stay within that array's
     * length.
     */
    public static final int AdvVeriticalSeekBar_bottomTextVisible = 0;
    public static final int AdvVeriticalSeekBar_maxValue = 1;
    public static final int AdvVeriticalSeekBar_minValue = 2;
    public static final int AdvVeriticalSeekBar_progressMulti = 3;
    public static final int AdvVeriticalSeekBar_topText = 4;
    public static final int AdvVeriticalSeekBar_topTextVisible = 5;
    /**
     * SettingsItem indices run without gaps from 0 to 18. For example, SettingsItem_rtk_position =
     * 3 reads the fourth entry.
     */
    public static final int SettingsItem_arrowSrc = 0;
    public static final int SettingsItem_isArrowVisible = 1;
    public static final int SettingsItem_isLogoVisible = 2;
    public static final int SettingsItem_rtk_position = 3;
    public static final int SettingsItem_secondText = 4;
    public static final int SettingsItem_secondTextColor = 5;
    public static final int SettingsItem_secondTextSize = 6;
    public static final int SettingsItem_secondTextVisible = 7;
    public static final int SettingsItem_src = 8;
    public static final int SettingsItem_subText = 9;
    public static final int SettingsItem_subTextColor = 10;
    public static final int SettingsItem_subTextGravity = 11;
    public static final int SettingsItem_subTextMaxLines = 12;
    public static final int SettingsItem_subTextSize = 13;
    public static final int SettingsItem_subTextVisible = 14;
    public static final int SettingsItem_text = 15;
    public static final int SettingsItem_textColor = 16;
    public static final int SettingsItem_textSize = 17;
    public static final int SettingsItem_visibility = 18;
    public static final int[] SettingsItem;
    public static final int[] VerticalSeekBar;
    /**
     * Read from R.styleable rather than written as a literal, so it follows whatever position R
     * gives it and is not a compile-time constant.
     */
    public static final int VerticalSeekBar_seekBarRotation;

    static {
        VerticalSeekBar_seekBarRotation = R.styleable.VerticalSeekBar_seekBarRotation;
        // Entries are in ascending order, and the index constants follow that order; for example,
        // SettingsItem_text = 15 picks R.attr.text. Adding an id in the middle means renumbering
        // every later index constant.
        AdvVeriticalSeekBar = R.styleable.AdvVeriticalSeekBar;
        SettingsItem = R.styleable.SettingsItem;
        VerticalSeekBar = R.styleable.VerticalSeekBar;
    }
}
