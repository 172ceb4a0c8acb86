/*
 * Displays one recent departure board as a list row: the departure station name, an optional
 * arrival station, an icon that switches between one-station and two-station forms, and a
 * separator line. Views are looked up once in the constructor and reused each time bind is called
 * for a new board.
 */
package com.selridex.main.tabs.livetimes.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.train.recent.RecentStationDepartureBoard;

public class RecentDepartureBoardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.departureBoardContainer) View mDepartureBoardContainer;
    @BindView(R.id.departureIconView) ImageView mDepartureIconView;
    @BindView(R.id.departureStationName) TextView mDepartureStationName;
    @BindView(R.id.arrivalStationName) TextView mArrivalStationName;
    @BindView(R.id.separator) View separator;

    public RecentDepartureBoardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Every branch sets the icon, the text and the visibility, so a recycled row keeps nothing
     * from the board it showed before. A null or "" arrival name counts as no arrival. Passing
     * last as true hides the separator, for example under the final row.
     */
    public void bind(RecentStationDepartureBoard departureBoard, final boolean last) {
        mDepartureStationName.setText(departureBoard.getDepartureName());
        if (!TextUtils.isEmpty(departureBoard.getArrivalName())) {
            mDepartureIconView.setImageResource(R.drawable.ic_two_station);
            mArrivalStationName.setText(departureBoard.getArrivalName());
            mArrivalStationName.setVisibility(View.VISIBLE);
        } else {
            mDepartureIconView.setImageResource(R.drawable.ic_one_station);
            mArrivalStationName.setText("");
            mArrivalStationName.setVisibility(View.GONE);
        }
        separator.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the container bound in the constructor; it stays non-null until the bindings are
     * cleared.
     */
    public View getDepartureBoardContainer() {
        return mDepartureBoardContainer;
    }
}
