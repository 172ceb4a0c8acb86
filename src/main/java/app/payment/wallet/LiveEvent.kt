/*
 * Wraps each observer in an ObserverWrapper with a pending flag; setValue raises every flag before
 * MediatorLiveData dispatches, and a wrapper forwards a change only while flagged, then clears it.
 * observe, observeForever and removeObserver share the wrapper set and match wrappers by observer
 * identity.
 */
package app.payment.wallet

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-off events: each value set is delivered once to every observer registered at
 * that time, and is not replayed to observers that subscribe later.
 */
class LiveEvent<T> : MediatorLiveData<T>() {

    private val observers = LinkedHashSet<ObserverWrapper<in T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Registering the same observer instance again is ignored, so it never gets two wrappers.
        if (observers.any { it.observer === observer }) {
            return
        }
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        if (observers.any { it.observer === observer }) {
            return
        }
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Takes a wrapper directly; otherwise the loop removes the wrapper holding this same
        // observer instance.
        if (observer is ObserverWrapper<*> && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer === observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // Flags must be set before super.setValue dispatches, or wrappers would skip the value;
        // later observers start unflagged, so nothing is replayed.
        observers.forEach { it.newValue() }
        super.setValue(t)
    }

    private class ObserverWrapper<T>(val observer: Observer<T>) : Observer<T> {

        private var pending = false

        override fun onChanged(value: T) {
            // A redelivery of an already seen value finds the flag cleared and is dropped.
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }

        fun newValue() {
            pending = true
        }
    }
}
