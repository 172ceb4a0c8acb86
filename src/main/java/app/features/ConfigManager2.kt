package app.features

/**
 * Feature flags that decide which bottom bar tabs exist.
 */
interface ConfigManager2 {
    fun isTicketsTabEnabled(): Boolean

    fun isLiveTabEnabled(): Boolean

    fun isTvTabEnabled(): Boolean

    fun isMoreTabEnabled(): Boolean

    fun isCarParkingEnabled(): Boolean
}
