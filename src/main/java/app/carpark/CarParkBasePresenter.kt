/*
 * Base type binding the car park presenter to CarParkView.
 */
package app.carpark

import app.mvp.BasePresenter

abstract class CarParkBasePresenter : BasePresenter<CarParkView>()
