package app.bluetooth.ui;

public final class IntRanges {
    /**
     * Two i7.c_2 constants built from 11, 13 and from 71, 73.
     */
    public static final i7.c_2 primaryRange = new i7.c_2(11, 13);
    public static final i7.c_2 secondaryRange = new i7.c_2(71, 73);
}
