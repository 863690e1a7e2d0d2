package res;

import com.realsil.bbpro.R;

/**
 * Attribute ids the support widgets read from the theme.
 */
public abstract class AttrIds {
    public static final int itemdecoration_line = R.attr.itemdecoration_line;
}
