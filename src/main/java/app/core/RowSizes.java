package app.core;

// Pixel sizes of the form's rows: heights, paddings and margins.
public final class RowSizes {
    public static final int ROW_HEIGHT = 120;
    public static final int BUTTON_WIDTH = 110;
    public static final int LABEL_HEIGHT = 24;
    public static final int SEPARATOR = 16;
    public static final int CHECK_TOP = 10;
    public static final int SPACER = 20;
    public static final int PADDING = 12;
    public static final int MARGIN = 8;
    public static final int LABEL_BOTTOM = 4;
}
