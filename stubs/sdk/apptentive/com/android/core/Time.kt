// Stand-in for Apptentive core (com.apptentive:apptentive-kit-android, not served here): the time
// helper the dispatchers use to turn a delay held as a Double of milliseconds into the Long that
// Handler and ScheduledExecutorService take.
@file:JvmName("TimeKt")

package apptentive.com.android.core

fun toMilliseconds(delayMillis: Double): Long = delayMillis.toLong()
