package app.di2

import javax.inject.Qualifier

/** Marks the empty String the graph hands out. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EmptyString
