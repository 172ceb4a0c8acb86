package sytavan

import app.mvp.Presenter

interface SytaVanPresenter : Presenter<SytaVanScreen> {
    /**
     * Stores the gold card flag that Submit checks before starting a refund.
     */
    fun setGoldCardSelected(goldCardSelected: Boolean)
    fun handleIntent(sytaVanIntent: SytaVanIntent)
}
