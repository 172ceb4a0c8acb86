/*
 * Actions the loyalty club screen forwards: back, terms tap and submit.
 */
package io

import app.mvp.Presenter

interface LoyaltyClubPresenter : Presenter<LoyaltyClubView> {

    fun onBackPressed()

    fun onSubmitClicked()

    fun checkStatus(value: Boolean)
}
