/*
 * Pairs the user's over-age flag with the marketing preferences they selected.
 */
package quanetix

data class MarketingPreferencesStatus(val isUserOverAge: Boolean, val selectedPreferences: List<String>)
