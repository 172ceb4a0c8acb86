package jsbridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import seatreservation.Seat

/**
 * The seat map page's way back into the app (added to the WebView as window.Android). The page
 * calls onSeatClicked with the tapped seat's attributes; the listener hears it on the main thread,
 * since WebView calls JavaScript interfaces on a background thread.
 */
class JavascriptSeatBridge(private val listener: Listener) {

    interface Listener {
        fun onSeatClicked(seat: Seat)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onSeatClicked(id: String?, placeId: String?, type: String?, inventoryClass: String?, seatProperties: String?) {
        val seat = Seat(id.orEmpty(), placeId, type, inventoryClass, seatProperties)
        mainHandler.post { listener.onSeatClicked(seat) }
    }
}
