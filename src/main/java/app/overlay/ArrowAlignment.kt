/*
 * Lists three alignment choices for an overlay arrow.
 */
package app.overlay

enum class ArrowAlignment {
    AUTO,
    CENTER,
    LEFT
}
