package eraser;

/**
 * The eraser screen's tools. EraserActivity and EraserImageView switch on the ordinals, so the
 * order is fixed: auto, magic, manual, repair, zoom, AI.
 */
public enum EraserMode {
    ERASER_AUTO,
    ERASER_MAGIC,
    ERASER_MANUAL,
    ERASER_REPAIR,
    ERASER_ZOOM,
    /**
     * New tools go after ERASER_AI, because inserting one shifts the ordinals the switches depend
     * on.
     */
    ERASER_AI
}
