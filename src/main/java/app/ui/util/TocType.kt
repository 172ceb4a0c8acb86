package app.ui.util

/** How a service's operators relate to the app's own train company (TOC). */
enum class TocType {
    EXCLUSIVELY_CURRENT_TOC,
    CURRENT_TOC_PLUS_OTHERS,
    NOT_CURRENT_TOC
}
