/*
 * Screen fragment that shows a list of Disruption items handed to it through its arguments.
 * newInstance copies the list into the arguments as parcelables, and onCreate reads it back.
 * onViewCreated gives the presenter its view and then asks it to render the list. The injected
 * TravelAlertsScreen also serves as the analytics host controller.
 */
package app.disruptions.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.factory.AnalyticsScreen;
import app.base.BackInterceptor;
import app.base.ContentFragment;
import app.selmeza.TravelAlertsScreen;
import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.route.Disruption;
import disruption.DisruptionView;
import disruptiondi.DisruptionModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DisruptionsFragment extends ContentFragment implements BackInterceptor {
    private List<Disruption> disruptions;
    @Inject
    DisruptionView presenter;
    @Inject
    TravelAlertsScreen interactor;

    public static DisruptionsFragment newInstance(List<Disruption> disruptions2) {
        DisruptionsFragment fragment = new DisruptionsFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because Bundle stores parcelable lists only as
        // ArrayList; a null list throws here.
        args.putParcelableArrayList("disruptions", new ArrayList<>(disruptions2));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Fills presenter and interactor; onViewCreated and getHostController read them, so this
        // must have run before either is called.
        App.getInstance().getComponent().plusDisruption(new DisruptionModule(this)).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.disruptions = getArguments().getParcelableArrayList("disruptions");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_disruption, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.presenter.onViewCreated(view, savedInstanceState);
        // onViewCreated must come before showDisruptions so the presenter has its view to render into.
        this.presenter.showDisruptions(this.disruptions);
    }

    @Override
    public boolean consumeBackPress() {
        // Returning false leaves back handling to the host.
        return false;
    }

    @Override
    protected AnalyticsScreen getHostController() {
        return this.interactor;
    }
}
