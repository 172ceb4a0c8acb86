/*
 * Names four regions that an overlay can highlight.
 */
package app.overlay

enum class HighlightRegion {
    OUTSIDE,
    ANYWHERE,
    TARGET_VIEW,
    SELF_VIEW
}
