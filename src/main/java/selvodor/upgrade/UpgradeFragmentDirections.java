/*
 * Builds the navigation action from the upgrade screen to the order review screen. The static
 * factory hands four caller values to ActionNavigateToReviewYourOrder, which keeps them in a map;
 * getArguments later copies that map into a Bundle under the same keys and adds the two boolean
 * flags, which default to true since this class never stores them. Equality and hashing also cover
 * the action id from getActionId.
 */
package selvodor.upgrade;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.avantiwestcoast.R;
import com.selridex.app.model.selvodor.TicketAndReservationData;

import java.io.Serializable;
import java.util.HashMap;

public class UpgradeFragmentDirections {
  /**
   * ticketType and fareClassType may be null; a null ticketAndReservationData or
   * bookingReferenceNo makes the constructor throw IllegalArgumentException.
   */
  @NonNull
  public static ActionNavigateToReviewYourOrder actionNavigateToReviewYourOrder(
      @NonNull TicketAndReservationData ticketAndReservationData, String ticketType,
      @NonNull String bookingReferenceNo, String fareClassType) {
    return new ActionNavigateToReviewYourOrder(ticketAndReservationData, ticketType, bookingReferenceNo, fareClassType);
  }

  public static class ActionNavigateToReviewYourOrder implements NavDirections {
    /**
     * The constructor always stores all four of its keys, so containsKey is true for them even
     * when ticketType or fareClassType holds null.
     */
    private final HashMap values = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An absent flag is written as true, the same default isChangeOfJourneyFlow reports.
      if (values.containsKey("isRalriLinFlow")) {
        boolean isChangeOfJourneyFlow = (boolean) values.get("isRalriLinFlow");
        __result.putBoolean("isRalriLinFlow", isChangeOfJourneyFlow);
      } else {
        __result.putBoolean("isRalriLinFlow", true);
      }
      if (values.containsKey("ticketAndReservationData")) {
        TicketAndReservationData ticketAndReservationData = (TicketAndReservationData) values.get("ticketAndReservationData");
        // A null value takes the Parcelable branch because casting null succeeds, leaving a null
        // entry; otherwise Parcelable is chosen if the class implements it, then Serializable, and
        // neither throws.
        if (Parcelable.class.isAssignableFrom(TicketAndReservationData.class) || ticketAndReservationData == null) {
          __result.putParcelable("ticketAndReservationData", (Parcelable) Parcelable.class.cast(ticketAndReservationData));
        } else if (Serializable.class.isAssignableFrom(TicketAndReservationData.class)) {
          __result.putSerializable("ticketAndReservationData", (Serializable) Serializable.class.cast(ticketAndReservationData));
        } else {
          throw new UnsupportedOperationException(TicketAndReservationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // These three strings are copied as they are, so a null ticketType or fareClassType becomes
      // a null entry in the bundle rather than a missing key.
      if (values.containsKey("ticketType")) {
        String ticketType = (String) values.get("ticketType");
        __result.putString("ticketType", ticketType);
      }
      if (values.containsKey("isUpgradeFlow")) {
        boolean isUpgradeFlow = (boolean) values.get("isUpgradeFlow");
        __result.putBoolean("isUpgradeFlow", isUpgradeFlow);
      } else {
        __result.putBoolean("isUpgradeFlow", true);
      }
      if (values.containsKey("bookingReferenceNo")) {
        String bookingReferenceNo = (String) values.get("bookingReferenceNo");
        __result.putString("bookingReferenceNo", bookingReferenceNo);
      }
      if (values.containsKey("fareClassType")) {
        String fareClassType = (String) values.get("fareClassType");
        __result.putString("fareClassType", fareClassType);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_navigate_to_review_your_order;
    }

    /**
     * Compares each key's presence and then its value, reading the two flags through their
     * getters, and finally the action id; two null strings count as equal.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavigateToReviewYourOrder that = (ActionNavigateToReviewYourOrder) object;
      if (values.containsKey("isRalriLinFlow") != that.values.containsKey("isRalriLinFlow")) {
        return false;
      }
      if (isChangeOfJourneyFlow() != that.isChangeOfJourneyFlow()) {
        return false;
      }
      if (values.containsKey("ticketAndReservationData") != that.values.containsKey("ticketAndReservationData")) {
        return false;
      }
      if (getTicketAndReservationData() != null ? !getTicketAndReservationData().equals(that.getTicketAndReservationData()) : that.getTicketAndReservationData() != null) {
        return false;
      }
      if (values.containsKey("ticketType") != that.values.containsKey("ticketType")) {
        return false;
      }
      if (getTicketType() != null ? !getTicketType().equals(that.getTicketType()) : that.getTicketType() != null) {
        return false;
      }
      if (values.containsKey("isUpgradeFlow") != that.values.containsKey("isUpgradeFlow")) {
        return false;
      }
      if (isUpgradeFlow() != that.isUpgradeFlow()) {
        return false;
      }
      if (values.containsKey("bookingReferenceNo") != that.values.containsKey("bookingReferenceNo")) {
        return false;
      }
      if (getBookingReferenceNo() != null ? !getBookingReferenceNo().equals(that.getBookingReferenceNo()) : that.getBookingReferenceNo() != null) {
        return false;
      }
      if (values.containsKey("fareClassType") != that.values.containsKey("fareClassType")) {
        return false;
      }
      if (getFareClassType() != null ? !getFareClassType().equals(that.getFareClassType()) : that.getFareClassType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Each flag adds 1 when true and 0 when false before the next multiply by 31; with both at
     * their default true, each contributes 1, and the action id is added last.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (isChangeOfJourneyFlow() ? 1 : 0);
      result = 31 * result + (getTicketAndReservationData() != null ? getTicketAndReservationData().hashCode() : 0);
      result = 31 * result + (getTicketType() != null ? getTicketType().hashCode() : 0);
      result = 31 * result + (isUpgradeFlow() ? 1 : 0);
      result = 31 * result + (getBookingReferenceNo() != null ? getBookingReferenceNo().hashCode() : 0);
      result = 31 * result + (getFareClassType() != null ? getFareClassType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavigateToReviewYourOrder(actionId=" + getActionId() + "){"
          + "isRalriLinFlow=" + isChangeOfJourneyFlow()
          + ", ticketAndReservationData=" + getTicketAndReservationData()
          + ", ticketType=" + getTicketType()
          + ", isUpgradeFlow=" + isUpgradeFlow()
          + ", bookingReferenceNo=" + getBookingReferenceNo()
          + ", fareClassType=" + getFareClassType()
          + "}";
    }

    /**
     * Private, so instances come only from actionNavigateToReviewYourOrder; a null
     * ticketAndReservationData throws before anything is stored, while a null bookingReferenceNo
     * throws after the first two entries are already in the map.
     */
    @SuppressWarnings("unchecked")
    private ActionNavigateToReviewYourOrder(@NonNull TicketAndReservationData ticketAndReservationData,
        String ticketType, @NonNull String bookingReferenceNo, String fareClassType) {
      if (ticketAndReservationData == null) {
        throw new IllegalArgumentException("Argument \"ticketAndReservationData\" is marked as non-null but was passed a null value.");
      }
      this.values.put("ticketAndReservationData", ticketAndReservationData);
      this.values.put("ticketType", ticketType);
      if (bookingReferenceNo == null) {
        throw new IllegalArgumentException("Argument \"bookingReferenceNo\" is marked as non-null but was passed a null value.");
      }
      this.values.put("bookingReferenceNo", bookingReferenceNo);
      this.values.put("fareClassType", fareClassType);
    }

    /**
     * Casting unboxes the stored Boolean. When no value is stored this returns true, as
     * getArguments does.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean isChangeOfJourneyFlow() {
      return !values.containsKey("isRalriLinFlow") || (boolean) values.get("isRalriLinFlow");
    }

    /**
     * Returns true when no isUpgradeFlow entry exists, matching the default written by
     * getArguments.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean isUpgradeFlow() {
      return !values.containsKey("isUpgradeFlow") || (boolean) values.get("isUpgradeFlow");
    }

    /**
     * Non-null because the constructor rejects null before storing this value.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public TicketAndReservationData getTicketAndReservationData() {
      return (TicketAndReservationData) values.get("ticketAndReservationData");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getTicketType() {
      return (String) values.get("ticketType");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getBookingReferenceNo() {
      return (String) values.get("bookingReferenceNo");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getFareClassType() {
      return (String) values.get("fareClassType");
    }
  }
}
