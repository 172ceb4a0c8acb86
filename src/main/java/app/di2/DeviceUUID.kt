package app.di2

import javax.inject.Qualifier

/** Marks the String that is the stored device UUID with the brand's suffix. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceUUID
