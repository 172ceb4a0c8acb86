/*
 * Load status of the options list; LOADED is the state's default.
 */
package app.refunds.amendment

enum class LoadingState { LOADED, LOADING, FAILED }
