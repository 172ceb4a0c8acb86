package com.selridex.app.model.regions

import com.google.gson.annotations.SerializedName

/**
 * A region the bus data is split into. The screen lists regions by name and builds its "no region
 * selected" entry as Region(name, id); two regions are the same region when name and id match,
 * whatever their selected flag.
 */
data class Region(
    @SerializedName("name") val name: String?,
    @SerializedName("id") val id: String?
) {
    /** Whether this is the region the user chose; saved with it in the preferences. */
    @SerializedName("selected")
    var isSelected: Boolean = false
}
