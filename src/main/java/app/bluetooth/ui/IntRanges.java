package app.bluetooth.ui;

public final class IntRanges {
    /**
     * Two IntRange constants built from 11, 13 and from 71, 73.
     */
    public static final kotlin.ranges.IntRange primaryRange = new kotlin.ranges.IntRange(11, 13);
    public static final kotlin.ranges.IntRange secondaryRange = new kotlin.ranges.IntRange(71, 73);
}
