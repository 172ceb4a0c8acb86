/*
 * CarParkSearchAdapter calls this with the site id and name of the tapped search result.
 */
package app.carpark.ui

interface OnCarParkSelectedListener {
    fun onCarParkSelected(siteId: Int, carParkName: String)
}
