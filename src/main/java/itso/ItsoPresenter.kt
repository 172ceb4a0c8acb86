package itso

import com.ixmeto.rtd.enabler.callback.IDetectCardCallback

/**
 * Starts and stops listening for ITSO cards for a [Dialogs] screen.
 */
interface ItsoPresenter {
    fun startDetection(callback: IDetectCardCallback)

    fun stopDetection()
}
