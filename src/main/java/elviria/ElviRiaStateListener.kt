package elviria

import android.os.Bundle

/**
 * Callers must pass a non-null Bundle, unlike Android's nullable savedInstanceState.
 */
interface ElviRiaStateListener {
    fun restoreState(savedInstanceState: Bundle)
}
