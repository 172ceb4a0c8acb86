/*
 * Shows an information web page inside a fragment and sends link clicks elsewhere. An injected
 * WebPresentation loads a fixed URL. The reload happens when the fragment resumes or becomes
 * visible, but only if at least 24 hours have passed and nothing is loading. Clicked URLs come
 * back through shouldOverrideUrl: fault-reporter links open in a modal web activity with a heading
 * and analytics key chosen from the path, and all other links go to an external viewer.
 */
package info.view;

import javax.inject.Inject;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.main.tabs.info.modal.controller.ModalWebViewActivity;

import app.analytics.factory.AnalyticsScreen;
import app.base.ContentFragment;
import app.presentation.webview.WebPresentation;
import info.analytics.InfoTracker;
import info.di.InfoModule;

import java.util.Calendar;

/**
 * Info Fragment
 */
public class InfoFragment extends ContentFragment implements InfoView {

    @Inject
    InfoTracker tracker;
    @Inject
    WebPresentation presenter;

    /**
     * -1 means never loaded, so the first due-check passes: -1 + 86,400,000 is always at or below
     * a real clock reading.
     */
    private long lastRefreshTime = -1;

    /**
     * Opens the given URL in an external app.
     */
    private void openInBrowser(String url) {
        // startActivity needs the fragment attached to an activity; when detached, the click is
        // dropped silently.
        if (isAdded()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static InfoFragment newInstance(boolean hasNavigation) {
        InfoFragment infoFragment = new InfoFragment();

        Bundle args = new Bundle();
        // The flag is stored under "is_modal" and read back in onViewCreated, where true turns on
        // the presenter's navigation.
        args.putBoolean("is_modal", hasNavigation);

        infoFragment.setArguments(args);

        return infoFragment;
    }

    @Override
    protected AnalyticsScreen getHostController() {
        return tracker;
    }

    /**
     * Without a matching path, the generic info heading and a null analytics key are used.
     */
    private void openWebModal(String url) {
        String analyticsKey = null;
        int heading = R.string.info_section_heading;

        // Checks run in order and the first match wins, so ".../customerfaults/station/train" gets
        // the station heading and key.
        String lowerCaseUrl = url.toLowerCase();
        if (lowerCaseUrl.contains("/station")) {
            heading = R.string.info_section_station_heading;
            analyticsKey = getString(R.string.info_section_station_analytics);
        } else if (lowerCaseUrl.contains("/train")) {
            heading = R.string.info_section_train_heading;
            analyticsKey = getString(R.string.info_section_train_analytics);
        } else if (lowerCaseUrl.contains("/suggestions")) {
            heading = R.string.info_section_suggestion_heading;
            analyticsKey = getString(R.string.info_section_suggestion_analytics);
        } else if (lowerCaseUrl.contains("/getstatus")) {
            heading = R.string.info_section_status_heading;
            analyticsKey = getString(R.string.info_section_status_analytics);
        }

        ModalWebViewActivity.start(getActivity(), 0, url, getString(heading), analyticsKey);
    }

    private void refreshIfDue() {
        if (isRefreshDue()) {
            presenter.showQuery("https://prod.info.railoperator.example/production/web/");
            // The time is stamped when the load is requested, not when it finishes, so the 24-hour
            // window starts here.
            lastRefreshTime = Calendar.getInstance().getTimeInMillis();
        }
    }

    @SuppressWarnings("SimplifiableIfStatement")
    private boolean isRefreshDue() {
        Calendar cal = Calendar.getInstance();
        long timeNow = cal.getTimeInMillis();

        // 1000 * 60 * 60 * 24 is 86,400,000 ms (24 h), which fits in an int. With the last load at
        // 09:00 yesterday, a check at 08:59 today is not due, and one at 09:00 is due.
        if (lastRefreshTime + 1000 * 60 * 60 * 24 <= timeNow) {

            // Even when the window has passed, an in-progress load blocks a new one, so repeated
            // resumes do not stack requests.
            return !presenter.isLoading();
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

    @Override
    protected void initViews() {
        // Fills the tracker and presenter fields through the app component extended with an
        // InfoModule for this fragment; refreshIfDue and onViewCreated dereference both fields.
        App.getInstance().getComponent().plus(new InfoModule(this)).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeping the instance across configuration changes also keeps lastRefreshTime, so
        // rotation does not force a reload.
        setRetainInstance(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Called only when the fragment becomes visible, which covers fragments that are
            // hidden and shown without being resumed again.
            refreshIfDue();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshIfDue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.onViewCreated(view, savedInstanceState);
        presenter.setTitle(getString(R.string.info_section_heading));

        // Defaults to false when the argument is absent.
        boolean hasNavigation = getArguments().getBoolean("is_modal", false);
        if (hasNavigation) {
            presenter.setupNavigation();
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        if (url != null) {
            // Matched case-insensitively anywhere in the URL; this is the only kind of link kept
            // in-app.
            if (url.toLowerCase().contains("faultreporter/customerfaults")) {
                openWebModal(url);
            } else {
                openInBrowser(url);
            }

            // Every non-null URL counts as handled, so the web view itself never navigates to it.
            return true;
        }
        // A null URL is left to the web view's default handling.
        return false;
    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }
}
