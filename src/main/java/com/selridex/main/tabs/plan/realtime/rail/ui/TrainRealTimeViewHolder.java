/*
 * Fills one row of the real-time list from a TrainDeparture: time, countdown, origin or
 * destination, operator, platform, status, changes and separator. bind runs the update steps in a
 * fixed order, and later steps depend on earlier ones. updatePlatform turns a null or empty status
 * into an empty string before updateStatus switches on it. updateStatusContainerVisibility runs
 * last because it reads the visibility the other steps left behind. Rows are recycled, so any view
 * a step leaves untouched keeps the state set for the previous entry.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.train.TrainDeparture;

import date.DateFormatter;
import date.TextUtils2;

import app.ui.util.DelayFormatter;

/**
 * The train real time view holder
 */
public class TrainRealTimeViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter attaches the row's click listener to this view.
     */
    @BindView(R.id.container)
    View container;
    @BindView(R.id.scheduledDepartureTime)
    TextView scheduledDepartureView;
    @BindView(R.id.destination)
    TextView destinationView;
    @BindView(R.id.operatorNameRealTime)
    TextView operatorName;
    @BindView(R.id.imageOperatorNameRealTime)
    ImageView imageLogo;
    @BindView(R.id.expectedDepartureTime)
    TextView expectedDepartureView;
    @BindView(R.id.status)
    TextView statusView;
    @BindView(R.id.platform)
    TextView platformView;
    @BindView(R.id.separator)
    View separator;
    @BindView(R.id.containerCountdownMinutes)
    View containerCountDownMinutes;
    @BindView(R.id.countDownIcon)
    ImageView countDownIcon;
    @BindView(R.id.countDownMinutes)
    TextView countdownMinutes;
    @BindView(R.id.arrivalStatus)
    TextView arrivalStatus;
    @BindView(R.id.realtime_minutes)
    TextView minutes;
    @BindView(R.id.changes)
    TextView changes;
    @BindView(R.id.statusContainer)
    ViewGroup statusContainer;

    /**
     * The annotated fields stay null until this binding completes.
     */
    public TrainRealTimeViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Either threshold may be null, and that hides the countdown on departure boards.
     */
    public void bind(Context context, TrainDeparture trainDeparture, boolean hasSeparator,
                     boolean isArrivalBoard, Integer maxCountdownDisplayMins, Integer nowArrivingThresholdMins) {
        final String deptTime = formatDepartureTime(trainDeparture);
        scheduledDepartureView.setText(deptTime);

        updateCountdown(context, trainDeparture, isArrivalBoard, maxCountdownDisplayMins, nowArrivingThresholdMins);

        updateDestination(context, trainDeparture, isArrivalBoard);

        updateOperator(trainDeparture);

        updatePlatform(context, trainDeparture);

        // INVISIBLE rather than GONE keeps the separator's space in the layout of the last row.
        separator.setVisibility(hasSeparator ? View.VISIBLE : View.INVISIBLE);

        // Must follow updatePlatform, which replaces a null status with an empty string; a switch
        // on a null String throws NullPointerException.
        updateStatus(context, trainDeparture);

        updateChanges(context, trainDeparture);

        // Must stay last, because it reads the visibilities that the steps above set.
        updateStatusContainerVisibility();
    }

    // region Private Methods

    private String formatDepartureTime(TrainDeparture trainDeparture) {
        // A multi-leg entry with no departure time uses its preformatted scheduled text without
        // formatting anything.
        if (trainDeparture.isMultiLeg() && trainDeparture.getDepartureTime() == null) {
            return trainDeparture.getScheduledTimeDisplay();
        }
        // Otherwise the departure time is formatted, or the scheduled time when there is none; an
        // empty result falls back to the scheduled display text.
        String timeText = DateFormatter.formatTime(
                (trainDeparture.getDepartureTime() != null) ? trainDeparture.getDepartureTime() : trainDeparture.getScheduledTime(),
                DateFormatter.TIME_FORMAT);
        return timeText.isEmpty() ? trainDeparture.getScheduledTimeDisplay() : timeText;
    }

    private void updateCountdown(Context context, TrainDeparture trainDeparture, boolean isArrivalBoard
            , Integer maxCountdownDisplayMins, Integer nowArrivingThresholdMins) {
        // Arrival boards make no change to the countdown views, so those views keep the state the
        // row last had.
        if (!isArrivalBoard) {
            if (!hasCountdownThresholds(maxCountdownDisplayMins, nowArrivingThresholdMins)) {
                hideCountDown();
                return;
            }

            // Example with max 20 and threshold 2: 1 minute shows the due icon and due text; 10
            // minutes shows "10" with the minutes label; 25 minutes or an unknown value hides the
            // countdown.
            if (isDueWithin(trainDeparture, maxCountdownDisplayMins)) {
                containerCountDownMinutes.setVisibility(View.VISIBLE);
                arrivalStatus.setVisibility(View.VISIBLE);
                // The threshold is inclusive, so a threshold of 2 treats exactly 2 minutes as due.
                if (trainDeparture.getMinutesTillArrival() <= nowArrivingThresholdMins) {
                    countDownIcon.setImageResource(R.drawable.ic_countdown_icon_due);
                    countdownMinutes.setText(R.string.real_time_due);
                    countdownMinutes.setTextColor(ContextCompat.getColor(context, R.color.real_time_countdown_due));
                    minutes.setVisibility(View.GONE);
                    arrivalStatus.setText(R.string.real_time_to_platform);
                    arrivalStatus.setTextColor(ContextCompat.getColor(context, R.color.real_time_countdown_due));
                } else {
                    countDownIcon.setImageResource(R.drawable.ic_countdown_icon);
                    countdownMinutes.setVisibility(View.VISIBLE);
                    countdownMinutes.setText(String.valueOf(trainDeparture.getMinutesTillArrival()));
                    countdownMinutes.setTextColor(ContextCompat.getColor(context, R.color.real_time_countdown));
                    minutes.setVisibility(View.VISIBLE);
                    arrivalStatus.setText(R.string.real_time_to_platform);
                    arrivalStatus.setTextColor(ContextCompat.getColor(context, R.color.real_time_countdown));
                }
            } else {
                hideCountDown();
            }
        }
    }

    private boolean hasCountdownThresholds(Integer maxCountdownDisplayMins, Integer nowArrivingThresholdMins) {
        // The countdown needs both thresholds, because each one is later compared after unboxing.
        return maxCountdownDisplayMins != null && nowArrivingThresholdMins != null;
    }

    private void hideCountDown() {
        containerCountDownMinutes.setVisibility(View.GONE);
        arrivalStatus.setVisibility(View.GONE);
    }

    private boolean isDueWithin(TrainDeparture trainDeparture, Integer maxCountdownDisplayMins) {
        // The null check comes first so a missing value is never unboxed; the upper bound is
        // inclusive.
        return trainDeparture.getMinutesTillArrival() != null && trainDeparture.getMinutesTillArrival() <= maxCountdownDisplayMins;
    }

    private void updateDestination(Context context, TrainDeparture trainDeparture, boolean isArrivalBoard) {
        if (!isArrivalBoard) {
            // Departure rows name the destination and arrival rows the origin, each through its
            // own prefix string.
            destinationView.setText(context.getString(R.string.real_time_departures_item_prefix, trainDeparture.getDestination()));
        } else {
            destinationView.setText(context.getString(R.string.real_time_arrivals_item_prefix, trainDeparture.getOrigin()));
        }
    }

    private void updateOperator(TrainDeparture trainDeparture) {
        // When isAwcOperator() is false and the operator name is null, both views keep their
        // previous text and visibility.
        if (trainDeparture.isAwcOperator()) {
            operatorName.setVisibility(View.GONE);
            imageLogo.setVisibility(View.VISIBLE);
        } else if (trainDeparture.getOperatorName() != null) {
            operatorName.setText(trainDeparture.getOperatorName());
            operatorName.setVisibility(View.VISIBLE);
            imageLogo.setVisibility(View.GONE);
        }
    }

    private void updatePlatform(Context context, TrainDeparture trainDeparture) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the platform.
        if (!TextUtils.isEmpty(trainDeparture.getPlatform())) {
            platformView.setText(context.getString(R.string.real_time_train_platform, trainDeparture.getPlatform()));
            platformView.setVisibility(View.VISIBLE);
        } else {
            platformView.setVisibility(View.GONE);
        }
        // Writes back into the model: a null or empty status becomes "", which updateStatus then
        // handles like ON TIME.
        if (TextUtils.isEmpty(trainDeparture.getStatus())) {
            trainDeparture.setStatus("");
        }
    }

    private void updateStatus(Context context, TrainDeparture trainDeparture) {
        // Only the LATE branch fills this, and it stays empty elsewhere.
        String displayDelay = "";
        // Matching is exact and case-sensitive; an unlisted status reaches default and leaves
        // every status view as the previous row set it.
        switch (trainDeparture.getStatus()) {
            case "ON TIME":
            case "":
                statusView.setText("");
                statusView.setVisibility(View.GONE);
                // The expected time shows, with the scheduled time struck through, only when it is
                // present and differs from the scheduled time; otherwise the strike is cleared and
                // the expected view keeps its space but is hidden.
                if (TextUtils.isEmpty(trainDeparture.getExpectedTime())
                        || DateFormatter.isSameTime(trainDeparture.getScheduledTime(), trainDeparture.getExpectedTime())) {
                    scheduledDepartureView.setPaintFlags(scheduledDepartureView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    expectedDepartureView.setVisibility(View.INVISIBLE);
                } else {
                    scheduledDepartureView.setPaintFlags(scheduledDepartureView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if (trainDeparture.isMultiLeg()) {
                        expectedDepartureView.setText(trainDeparture.getExpectedTimeDisplay());
                    } else {
                        String expectedTimeText = DateFormatter.formatTime(trainDeparture.getExpectedTime(),
                                DateFormatter.TIME_FORMAT);
                        expectedDepartureView.setText(expectedTimeText);
                    }
                    expectedDepartureView.setVisibility(View.VISIBLE);
                }
                break;
            case "LATE":
                // && binds tighter than ||, so this holds for every multi-leg entry, or for a
                // single-leg entry whose expected time is present and differs from the scheduled
                // one.
                if (trainDeparture.isMultiLeg() || !TextUtils.isEmpty(trainDeparture.getExpectedTime())
                        && !DateFormatter.isSameTime(trainDeparture.getScheduledTime(), trainDeparture.getExpectedTime())) {
                    scheduledDepartureView.setPaintFlags(scheduledDepartureView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if (trainDeparture.isMultiLeg()) {
                        expectedDepartureView.setText(trainDeparture.getExpectedTimeDisplay());
                        // Multi-leg entries take the delay from the model's delay time; single-leg
                        // entries work it out from the gap between scheduled and expected time.
                        displayDelay = trainDeparture.getDelayTime() != null
                                ? DelayFormatter.formatDelayTime(trainDeparture.getDelayTime()) : "";
                    } else {
                        String expectedTimeText = DateFormatter.formatTime(trainDeparture.getExpectedTime(),
                                DateFormatter.TIME_FORMAT);
                        expectedDepartureView.setText(expectedTimeText);
                        displayDelay = DelayFormatter.formatDelay(DateFormatter.timeDifference(trainDeparture.getScheduledTime(),
                                trainDeparture.getExpectedTime()));
                    }
                    expectedDepartureView.setVisibility(View.VISIBLE);
                    // When no delay text could be made, the generic DELAYED label takes its place.
                    if (!TextUtils.isEmpty(displayDelay)) {
                        statusView.setText(displayDelay);
                    } else {
                        statusView.setText(TextUtils2.capitalize("DELAYED"));
                    }
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setTextColor(context.getColor(R.color.delays));

                } else {
                    // A late entry without a different expected time shows only the DELAYED label,
                    // with no struck-through time.
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(TextUtils2.capitalize("DELAYED"));
                    statusView.setTextColor(context.getColor(R.color.delays));
                    scheduledDepartureView.setPaintFlags(scheduledDepartureView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    expectedDepartureView.setVisibility(View.INVISIBLE);

                }
                break;
            case "CANCELLED":
                // CANCELLED keeps the scheduled time struck through with no expected time;
                // PART_CANCELLED and DELAYED below clear the strike instead.
                scheduledDepartureView.setPaintFlags(scheduledDepartureView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                expectedDepartureView.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(TextUtils2.capitalize("CANCELLED"));
                statusView.setTextColor(context.getColor(R.color.rail_calling_point_cancelled));
                break;
            case "PART_CANCELLED":
                scheduledDepartureView.setPaintFlags(scheduledDepartureView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                expectedDepartureView.setVisibility(View.INVISIBLE);
                statusView.setText(context.getString(R.string.real_time_train_part_cancelled));
                statusView.setVisibility(View.VISIBLE);
                statusView.setTextColor(context.getColor(R.color.rail_calling_point_cancelled));
                break;
            case "DELAYED":
                scheduledDepartureView.setPaintFlags(scheduledDepartureView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                statusView.setText(TextUtils2.capitalize("DELAYED"));
                statusView.setVisibility(View.VISIBLE);
                statusView.setTextColor(context.getColor(R.color.delays));
                expectedDepartureView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    private void updateChanges(Context context, TrainDeparture trainDeparture) {
        // Example: 2 changes with an onward-leg delay give the plural text, the delays colour and
        // the disruption icon; 1 change without one gives the singular text in light grey with no
        // icon; 0 or fewer hides the view.
        int numOfChanges = trainDeparture.getChanges();

        if (numOfChanges > 0) {
            changes.setVisibility(View.VISIBLE);
            if (numOfChanges == 1) {
                changes.setText(context.getString(R.string.real_time_train_one_change, numOfChanges));
            } else {
                changes.setText(context.getString(R.string.real_time_train_changes, numOfChanges));

            }

            // -1 marks no icon; only the onward-delay case sets a real drawable.
            int drawableId = -1;
            int colorId;
            if (trainDeparture.isHasOnWardLegsDelay()) {
                colorId = R.color.delays;
                drawableId = R.drawable.ic_disrupton_delays;
            } else {
                colorId = R.color.light_grey;
            }

            setChangesStyle(context, colorId, drawableId);

        } else {
            changes.setVisibility(View.GONE);
        }
    }

    private void setChangesStyle(Context context, int colorId, int drawableId) {
        changes.setTextColor(context.getColor(colorId));
        // Clearing the drawables removes an icon left over from a recycled row that showed one.
        if (drawableId == -1) {
            changes.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            changes.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(drawableId), null, null, null);
            // The icon padding reuses the default_elevation dimension, truncated to whole pixels
            // by the int cast.
            changes.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.default_elevation));
        }

    }

    /**
     * GONE and INVISIBLE both count as hidden, so an expected time made INVISIBLE by updateStatus
     * does not keep the container shown.
     */
    private void updateStatusContainerVisibility() {
        // Hide the status container when none of its views are visible
        if (expectedDepartureView.getVisibility() == View.VISIBLE
                || statusView.getVisibility() == View.VISIBLE
                || platformView.getVisibility() == View.VISIBLE
                || arrivalStatus.getVisibility() == View.VISIBLE) {
            statusContainer.setVisibility(View.VISIBLE);
        } else {
            statusContainer.setVisibility(View.GONE);
        }
    }

    // endregion
}
