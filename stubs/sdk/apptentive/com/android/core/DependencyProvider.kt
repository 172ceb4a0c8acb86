// Stand-in for Apptentive core (com.apptentive:apptentive-kit-android, not served here):
// DependencyProvider, the SDK's registry of Providers by the type they provide.
package apptentive.com.android.core

object DependencyProvider {
    val lookup: MutableMap<Class<*>, Provider<*>> = mutableMapOf()

    fun <T : Any> register(provider: Provider<T>, cls: Class<T>) {
        lookup[cls] = provider
    }
}
