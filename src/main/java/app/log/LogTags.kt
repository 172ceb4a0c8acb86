package app.log

/**
 * Tags of the app's internal log lines.
 */
object LogTags {
    const val dispatcher = "Dispatcher"
}
