package quanetix

/**
 * selectedPreferences holds preference labels, not their indices.
 */
data class QuaneTixStatus(val isUserOverAge: Boolean, val selectedPreferences: List<String>)
