package timeutil

/**
 * One entry of the date pager: the text shown and its tag (a TimeUtils.toKey key).
 */
data class TimeOption(val label: String, val tag: String)
