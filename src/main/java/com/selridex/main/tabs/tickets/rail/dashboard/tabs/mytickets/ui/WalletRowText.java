package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui;

import android.content.Context;
import android.widget.TextView;

import com.avantiwestcoast.R;

import java.util.Date;

import date.DateFormatter;

/**
 * Text shared by the wallet rows that are not standard tickets: a server date shown as a day, and
 * a validity that is one day or a range.
 */
final class WalletRowText {

    private WalletRowText() {
    }

    /** A server date-time as a day ("dd MMM yyyy"); an empty text when there is none. */
    static String formatDate(String serverDate) {
        if (serverDate == null || serverDate.isEmpty()) {
            return "";
        }
        return DateFormatter.format(new Date(DateFormatter.parseMillis(serverDate)),
                DateFormatter.VALIDITY_DATE_FORMAT);
    }

    /** One day when both ends fall on it (or there is no end), else "from to". */
    static void setValidity(TextView view, String validFrom, String validTo) {
        String from = formatDate(validFrom);
        String to = formatDate(validTo);
        Context context = view.getContext();
        if (to.isEmpty() || from.equals(to)) {
            view.setText(from);
        } else {
            view.setText(context.getString(R.string.tickets_journey_from_to, from, to));
        }
    }
}
