package host

/**
 * The tab host that shows the car park search; it opens the chosen car park's details.
 */
interface Loader {
    fun openCarPark(siteId: Int, carParkName: String)
}
