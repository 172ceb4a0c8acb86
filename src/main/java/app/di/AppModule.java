/*
 * Supplies screen-level objects from one ScreenComponent: the context and the screen come from
 * that component, while the router and presenter helper come back as their interfaces. The
 * factories in this package wrap these methods.
 */
package app.di;

import android.content.Context;

import app.base.BaseFragment2;
import app.helper.PresenterHelper;
import app.helper.PresenterHelperImpl;
import app.journey.JourneyNavigator;
import app.navigation.RouterImpl;
import app.screen.ScreenComponent;

public class AppModule {

    private ScreenComponent component;

    public AppModule(ScreenComponent component){
        this.component = component;
    }

    Context getContext(){
        return component.getContext();
    }

    JourneyNavigator bindRouter(RouterImpl router){
        return router;
    }

    PresenterHelper bindHelper(PresenterHelperImpl helper){
        return helper;
    }

    /**
     * The component itself is returned, so callers get the same screen instance the module was
     * built with.
     */
    BaseFragment2 getScreen(){
        return component;
    }
}
