package app.zendedor;

import android.os.Bundle;
import android.view.View;

import app.navigation.ViewCreatedCallback;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ZendeDor;

/**
 * onViewCreated is redeclared from ViewCreatedCallback with the same signature.
 */
public interface ZendeDorView extends ViewCreatedCallback{

    void showZendeDor(ZendeDor zendeDor);

    @Override
    void onViewCreated(View view, Bundle savedInstanceState);
}
