/*
 * Holds a LegEntityMapper privately and declares no members.
 */
package feature.tickets.mapper

internal class LegEntityHolder(
    private val legEntityMapper: LegEntityMapper
) {
}
