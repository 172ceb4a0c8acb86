/*
 * Screen commands: Open and Refresh start polling, and Stop halts it.
 */
package app.fenrerex

sealed class TrainInfoIntent {
	object Open : TrainInfoIntent()
	object Refresh : TrainInfoIntent()
	object Stop : TrainInfoIntent()
}
