/*
 * Presenter contract. TrainInfoPresenter needs setTrainInfo called before Open or Refresh starts
 * polling.
 */
package app.fenrerex

import app.mvp.Presenter
import java.util.Date

interface TrainInfoView : Presenter<TrainInfoErrorView> {
	fun setTrainInfo(trainId: String, serviceDate: Date, journeyId: String?)
	fun onIntent(intent: TrainInfoIntent)
    fun onTrainIdChanged(trainId:String)
}
