package app.theme;

/**
 * Null until assigned; readers must handle null.
 */
public final class ThemeAttrs {
    public static ThemeAttrs instance = null;

    // Attribute ids used for styled attribute lookup.
    public static final int[] attrIds = { android.R.attr.orientation };
}
