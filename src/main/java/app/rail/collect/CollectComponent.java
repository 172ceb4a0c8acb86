/*
 * Dagger subcomponent whose inject method fills a CollectActivity's injected members from the
 * CollectModule bindings.
 */
package app.rail.collect;

import dagger.Subcomponent;
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.controller.CollectActivity;

@Subcomponent(modules = CollectModule.class)
public interface CollectComponent {

    void inject(CollectActivity activity);
}
