package app.di.timeutil

import javax.inject.Scope

/**
 * One refund screen's child graph: a screen and its presenter share the state holder (reducer)
 * provided in this scope.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RefundScreenScope
