/*
 * Presenter contract that records the gold card flag and receives season option intents.
 */
package sytavan

import app.mvp.Presenter

interface SeasonOptionsPresenter : Presenter<SeasonOptionsScreen> {
    fun setGoldCardSelected(goldCardSelected: Boolean)
    fun handleIntent(seasonOptionsIntent: SeasonOptionsIntent)
}
