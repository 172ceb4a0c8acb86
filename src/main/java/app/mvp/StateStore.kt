/*
 * Holds state in a lazily created MutableStateFlow seeded with the initial value; dispatch passes
 * the current state and event to reduce, which publishes a new state only by calling setState.
 */
package app.mvp

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class StateStore<S : State, E : Event>(
    initialVal: S
) {
    private val stateHolder: MutableStateFlow<S> by lazy {
        MutableStateFlow(initialVal)
    }

    private val mutableState: MutableStateFlow<S>
        get() = stateHolder

    val state: S
        get() = stateFlow.value

    val stateFlow: StateFlow<S>
        get() = mutableState

    abstract fun reduce(state: S, event: E)

    fun dispatch(event: E) {
        this.reduce(mutableState.value, event)
    }

    protected fun setState(newState: S) {
        mutableState.value = newState
    }
}
