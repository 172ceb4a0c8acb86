package regionui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;

import com.selridex.app.model.regions.Region;

import java.util.List;

/**
 * The region list on screen: loading, the list scrolled to a position, or a message.
 */
public interface RegionUi {

    /**
     * Binds the screen's views; must run before any other call.
     */
    void bindView(View decorView, Bundle savedState);

    void showLoading();

    void hideLoading();

    void showRegions(List<Region> regions, int position);

    void showErrorMessage(@StringRes int stringId);
}
