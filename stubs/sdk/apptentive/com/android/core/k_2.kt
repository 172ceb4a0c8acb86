package apptentive.com.android.core

/** Stand-in for the Apptentive SDK's (not served) DependencyProvider: the registered providers by type. */
class k_2 {
    companion object a {
        private val providers = mutableMapOf<Class<*>, q_2<*>>()

        fun a(): MutableMap<Class<*>, q_2<*>> = providers
    }
}
