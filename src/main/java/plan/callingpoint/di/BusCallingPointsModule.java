/*
 * Supplies the objects a BusCallingPointFragment needs. Context comes from the fragment: its
 * activity, itself as the view, and its parent as navigator. The rest are implementations exposed
 * as interfaces: interactor, presenter and route analytics tracker. Two unrelated AnalyticsTracker
 * types are bound here, one from plan.callingpoint.interactor and one from tracking.
 */
package plan.callingpoint.di;

import dagger.Module;
import dagger.Provides;

import android.app.Activity;

import com.selridex.main.tabs.plan.callingpoint.bus.route.ui.BusCallingPointsAdapter;
import com.selridex.main.tabs.plan.callingpoint.bus.route.ui.BusCallingPointsRoutePresentationImpl;

import plan.callingpoint.interactor.AnalyticsTracker;
import plan.callingpoint.interactor.BusCallingPointsInteractorImpl;
import plan.callingpoint.presentation.BusCallingPointsPresenter;
import jalnerel.BusCallingPointFragment;
import plan.callingpoint.view.BusCallingPointsView;

@Module
public class BusCallingPointsModule {

	private BusCallingPointFragment fragment;

	public BusCallingPointsModule(BusCallingPointFragment fragment) {
		this.fragment = fragment;
	}

	@Provides
	Activity provideActivity() {
		// Null while the fragment is detached, so this must be requested only after attachment.
		return fragment.getActivity();
	}

	@Provides
	AnalyticsTracker bindInteractor(BusCallingPointsInteractorImpl interactor) {
		return interactor;
	}

	@Provides
	BusCallingPointsView provideView() {
		return fragment;
	}

	@Provides
	BusCallingPointsAdapter provideAdapter() {
		// Unscoped and constructed directly, so each request yields a new adapter.
		return new BusCallingPointsAdapter();
	}

	@Provides
	BusCallingPointsPresenter providePresenter(BusCallingPointsRoutePresentationImpl presentation) {
		return presentation;
	}

	// BusCallingPointFragment (this injector's screen) also takes its host's navigator and the favourite tracker.
	@Provides
	app.journey.JourneyNavigator provideJourneyNavigator() {
		// Throws ClassCastException if the parent fragment is not a JourneyNavigator; the fragment
		// must therefore sit inside such a host.
		return (app.journey.JourneyNavigator) fragment.getParentFragment();
	}

	@Provides
	tracking.AnalyticsTracker provideAnalyticsTracker(tracking.BusRouteAnalyticsTracker tracker) {
		return tracker;
	}
}
