package apptentive.com.android.core

/** Stand-in for the Apptentive SDK's (not served) dependency Provider: supplies one dependency. */
interface q_2<T> {
    fun get(): T
}
