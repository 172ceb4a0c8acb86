package app.analytics3

/**
 * Instances come only from ScreenViewBuilder.build(), and an unset screenName is passed through
 * unchecked.
 */
class ScreenView private constructor(screenViewBuilder: ScreenViewBuilder) {

    val screenName: String
    val params: Map<String, Any>

    init {
        screenName = screenViewBuilder.screenName
        params = screenViewBuilder.params
    }

    class ScreenViewBuilder {
        var screenName: String = ""
            private set
        var params: MutableMap<String, Any> = HashMap()
            private set
        fun setScreenName(screenName: String): ScreenViewBuilder {
            this.screenName = screenName
            return this
        }

        /**
         * This copies the given map, so later changes to it do not reach the builder.
         */
        fun setParams(params: Map<String, Any>): ScreenViewBuilder {
            this.params = params.toMutableMap()
            return this
        }

        fun build(): ScreenView {
            return ScreenView(this)
        }
    }

    companion object factory {
        @JvmStatic
        fun builder(): ScreenViewBuilder {
            return ScreenViewBuilder()
        }
    }
}
