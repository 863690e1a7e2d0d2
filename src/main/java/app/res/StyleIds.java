/*
 * Holds style and theme resource ids as int constants, for code that takes a style id, such as
 * applying a theme or building a dialog. Almost all are literals that javac inlines into callers
 * at compile time. FullScreenDialog and TransprentDialogTheme are the only ones read from R.style,
 * when the static block runs at class initialization. Because the literal fields are constant
 * variables, reading them does not initialize the class, so the static block runs only once one of
 * those two fields is read.
 */
package app.res;

import com.realsil.bbpro.R;

public abstract class StyleIds {
    /**
     * Values do not follow declaration order here: ActionBarPopupThemeOverlay holds a larger
     * number than the two fields after it. No value can be worked out from its neighbours; each
     * has to match the resource build on its own.
     */
    public static final int ActionBarPopupThemeOverlay = 2131951618;
    public static final int ActionBar_SpinnerTitle = 2131951616;
    public static final int ActionBar_TitleText = 2131951617;
    public static final int AwesomeToolBar = 2131951633;
    public static final int DrawerDivider = 2131951917;
    public static final int DrawerItem = 2131951918;
    /**
     * Assigned in the static block, so unlike the literal fields it cannot be a switch case label
     * or part of another constant expression.
     */
    public static final int FullScreenDialog;
    public static final int HeaderShadow = 2131951922;
    public static final int ListItemView = 2131951923;
    public static final int RtkAppTheme = 2131951991;
    public static final int RtkAppTheme_AppBarOverlay = 2131951992;
    public static final int RtkAppTheme_NoActionBar = 2131951993;
    public static final int RtkAppTheme_PopupOverlay = 2131951994;
    public static final int RtkTheme_Material = 2131951995;
    public static final int RtkTheme_Material_ActionBarThemeOverlay = 2131951996;
    public static final int RtkTheme_Material_DayNight = 2131951997;
    public static final int RtkTheme_Material_NoActionBar = 2131951998;
    public static final int SeparatorLine = 2131952016;
    public static final int SeparatorLine_Horizontal = 2131952017;
    public static final int ShapeAppearanceComponent_ExtraSmall = 2131952062;
    public static final int ShapeAppearanceComponent_LargeCornerSize = 2131952063;
    public static final int ShapeAppearanceComponent_MediumCornerSize = 2131952064;
    public static final int ShapeAppearanceComponent_SmallCornerSize = 2131952065;
    public static final int ThemeOverlay_App_Switch = 2131952312;
    /**
     * PrimaryPalette and SecondaryPalette fields come in two runs over the same ten colour names,
     * from Blue through Yellow. Each entry is a separate style with its own id.
     */
    public static final int ThemeOverlay_PrimaryPalette_Blue = 2131952427;
    public static final int ThemeOverlay_PrimaryPalette_BlueGrey = 2131952428;
    public static final int ThemeOverlay_PrimaryPalette_Brown = 2131952429;
    public static final int ThemeOverlay_PrimaryPalette_Green = 2131952430;
    public static final int ThemeOverlay_PrimaryPalette_Grey = 2131952431;
    public static final int ThemeOverlay_PrimaryPalette_Indigo = 2131952432;
    public static final int ThemeOverlay_PrimaryPalette_Orange = 2131952433;
    public static final int ThemeOverlay_PrimaryPalette_Purple = 2131952434;
    public static final int ThemeOverlay_PrimaryPalette_Red = 2131952435;
    public static final int ThemeOverlay_PrimaryPalette_Yellow = 2131952436;
    public static final int ThemeOverlay_SecondaryPalette_Blue = 2131952437;
    public static final int ThemeOverlay_SecondaryPalette_BlueGrey = 2131952438;
    public static final int ThemeOverlay_SecondaryPalette_Brown = 2131952439;
    public static final int ThemeOverlay_SecondaryPalette_Green = 2131952440;
    public static final int ThemeOverlay_SecondaryPalette_Grey = 2131952441;
    public static final int ThemeOverlay_SecondaryPalette_Indigo = 2131952442;
    public static final int ThemeOverlay_SecondaryPalette_Orange = 2131952443;
    public static final int ThemeOverlay_SecondaryPalette_Purple = 2131952444;
    public static final int ThemeOverlay_SecondaryPalette_Red = 2131952445;
    public static final int ThemeOverlay_SecondaryPalette_Yellow = 2131952446;
    /**
     * The ShapeSize and Shapes fields are separate styles from the ShapeAppearanceComponent fields
     * above. Each name maps to its own literal id, and none is derived from another.
     */
    public static final int ThemeOverlay_ShapeSize_Large = 2131952447;
    public static final int ThemeOverlay_ShapeSize_Medium = 2131952448;
    public static final int ThemeOverlay_ShapeSize_Small = 2131952449;
    public static final int ThemeOverlay_Shapes_Cut = 2131952450;
    public static final int ThemeOverlay_Shapes_Rounded = 2131952451;
    /**
     * Its value comes from R.style.TransprentDialogTheme, so that R entry must exist under this
     * exact spelling or the static block does not compile.
     */
    public static final int TransprentDialogTheme;
    public static final int Widget = 2131952454;
    public static final int Widget_ActionBar_Overflow = 2131952456;
    public static final int Widget_App_Switch = 2131952457;
    public static final int Widget_ListTitle = 2131952545;
    public static final int Widget_ScannerSubtitle = 2131952835;
    public static final int Widget_Subtitle = 2131952836;

    static {
        // Both targets are declared without a value, and Java requires each to be assigned exactly
        // once here.
        FullScreenDialog = R.style.FullScreenDialog;
        TransprentDialogTheme = R.style.TransprentDialogTheme;
    }
}
