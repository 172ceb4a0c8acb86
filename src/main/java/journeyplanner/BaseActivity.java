package journeyplanner;

import android.app.Activity;

import app.base.BaseView;

/**
 * A screen as ActivityModule2 takes it (the dashboard hands in its fragment): its activity gives
 * the graph's context, and the screen itself is the graph's BaseView.
 */
public interface BaseActivity extends BaseView {

    Activity getActivity();
}
