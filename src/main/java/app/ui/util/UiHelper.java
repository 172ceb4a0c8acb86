/*
 * Static Android UI helpers with no shared state. They show and hide the soft keyboard for an
 * EditText, cut a card number down to its tail, raise an attention alert, and build a
 * non-cancelable loading dialog with a transparent background. They also choose a reservation
 * failure message from the flag strings on a MakeReservationInfo.
 */
package app.ui.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationInfo;

import app.alerts.ErrorAlertsKt;

public class UiHelper {

    /**
     * Does nothing when the EditText is null or no InputMethodManager is available; the flags
     * value 0 requests no special hide behaviour.
     */
    public static void hideKeyboard(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Keeps only the last four characters, so "1234567890" gives "7890". Strings of four or fewer
     * characters, including an empty one, come back unchanged, and a null argument throws.
     */
    public static String lastFourDigits(String cardNumber) {
        return cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
    }

    /**
     * Unlike hideKeyboard, this dereferences the EditText and the InputMethodManager directly, so
     * both must be non-null; SHOW_IMPLICIT requests the keyboard without forcing it.
     */
    public static void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Passes the attention title and OK button string resources, plus the given text, to the
     * shared alert helper. The other positional arguments are nulls and two fixed booleans, so
     * their order must match that helper's parameter list.
     */
    public static void showAttentionAlert(Context context, String text) {
        ErrorAlertsKt.showAlertDialog(
                context,
                null,
                R.string.attention,
                text,
                null,
                null,
                null,
                R.string.ok,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                true,
                null,
                false
        );
    }

    public static ProgressDialog createLoadingDialog(Context context) {
        ProgressDialog progress = new ProgressDialog(context);
        try {
            // The dialog is shown before it is configured. If showing fails with
            // BadTokenException, the exception is swallowed and the dialog is still configured and
            // returned, but it is not on screen.
            progress.show();
        } catch (WindowManager.BadTokenException e) {
        }
        progress.setCancelable(false);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progress.setContentView(R.layout.loading_progress_layout);
        return progress;
    }

    /**
     * The int parameter is not used.
     */
    public static ProgressDialog createLoadingDialog(Context context, @Deprecated int opacity) {
        return createLoadingDialog(context);
    }

    public static String getReservationFailureMessage(Context context, MakeReservationInfo makeReservationInfo) {
        String message = context.getString(R.string.unknown_error);

        // The generic unknown-error text is kept unless the info is non-null and its success
        // status is exactly "N". After that, only the first flag in the chain equal to "Y" decides
        // the message: with both the seat and sleeper flags set, the seat text wins. Each flag
        // reached is compared with equals, so those getters must return non-null strings.
        if (makeReservationInfo != null && makeReservationInfo.getSuccessStatus().equals("N")) {
            // error flags in priority order
            if (makeReservationInfo.getNrsNotAvailable().equals("Y")) {
                message = context.getString(R.string.nrs_not_available);

            } else if (makeReservationInfo.getSeatNotAvailable().equals("Y")) {
                message = context.getString(R.string.your_seat_information);

            } else if (makeReservationInfo.getSleeperNotAvailable().equals("Y")) {
                message = context.getString(R.string.sleeper_not_available);

            } else if (makeReservationInfo.getPricePromiseReservationFailed().equals("Y")) {
                message = context.getString(R.string.price_promise_reservation_failed);

            } else if (makeReservationInfo.getBicycleReservationNotAvailable().equals("Y")) {
                message = context.getString(R.string.bicycle_reservation_not_available);

            } else if (makeReservationInfo.getDefaultReservationNotAttempted().equals("Y")) {
                message = context.getString(R.string.default_reservation_not_attempted);

            } else if (makeReservationInfo.getSeatingPreferencesNotMet().equals("Y")) {
                message = context.getString(R.string.seating_preferences_not_met);

            } else if (makeReservationInfo.getStoreOrderFailed().equals("Y")) {
                message = context.getString(R.string.store_order_failed);

            } else if (makeReservationInfo.getCancelSeatReservationFailed().equals("Y")) {
                message = context.getString(R.string.cancel_seat_reservation_failed);

            } else if (makeReservationInfo.getAmendReservationFailed().equals("Y")) {
                message = context.getString(R.string.amend_reservation_failed);

            } else if (makeReservationInfo.getMakeReservationFailed().equals("Y")) {
                message = context.getString(R.string.make_reservation_failed);

            } else if (makeReservationInfo.getReturnBeforeOutward().equals("Y")) {
                message = context.getString(R.string.return_before_outward);

            }
        }

        return message;
    }
}
