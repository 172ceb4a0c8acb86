package ui.shape

/** A shape with each of its four corners rounded by its own CornerSize, clockwise from top-start. */
class RoundedCornerShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomEnd: CornerSize,
    val bottomStart: CornerSize
)
