/*
 * Wraps CountDownTimer so callers supply plain lambdas: Builder holds the durations (default 1500
 * ms total, 1000 ms interval) and the actions, and build() only constructs the timer, which the
 * caller must still start().
 */
package date

import android.os.CountDownTimer

class SafeCountDownTimer private constructor(
    millisInFuture: Long,
    countDownInterval: Long,
    private val tickAction: () -> Unit,
    private val finishAction: () -> Unit
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        finishAction()
    }

    override fun onTick(millisUntilFinished: Long) {
        // The remaining time is dropped; the action takes no arguments.
        tickAction()
    }

    data class Builder(
        private val timeInScreen: Long = 1500L,
        private val countDownInterval: Long = 1000L,
        private val onTick: () -> Unit = NoOpOnTick,
        private val onFinish: () -> Unit = NoOpOnFinish
    ) {
        fun build() = SafeCountDownTimer(timeInScreen, countDownInterval, onTick, onFinish)

        private object NoOpOnTick : () -> Unit {
            override fun invoke() = Unit
        }

        private object NoOpOnFinish : () -> Unit {
            override fun invoke() = Unit
        }
    }
}
