/*
 * Sets a CarParkInfoFragment's mPresenter field to the given CarParkPresenter, acting as the
 * member injector for that fragment.
 */
package app.carpark;

import com.selridex.main.tabs.carparking.info.CarParkInfoFragment;

public final class CarParkInfoInjector {
    public static void injectPresenter(CarParkInfoFragment carParkInfoFragment, CarParkPresenter carParkPresenter) {
        carParkInfoFragment.mPresenter = carParkPresenter;
    }
}
