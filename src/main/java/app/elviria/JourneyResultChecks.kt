/*
 * Top-level checks on an ApiResult for a journey search. A result is valid only when it succeeded,
 * carries data and has no error, and it must not be a single-adult or single-child match against
 * the passenger counts in JourneyParams.
 */
package app.elviria

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import journeyresult.ApiResult
import journeyresult.ApiResultData
import journeyresult.SmartcardErrorCode

/**
 * Util functions for checking the result of a journey
 */

fun isValidResult(result: ApiResult, mJourneyParams: JourneyParams): Boolean {
    val data = result.data
    return result.success && data != null
            && data.error == null
            && !isSingleAdult(data, mJourneyParams)
            && !isSingleChild(data, mJourneyParams)
}

/**
 * Needs success and non-null data as well. Only the two named smartcard codes give false; a null
 * error or any other code gives true.
 */
fun hasNoSmartcardError(result: ApiResult): Boolean {
    val data = result.data
    return result.success && (data != null) && when (data.error) {
        SmartcardErrorCode.SMARTCARD_ERROR_GENERAL -> false
        SmartcardErrorCode.SMARTCARD_ERROR_NOT_SUPPORTED_BY_RTD -> false
        else -> true
    }
}

/**
 * Example: isAdult true with adults 1 and children 0 gives true. Null data gives false, since null
 * == true is false.
 */
fun isSingleAdult(data: ApiResultData?, mJourneyParams: JourneyParams) =
        data?.isAdult == true && (mJourneyParams.children == 0 && mJourneyParams.adults == 1)

/**
 * Example: isAdult false with adults 0 and children 1 gives true. Null data gives false here too.
 */
fun isSingleChild(data: ApiResultData?, mJourneyParams: JourneyParams) =
        data?.isAdult == false && (mJourneyParams.adults == 0 && mJourneyParams.children == 1)
