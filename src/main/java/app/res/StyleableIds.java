package app.res;

/**
 * Attribute arrays and the index constants into them. An index constant selects one attribute's
 * value from a typed array that was read with the matching array.
 */
public abstract class StyleableIds {
    /**
     * Each index must be below its array's length. AdvVeriticalSeekBar has 6 entries for indices 0
     * to 5, SettingsItem has 19 for 0 to 18, and VerticalSeekBar has 1 for index 0.
     */
    public static final int[] AdvVeriticalSeekBar;
    public static final int AdvVeriticalSeekBar_bottomTextVisible = 0;
    public static final int AdvVeriticalSeekBar_maxValue = 1;
    public static final int AdvVeriticalSeekBar_minValue = 2;
    public static final int AdvVeriticalSeekBar_progressMulti = 3;
    public static final int AdvVeriticalSeekBar_topText = 4;
    public static final int AdvVeriticalSeekBar_topTextVisible = 5;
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
    public static final int VerticalSeekBar_seekBarRotation;

    static {
        VerticalSeekBar_seekBarRotation = 0;
        // Entries are in ascending order, and the index constants follow that order; for example,
        // SettingsItem_text = 15 picks 2130969744. Adding an id in the middle means renumbering
        // every later index constant.
        AdvVeriticalSeekBar = new int[]{2130968724, 2130969400, 2130969413, 2130969547, 2130969864, 2130969865};
        SettingsItem = new int[]{2130968656, 2130969193, 2130969195, 2130969574, 2130969584, 2130969585, 2130969586, 2130969587, 2130969653, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969744, 2130969788, 2130969806, 2130969905};
        VerticalSeekBar = new int[]{2130969592};
    }
}
