/*
 * Declares one tracking call for each user action on the review-your-order screen. The calls cover
 * payment method selection and outcomes, reservation and option changes, sign-in, registration and
 * navigation. Through Action it also carries execute.
 */
package app.reviewyourorder

import android.content.Context
import app.analytics.Action

interface ReviewOrderAnalytics : Action {

    fun trackSeatReservationChange()

    fun trackChangeBikeReservation()

    fun trackChangeDeliveryOption()

    fun trackPaymentPageOpened()

    fun trackBasketError()

    fun trackGooglePaySuccess()

    fun trackGooglePayFailure()

    fun trackGooglePayCancelled()

    fun trackGooglePaySelected()

    fun trackCreditCardSelected()

    fun trackCreditCardSuccess()

    fun trackCreditCardFailure()

    fun trackCreditCardCancelled()

    fun trackPayPalSuccess()

    fun trackPayPalFailure()

    fun trackPayPalCancelled()

    fun trackPayPalSelected()

    fun trackRegisterClick()

    fun trackSignInClick()

    fun trackChangeCaltaRen()

    fun trackServiceSummaryClick()

    fun trackTravelCardChange()

    /**
     * The context is nullable, and the implementation hands it on to its helper as is.
     */
    fun trackScreenOpened(context: Context?)
}
