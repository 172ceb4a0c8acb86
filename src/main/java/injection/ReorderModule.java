/*
 * Dagger module for one reorder screen, given the ReorderBaseActivity it serves. That one activity
 * is returned both as the plain Activity and as the ReorderController. The presentation is then
 * assembled from the controller, a layout manager and an adapter, each resolved through this same
 * module.
 */
package injection;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selridex.reorder.controller.ReorderBaseActivity;
import com.selridex.reorder.ui.ReorderAdapter;
import com.selridex.reorder.ui.ReorderPresentationImp;

import reordercontract.ReorderController;
import reorderui.ReorderPresentation;

import dagger.Module;
import dagger.Provides;

/**
 * Bindings of one reorder screen: the screen is the controller, and its list gets a new adapter
 * and a vertical layout manager.
 */
@Module
public class ReorderModule {

    private final ReorderBaseActivity activity;

    public ReorderModule(ReorderBaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    protected Activity provideActivity() {
        return activity;
    }

    @Provides
    protected ReorderController provideController() {
        return activity;
    }

    /**
     * These provider methods carry no scope annotation, so each injection request gets a fresh
     * instance.
     */
    @Provides
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // The activity is the layout manager's context, so this module must be created with the
        // screen it serves.
        return new LinearLayoutManager(activity);
    }

    @Provides
    protected ReorderAdapter provideAdapter() {
        return new ReorderAdapter();
    }

    /**
     * The controller argument resolves through provideController, so the presentation talks back
     * to the same activity.
     */
    @Provides
    protected ReorderPresentation providePresentation(ReorderController controller,
                                                      RecyclerView.LayoutManager layoutManager,
                                                      ReorderAdapter adapter) {
        return new ReorderPresentationImp(controller, layoutManager, adapter);
    }
}
