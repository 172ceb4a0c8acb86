/*
 * Data holder wrapping an optional, untyped list of experience payloads.
 */
package app.experience.model

data class ExperienceModel(

        val experiencePayloads: List<Any>? = null
) {
    override fun toString(): String = "ExperienceModel(experiencePayloads=$experiencePayloads)"
}
