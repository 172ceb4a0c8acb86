package plan.callingpoint.di;

import android.app.Activity;

import com.selridex.main.tabs.plan.callingpoint.bus.route.ui.BusCallingPointsAdapter;
import com.selridex.main.tabs.plan.callingpoint.bus.route.ui.BusCallingPointsRoutePresentationImpl;

import plan.callingpoint.interactor.AnalyticsTracker;
import plan.callingpoint.interactor.BusCallingPointsInteractorImpl;
import plan.callingpoint.presentation.BusCallingPointsPresenter;
import plan.callingpoint.view.BusCallingPointsFragment;
import plan.callingpoint.view.BusCallingPointsView;

public class BusCallingPointsModule {

	private BusCallingPointsFragment fragment;

	public BusCallingPointsModule(BusCallingPointsFragment fragment) {
		this.fragment = fragment;
	}

	Activity provideActivity() {
		// Null while the fragment is detached. ActivityFactory then throws rather than passing
		// null on.
		return fragment.getActivity();
	}

	/**
	 * Hands the interactor implementation out under the AnalyticsTracker type.
	 */
	AnalyticsTracker bindInteractor(BusCallingPointsInteractorImpl interactor) {
		return interactor;
	}

	BusCallingPointsView provideView() {
		// The fragment itself acts as the view.
		return fragment;
	}

	BusCallingPointsAdapter provideAdapter() {
		return new BusCallingPointsAdapter();
	}

	/**
	 * The route presentation serves as the presenter.
	 */
	BusCallingPointsPresenter providePresenter(BusCallingPointsRoutePresentationImpl presentation) {
		return presentation;
	}

}
