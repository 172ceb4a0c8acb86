package app.journey.direction

/** Which leg of a journey a fare or service choice applies to: outward, return, or both. */
enum class DirectionType {
    OUTWARD,
    RETURN,
    BOTH
}
