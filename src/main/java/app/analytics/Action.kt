/*
 * Defines a command object whose whole work happens in execute().
 */
package app.analytics

interface Action {
    fun execute()
}
