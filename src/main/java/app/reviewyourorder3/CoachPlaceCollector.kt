/*
 * Appends each coach and place pair to the shared list, ignoring calls where either string is
 * empty.
 */
package app.reviewyourorder3

internal class CoachPlaceCollector(
    private val places: MutableList<Pair<String, String>>
) : (String, String) -> Unit {

    override fun invoke(coach: String, placeId: String) {
        if (coach.isNotEmpty() && placeId.isNotEmpty()) {
            places.add(coach to placeId)
        }
    }
}
