/*
 * Describes an analytics event. A caller gets an EventBuilder from builder(), chains setters that
 * each return the same builder, and calls build(). The private constructor then reads category,
 * action, label and params from that builder.
 */
package app.analytics3

/**
 * Only EventBuilder.build() can call this constructor. params takes the builder's own map object,
 * not a copy, so later putParam calls on that same builder also show up in events already built
 * from it.
 */
class AnalyticsEvent private constructor(
    eventBuilder: EventBuilder) {

    val category: String
    val action: String
    val label: String
    val params: Map<String, Any>

    init {
        category = eventBuilder.category
        action = eventBuilder.action
        label = eventBuilder.label
        params = eventBuilder.params
    }

    class EventBuilder {
        var category: String = ""
            private set
        var action: String = ""
            private set
        var label: String = ""
            private set
        var params: MutableMap<String, Any> = HashMap()
            private set

        fun setCategory(category: String): EventBuilder {
            this.category = category
            return this
        }

        fun setAction(action: String): EventBuilder {
            this.action = action
            return this
        }

        fun setLabel(label: String): EventBuilder {
            this.label = label
            return this
        }

        /**
         * Replaces the whole map with a copy of the argument instead of merging, so putParam("a",
         * "1") followed by setParams(mapOf("b" to 2)) leaves only b.
         */
        fun setParams(params: Map<String, Any>): EventBuilder {
            this.params = params.toMutableMap()
            return this
        }

        fun putParam(key: String, value: String): EventBuilder {
            params[key] = value
            return this
        }

        fun putIntParam(key: String, value: Int): EventBuilder {
            params[key] = value
            return this
        }

        // Callers use the builder both with and without the set prefix.
        fun category(category: String) = setCategory(category)

        fun action(action: String) = setAction(action)

        fun label(label: String) = setLabel(label)

        fun params(params: Map<String, Any>) = setParams(params)

        /**
         * Writes the same field as setAction, so whichever of action, setAction or eventName runs
         * last decides the action.
         */
        fun eventName(name: String) = setAction(name)

        fun param(key: String, value: String) = putParam(key, value)

        fun build(): AnalyticsEvent {
            return AnalyticsEvent(this)
        }
    }

    companion object factory {
        @JvmStatic
        fun builder(): EventBuilder {
            return EventBuilder()
        }
    }
}
