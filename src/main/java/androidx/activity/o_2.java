package androidx.activity;

// Pixel sizes of the form's rows: heights, paddings and margins.
public final class o_2 {
    public static final int b = 120;
    public static final int c = 110;
    public static final int d = 24;
    public static final int e = 16;
    public static final int f = 10;
    public static final int g = 20;
    public static final int h = 12;
    public static final int i = 8;
    public static final int j = 4;
}
