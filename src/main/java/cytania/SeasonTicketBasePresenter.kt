/*
 * Fixes the presenter base type to SeasonTicketView for season ticket presenters.
 */
package cytania

import app.mvp.BasePresenter

abstract class SeasonTicketBasePresenter : BasePresenter<SeasonTicketView>()
