package injection;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selridex.reorder.controller.ReorderBaseActivity;
import com.selridex.reorder.ui.ReorderAdapter;
import com.selridex.reorder.ui.ReorderPresentationImp;

import reordercontract.ReorderController;
import reorderui.ReorderPresentation;

/**
 * Bindings of one reorder screen: the screen is the controller, and its list gets a new adapter
 * and a vertical layout manager.
 */
public class ReorderModule {

    private final ReorderBaseActivity activity;

    public ReorderModule(ReorderBaseActivity activity) {
        this.activity = activity;
    }

    protected Activity provideActivity() {
        return activity;
    }

    protected ReorderController provideController() {
        return activity;
    }

    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    protected ReorderAdapter provideAdapter() {
        return new ReorderAdapter();
    }

    protected ReorderPresentation providePresentation(ReorderController controller,
                                                      RecyclerView.LayoutManager layoutManager,
                                                      ReorderAdapter adapter) {
        return new ReorderPresentationImp(controller, layoutManager, adapter);
    }
}
