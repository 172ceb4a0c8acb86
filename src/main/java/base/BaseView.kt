package base

import app.mvp.ErrorDisplay
import result.ApiResult

/**
 * A screen that reads a smartcard in a bottom sheet: it can close the sheet and show why a read
 * could not be used.
 */
interface BaseView : ErrorDisplay {
    fun closeBottomSheet()

    fun showReadError(result: ApiResult)
}
