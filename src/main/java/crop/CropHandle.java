package crop;

/**
 * The part of the crop frame a touch grabbed: one of the four edge handles, the inside (move the
 * whole frame), or nothing.
 */
public enum CropHandle {
    /**
     * None is first, so ordinal 0 means nothing was grabbed; corners have no value of their own.
     */
    None,
    Left,
    Top,
    Right,
    Bottom,
    Inside
}
