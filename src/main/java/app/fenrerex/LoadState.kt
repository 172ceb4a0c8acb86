/*
 * Three progress values for the train information refresh, held in state.
 */
package app.fenrerex

enum class LoadState {
	LOADED,
	LOADING,
	FAILED
}
