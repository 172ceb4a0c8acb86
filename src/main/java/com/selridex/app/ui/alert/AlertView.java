/*
 * A RelativeLayout that inflates the alert layout into itself and shows either a plain message or
 * a summary of live disruptions, plus an optional trailing image. Both constructors run the same
 * inflation and binding, so the bound fields are ready before any setter is called.
 */
package com.selridex.app.ui.alert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.route.Disruption;

import java.util.List;

public class AlertView extends RelativeLayout {

    @BindView(R.id.alertMessage) TextView alertMessage;
    @BindView(R.id.alertImageNext) ImageView alertImageNext;

    public AlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public AlertView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root the inflated view is returned unattached, so it is added by hand below;
        // its root layout_* attributes get no parent to apply to.
        View view = inflater.inflate(R.layout.view_alert, null, true);

        // Binding against the inflated view fills alertMessage and alertImageNext; the setters
        // below depend on this having run.
        ButterKnife.bind(this, view);

        addView(view);
    }

    public void setText(String text) {
        alertMessage.setText(text);
    }

    public void setDisruptions(List<Disruption> liveDisruptions) {
        // The list must hold at least one item: three disruptions give the plural string formatted
        // with 3, while exactly one gives that disruption's own title, and an empty list makes
        // get(0) throw.
        String alertText = liveDisruptions.size() > 1 ? getResources().getString(R.string.disruption_many_size, liveDisruptions.size()) : liveDisruptions.get(0).getAttributes().getTitle();
        alertMessage.setText(alertText);
    }

    public void setImageNextVisible(boolean visible) {
        // GONE removes the image from layout, so the message can take its space.
        alertImageNext.setVisibility(visible ? VISIBLE : GONE);
    }
}
