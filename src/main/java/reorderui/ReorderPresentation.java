package reorderui;

import android.os.Bundle;
import android.view.View;

import com.selridex.app.persistence.BasePlace;

import java.util.List;

/**
 * The reorder screen: a titled list of saved places or stops that can be dragged into a new
 * order.
 */
public interface ReorderPresentation {

    void init(View view, Bundle savedInstanceState);

    void showPlaces(List<BasePlace> items);

    void setTitle(String title);
}
