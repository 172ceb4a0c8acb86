package app.executor

import apptentive.com.android.core.ExecutorFactory
import apptentive.com.android.core.DependencyProvider
import apptentive.com.android.core.Provider

/**
 * Abstract dispatcher class that holds a reference to the default dispatcher.
 */
abstract class Dispatcher(private val name: String) : TaskDispatcher {

    /**
     * Initialized on first use of Dispatcher, so the ExecutorFactory provider must already be
     * registered.
     */
    companion object {
        /**
         * @return default dispatcher provided by the registered executor factory
         */
        val default: Dispatcher = factory().b()

        /**
         * Each call asks the factory again; nothing is cached here.
         */
        fun create(name: String, maxConcurrentTasks: Int? = null): Dispatcher =
            factory().c(name, maxConcurrentTasks)

        fun createNamed(name: String): Dispatcher = factory().a(name)

        /**
         * Throws IllegalArgumentException when no ExecutorFactory provider is registered.
         */
        private fun factory(): ExecutorFactory {
            val provider = DependencyProvider.lookup[ExecutorFactory::class.java] as Provider<*>?
                ?: throw IllegalArgumentException("Provider is not registered: ${ExecutorFactory::class.java}")
            return provider.get() as ExecutorFactory
        }
    }

    /**
     * post work to the dispatch queue without delay
     */
    override fun dispatch(task: () -> Unit) = dispatchDelayed(0.0, task)

    /**
     * post work to the dispatch queue
     * @param delayMillis The delay at which the task will be executed at the dispatch queue.
     */
    abstract fun dispatchDelayed(delayMillis: Double, task: () -> Unit)
}
