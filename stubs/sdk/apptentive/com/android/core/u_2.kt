package apptentive.com.android.core

/** Stand-in for the Apptentive SDK's (not served) TimeUtil: a time in seconds as milliseconds. */
object u_2 {
    @JvmStatic
    fun f(seconds: Double): Long = (seconds * 1000L).toLong()
}
