/*
 * Dagger module bound to one MoreFragment. From that fragment it derives the More screen's
 * dependencies: its activity, the fragment itself as host, its parent as the loader, a new
 * sections adapter, an inflated menu, and the presenter exposed as MenuView.
 */
package app.more.di;

import android.app.Activity;
import android.view.Menu;

import androidx.appcompat.widget.PopupMenu;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.more.ui.MorePresentationImpl;
import com.selridex.main.tabs.more.ui.MoreSectionsAdapter;

import dagger.Module;
import dagger.Provides;
import more.Loader;
import more.MoreFragment;
import more.MoreHost;
import app.menu.MenuView;

@Module
public class MoreModule {

    private MoreFragment fragment;

    public MoreModule(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Menu createMenu(Activity activity) {
        // A PopupMenu with no anchor is created only to obtain an empty Menu to inflate into; the
        // popup itself is not shown here.
        PopupMenu popupMenu = new PopupMenu(fragment.getContext(), null);
        Menu menu = popupMenu.getMenu();
        activity.getMenuInflater().inflate(R.menu.more_sections_menu, menu);
        return menu;
    }

    @Provides
    Activity provideActivity() {
        return fragment.getActivity();
    }

    @Provides
    MoreHost provideHost() {
        return fragment;
    }

    @Provides
    MoreSectionsAdapter provideAdapter() {
        return new MoreSectionsAdapter();
    }

    @Provides
    Loader provideParentFragment() {
        // The parent fragment must implement Loader, or this cast throws ClassCastException. A
        // null parent passes the cast and is then rejected by the factory's null check.
        return (Loader) fragment.getParentFragment();
    }

    @Provides
    MenuView providePresenterView(MorePresentationImpl presenter) {
        return presenter;
    }


}
