/*
 * Shows the calling points of one rail service as a list of timeline rows. updateService must be
 * called first: it stores the service result and a CRS-to-station-name map, merges the service's
 * calling points with real-time train data, resolves the start and end CRS, highlights the chosen
 * journey and rebinds every row. Each bind goes through bindCallingPoint, which writes back into
 * the shared state: it fills missing station and destination names from the map, caches known
 * names into that same caller-owned map, and rewrites a point's status in place. Rows with a train
 * id send taps through a traced click to the facilities listener.
 */
package com.selridex.main.tabs.plan.dalrenia.rail.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.LastRailCallingPoint;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.PathType;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCallingPoint;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCallingPointData;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult;
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainService;

import date.DateFormatter;
import date.TextUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.valnofen.DisruptionView;

import rail.plan.CallingPointHighlighter;
import rail.plan.CallingPointMerger;

import app.network.requestsize.ClickTracer;

import app.ui.util.DelayFormatter;

public class RailCallingPointsAdapter extends RecyclerView.Adapter<RailCallingPointsAdapter.TimelineViewHolder> {
    /**
     * Captured in onCreateViewHolder; bindCallingPoint reads it, which works because a holder is
     * always created before it is bound.
     */
    private Context context;
    /**
     * Empty until updateService replaces it, so the list shows no rows and nothing is bound before
     * then.
     */
    private List<RailCallingPoint> callingPoints = new ArrayList<>();
    private RailServiceResult serviceResult;
    /**
     * Shared with the caller and modified during binding; besides CRS keys it is also read under
     * the literal key "destination".
     */
    private Map<String, String> stationNames;
    private String startCrs;
    private String endCrs;
    /**
     * True only when updateService received neither a start nor an end CRS; it is unboxed in
     * bindCallingPoint, which runs only after updateService has set it.
     */
    private Boolean unfiltered;
    /**
     * May stay null, in which case taps on a row do nothing.
     */
    private DisruptionView facilitiesListener;

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_rail_calling_point_awc, parent, false);
        context = parent.getContext();
        return new TimelineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
        RailCallingPoint callingPoint = callingPoints.get(position);
        bindCallingPoint(holder, callingPoint);
    }

    private void bindCallingPoint(TimelineViewHolder holder, RailCallingPoint point) {
        // A point without a name takes it from the map by its CRS; a named point adds its name to
        // the map if the CRS is new, so later rows with the same CRS can reuse it.
        if(point.getStationName() == null) {
            point.setStationName(stationNames.get(point.getCrs()));
        } else {
            if(!stationNames.containsKey(point.getCrs())) {
                stationNames.put(point.getCrs(), point.getStationName());
            }
        }
        // The destination name is looked up only when the point carries a destination CRS but no
        // destination text.
        if(point.getDestination() == null && point.getDestinationCrs() != null) {
            point.setDestination(stationNames.get(point.getDestinationCrs()));
        }

        Resources resources = context.getResources();
        holder.dalreNiaPathView.setType(point.getPathType());
        holder.dalreNiaStationName.setText(point.getStationName());
        holder.dalreNiaScheduledTime.setText(DateFormatter.format(
                point.getScheduledTime(), DateFormatter.inputFormat));
        holder.dalreNiaExpectedTime.setText(DateFormatter.format(
                point.getExpectedTime(), DateFormatter.inputFormat));

        // Throws NullPointerException if the service result has no data; attributes and operator
        // name are checked separately below, and when either is missing the operator views keep
        // their current visibility.
        RailCallingPointData data = Objects.requireNonNull(serviceResult.getData());
        if (data.getAttributes() != null && serviceResult.getData().getAttributes().getOperatorName() != null) {
            // For this operator a logo image replaces the operator name text.
            if (serviceResult.getData().getAttributes().isAwcOperator()) {
                holder.operatorName.setVisibility(View.GONE);
                holder.imageOperatorName.setVisibility(View.VISIBLE);
            } else {
                holder.operatorName.setText(serviceResult.getData().getAttributes().getOperatorName());
                holder.operatorName.setVisibility(View.VISIBLE);
                holder.imageOperatorName.setVisibility(View.GONE);
            }
        }

        if (point.getPlatform() != null) {
            holder.dalreNiaPlatform.setText(resources.getString(R.string.real_time_train_platform, point.getPlatform()));
            holder.dalreNiaPlatform.setVisibility(View.VISIBLE);
        } else {
            holder.dalreNiaPlatform.setVisibility(View.GONE);
        }

        // The change label needs a station name to fill its format string, so a change at an
        // unnamed point shows no label.
        if (point.hasChanges() && point.getStationName() != null) {
            holder.dalreNiaChanges.setText(resources.getString(
                    R.string.calling_point_rail_change,
                    point.getStationName()));
            holder.dalreNiaChanges.setVisibility(View.VISIBLE);
        } else {
            holder.dalreNiaChanges.setVisibility(View.GONE);
        }

        String destinationName = stationNames.get("destination");
        // The point's own destination wins; otherwise the shared "destination" entry is shown only
        // on boarding points, and any other row hides its operator, destination, carriage and
        // facilities views.
        if(point.getDestination() != null && !point.getDestination().isEmpty()) {
            holder.dalreNiaBoardingStation.setText(resources.getString(R.string.calling_points_rail_destination, point.getDestination()));
            holder.dalreNiaBoardingStation.setVisibility(View.VISIBLE);
        } else if (destinationName != null && isBoardingPoint(point)) {
            holder.dalreNiaBoardingStation.setText(resources.getString(R.string.calling_points_rail_destination, destinationName));
            holder.dalreNiaBoardingStation.setVisibility(View.VISIBLE);
        } else {
            holder.operatorName.setVisibility(View.GONE);
            holder.imageOperatorName.setVisibility(View.GONE);
            holder.dalreNiaBoardingStation.setVisibility(View.GONE);
            holder.dalreNiaCarriageCount.setVisibility(View.GONE);
            holder.viewFacilitiesActionLabel.setVisibility(View.GONE);
        }

        // A non-empty train id shows the carriage count, with the plural form picked by that
        // count, and makes the row tappable; this runs after the destination block, so it can
        // re-show carriage and facilities views that the block hid.
        if (point.getTrainId() != null && !point.getTrainId().isEmpty()) {
            holder.dalreNiaCarriageCount.setVisibility(View.VISIBLE);
            holder.dalreNiaCarriageCount.setText(resources.getQuantityString(R.plurals.carriage_count, point.getCarriageCount(), point.getCarriageCount()));
            holder.viewFacilitiesActionLabel.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener((view -> handleFacilitiesClick(this, point, view)));
        } else {
            // Clearing the listener stops a recycled row from keeping the previous row's
            // facilities click.
            holder.itemView.setOnClickListener(null);
            holder.dalreNiaCarriageCount.setVisibility(View.GONE);
            holder.viewFacilitiesActionLabel.setVisibility(View.GONE);
        }

        // A null status becomes "" here, which the switch below needs, since switching on a null
        // String throws NullPointerException.
        if (TextUtils.isEmpty(point.getStatus())) {
            point.setStatus("");
        } else //noinspection ConstantConditions
            if (!unfiltered && !isAfterLatestPoint(serviceResult, point)
                && !point.getStatus().equals("CANCELLED") && !point.getStatus().equals("DELAYED")) {
                // the train has already reached this point and it is neither cancelled nor delayed, so the point departed.
                point.setStatus("DEPARTED");
            }

        // Reset on every bind so a recycled row that showed CANCELLED gets the delayed colour
        // back; only the CANCELLED case overrides it.
        holder.dalreNiaStatus.setTextColor(context.getColor(R.color.rail_calling_point_delayed));
        //noinspection ConstantConditions
            switch (point.getStatus()) {
            case "DELAYED":
                holder.dalreNiaScheduledTime.setPaintFlags(holder.dalreNiaScheduledTime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.dalreNiaExpectedTime.setVisibility(View.INVISIBLE);
                holder.dalreNiaStatus.setText(TextUtils2.capitalize("DELAYED"));
                holder.dalreNiaStatus.setVisibility(View.VISIBLE);
                break;
            case "CANCELLED":
                holder.dalreNiaScheduledTime.setPaintFlags(holder.dalreNiaScheduledTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.dalreNiaExpectedTime.setVisibility(View.INVISIBLE);
                holder.dalreNiaStatus.setText(TextUtils2.capitalize("CANCELLED"));
                holder.dalreNiaStatus.setVisibility(View.VISIBLE);
                holder.dalreNiaStatus.setTextColor(context.getColor(R.color.rail_calling_point_cancelled));
                break;
            case "LATE":
                // A LATE point with no expected time, or one equal to the scheduled time, shows
                // only "Delayed"; otherwise the scheduled time is struck through, the expected
                // time is shown and the status shows the formatted delay, or "Delayed" when the
                // formatter returns empty.
                if(TextUtils.isEmpty(point.getExpectedTime()) || DateFormatter.isSameTime(point.getScheduledTime(), point.getExpectedTime())) {
                    holder.dalreNiaScheduledTime.setPaintFlags(holder.dalreNiaScheduledTime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.dalreNiaExpectedTime.setVisibility(View.INVISIBLE);
                    holder.dalreNiaStatus.setText(TextUtils2.capitalize("DELAYED"));
                    holder.dalreNiaStatus.setVisibility(View.VISIBLE);
                } else {
                    holder.dalreNiaScheduledTime.setPaintFlags(holder.dalreNiaScheduledTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.dalreNiaExpectedTime.setText(DateFormatter.format(
                            point.getExpectedTime(), DateFormatter.displayFormat));
                    holder.dalreNiaExpectedTime.setVisibility(View.VISIBLE);
                    String delay = DelayFormatter.formatDelay(DateFormatter.calculateDelay(point.getScheduledTime(), point.getExpectedTime()));
                    if (!TextUtils.isEmpty(delay)) {
                        holder.dalreNiaStatus.setText(delay);
                        holder.dalreNiaStatus.setVisibility(View.VISIBLE);
                    } else {
                        holder.dalreNiaStatus.setText(TextUtils2.capitalize("DELAYED"));
                        holder.dalreNiaStatus.setVisibility(View.VISIBLE);
                    }
                }
                
                break;
            case "DEPARTED":
                // A departure at an actual time different from the scheduled one strikes the
                // scheduled time, shows the actual time and, when a delay string results, uses it
                // in the departed text; otherwise the row shows only the plain scheduled time.
                if (!TextUtils.isEmpty(point.getActualTime()) && !DateFormatter.isSameTime(point.getScheduledTime(), point.getActualTime())) {
                    holder.dalreNiaScheduledTime.setPaintFlags(holder.dalreNiaScheduledTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.dalreNiaExpectedTime.setText(DateFormatter.format(point.getActualTime(), DateFormatter.displayFormat));
                    holder.dalreNiaExpectedTime.setVisibility(View.VISIBLE);
                    String delay = DelayFormatter.formatDelay(DateFormatter.calculateDelay(point.getScheduledTime(), point.getActualTime()));
                    if (!TextUtils.isEmpty(delay)) {
                        holder.dalreNiaStatus.setText(resources.getString(R.string.real_time_train_departed_text, delay));
                        holder.dalreNiaStatus.setVisibility(View.VISIBLE);
                    } else {
                        holder.dalreNiaStatus.setVisibility(View.GONE);
                    }
                } else {
                    holder.dalreNiaScheduledTime.setPaintFlags(holder.dalreNiaScheduledTime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.dalreNiaExpectedTime.setVisibility(View.INVISIBLE);
                    holder.dalreNiaStatus.setVisibility(View.GONE);
                }
                break;
            // ON TIME and an empty status are shown the same way: no status label, and the
            // expected time appears, with the scheduled time struck through, only when it differs.
            case "ON TIME":
                // fallthrough
            case "":
                holder.dalreNiaStatus.setText("");
                holder.dalreNiaStatus.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(point.getExpectedTime()) && !DateFormatter.isSameTime(point.getScheduledTime(), point.getExpectedTime())) {
                    holder.dalreNiaScheduledTime.setPaintFlags(holder.dalreNiaScheduledTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.dalreNiaExpectedTime.setText(DateFormatter.format(point.getExpectedTime(), DateFormatter.displayFormat));
                    holder.dalreNiaExpectedTime.setVisibility(View.VISIBLE);
                } else {
                    holder.dalreNiaScheduledTime.setPaintFlags(holder.dalreNiaScheduledTime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.dalreNiaExpectedTime.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only these three path types count as boarding points for the shared destination fallback in
     * bindCallingPoint.
     */
    private boolean isBoardingPoint(RailCallingPoint point) {
        return point.getPathType() == PathType.ORIGIN_BOARDING_POINT
                || point.getPathType() == PathType.INTERMEDIATE_BOARDING_POINT
                || point.getPathType() == PathType.INTERMEDIATE_CHANGE_BOARDING_POINT;
    }

    /**
     * Returns {@code true} if {@code point} comes after the latest point
     * that this train reached.
     */
    private boolean isAfterLatestPoint(RailServiceResult serviceResult, RailCallingPoint point) {
        // The parameter hides the field of the same name; callers pass the field. With no latest
        // point this returns false, so bindCallingPoint treats every point as already reached.
        LastRailCallingPoint latestCallingPoint = serviceResult.getData().getAttributes().getLatestCallingPoint();
        if (latestCallingPoint == null) return false;
        // Both positions are found with indexOf in the service's own calling-point list, so
        // matching depends on RailCallingPoint.equals. A point not in that list gets -1 and counts
        // as reached; if the latest point is not found, every point that is found counts as after
        // it.
        int indexOfLatest = serviceResult.getData().getAttributes().getCallingPoints().indexOf(latestCallingPoint.getRailCallingPoint());
        int index = serviceResult.getData().getAttributes().getCallingPoints().indexOf(point);
        return index > indexOfLatest;
    }

    @Override
    public int getItemCount() {
        return callingPoints.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which runs the matching view
     * binding for this holder.
     */
    static class TimelineViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dalreNiaPathView)
        PathView dalreNiaPathView;

        @BindView(R.id.dalreNiaStationName)
        TextView dalreNiaStationName;

        @BindView(R.id.dalreNiaScheduledTime)
        TextView dalreNiaScheduledTime;

        @BindView(R.id.dalreNiaExpectedTime)
        TextView dalreNiaExpectedTime;

        @BindView(R.id.dalreNiaStatus)
        TextView dalreNiaStatus;

        @BindView(R.id.dalreNiaPlatform)
        TextView dalreNiaPlatform;

        @BindView(R.id.dalreNiaBoardingStation)
        TextView dalreNiaBoardingStation;

        @BindView(R.id.dalreNiaChanges)
        TextView dalreNiaChanges;

        @BindView(R.id.dalreNiaCarriageCount)
        TextView dalreNiaCarriageCount;

        @BindView(R.id.operatorName)
        TextView operatorName;

        @BindView(R.id.viewFacilitiesActionLabel)
        TextView viewFacilitiesActionLabel;

        @BindView(R.id.imageOperatorName)
        ImageView imageOperatorName;

        TimelineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * When startCrs or endCrs is null, the first or last merged calling point supplies it, so the
     * merged list must then be non-empty or get throws. unfiltered is computed from the
     * parameters, not the resolved fields. Example: start given and end null resolves endCrs to
     * the last point's CRS and leaves unfiltered false.
     */
    void updateService(String startCrs, String endCrs, RailServiceResult serviceResult, Map<String, String> stationNames, List<TrainService> realTimeRailData) {
        this.serviceResult = serviceResult;
        this.stationNames = stationNames;

        callingPoints = CallingPointMerger.mergeCallingPoints(serviceResult.getData().getAttributes().getCallingPoints(), realTimeRailData);
        this.startCrs = startCrs != null ? startCrs : callingPoints.get(0).getCrs();
        this.endCrs = endCrs != null ? endCrs : callingPoints.get(callingPoints.size() - 1).getCrs();
        this.unfiltered = startCrs == null && endCrs == null;
        // Highlighting uses the resolved CRS values, so a missing end still highlights through to
        // the last point.
        CallingPointHighlighter.highlight(callingPoints, this.startCrs, this.endCrs);

        // Every row is rebound because the list object itself was replaced.
        notifyDataSetChanged();
    }

    public void setFacilitiesListener(final DisruptionView l) {
        facilitiesListener = l;
    }

    private void openFacilities(RailCallingPoint point, View view) {
        // The tapped point's train id, scheduled time, destination and operator code are the only
        // values passed to the listener.
        if (facilitiesListener != null) facilitiesListener.showServiceDetails(
                point.getTrainId(),
                point.getScheduledTime(),
                point.getDestination(),
                point.getTocCode());
    }

    // Click handler wrapped in the click tracing callbacks.
    private static void handleFacilitiesClick(RailCallingPointsAdapter adapter, RailCallingPoint point, View v) {
        // The try/finally keeps each beginClick paired with an endClick even if the listener
        // throws.
        ClickTracer.beginClick(v);
        try {
            adapter.openFacilities(point, v);
        } finally {
            ClickTracer.endClick();
        }
    }
}
