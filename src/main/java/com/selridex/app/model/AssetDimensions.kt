package com.selridex.app.model

/** The pixel size of a bundled image asset. */
data class AssetDimensions(val width: Int, val height: Int)
