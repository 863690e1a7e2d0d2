package app.res;

import com.realsil.bbpro.R;

/**
 * Colour ids of the support screens' status texts.
 */
public abstract class RtkColors {
    public static final int material_green_500 = R.color.material_green_500;
    public static final int material_red_500 = R.color.material_red_500;
}
