// Stand-in for Apptentive core (com.apptentive:apptentive-kit-android, not served here):
// Provider, what DependencyProvider keeps per type: it hands out the instance.
package apptentive.com.android.core

interface Provider<T> {
    fun get(): T
}
