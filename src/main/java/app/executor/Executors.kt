/*
 * Pairs two task dispatchers, one named state and one named main.
 */
package app.executor

data class Executors(
        val state: TaskDispatcher,

        val main: TaskDispatcher
)
