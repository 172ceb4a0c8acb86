package presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selridex.app.model.braroza.Railcard;

/**
 * The railcard count dialog's views: bind them to the inflated window first, then fill them for
 * one railcard and the counts the search asked for.
 */
public interface CustomDialogPresentation {

    void bind(View view, Bundle savedInstanceState);

    void initialize(Railcard railcard, String title, Context context, int requestedAdults, int requestedChildren);
}
