/*
 * Builds navigation actions for two destinations in the change-of-journey flow. Each action class
 * keeps its arguments in a private HashMap keyed by argument name. Its private constructor can
 * only be reached through the static factory methods at the bottom, and it checks and fills that
 * map. getArguments() copies the map into a Bundle for the navigation library. equals, hashCode
 * and toString read the same map through the getters, so a key string changed in one place must
 * change in all of them.
 */
package app.refunds.ticketoptions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.avantiwestcoast.R;
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestWL;

import java.io.Serializable;
import java.util.HashMap;

public class ChangeOfJourneyNavDirections {

    /**
     * Action carrying a ticket id and a ChangeOfJourneyRequestWL search request. Both are
     * required, so every instance the constructor builds holds both keys.
     */
    public static class ActionNavigateToRalriLinReason implements NavDirections {
        /**
         * Raw map from argument name to value. Keys written here must match the key strings used
         * by getArguments() and the getters, or values are left out of the Bundle or read back as
         * null.
         */
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return R.id.actionNavigateToRalriLinReason;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Only keys present in the map are written, so an absent key leaves the Bundle without
            // that entry rather than storing null.
            if (this.arguments.containsKey("ticketId")) {
                bundle.putString("ticketId", (String) this.arguments.get("ticketId"));
            }
            if (this.arguments.containsKey("searchRequest")) {
                ChangeOfJourneyRequestWL changeOfJourneyRequestWL = (ChangeOfJourneyRequestWL) this.arguments.get("searchRequest");
                // The check is on the declared class, not the instance, so every non-null value
                // takes the same branch. A null value also takes the Parcelable branch and is
                // stored as a null Parcelable.
                if (Parcelable.class.isAssignableFrom(ChangeOfJourneyRequestWL.class) || changeOfJourneyRequestWL == null) {
                    bundle.putParcelable("searchRequest", (Parcelable) Parcelable.class.cast(changeOfJourneyRequestWL));
                } else if (Serializable.class.isAssignableFrom(ChangeOfJourneyRequestWL.class)) {
                    bundle.putSerializable("searchRequest", (Serializable) Serializable.class.cast(changeOfJourneyRequestWL));
                } else {
                    // Reached only if ChangeOfJourneyRequestWL is neither Parcelable nor
                    // Serializable, in which case every call with a non-null request throws here.
                    throw new UnsupportedOperationException(ChangeOfJourneyRequestWL.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        /**
         * Two actions are equal only when they are the same class, hold the same keys, have equal
         * ticket ids and equal search requests, and share the action id.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionNavigateToRalriLinReason actionNavigateToRalriLinReason = (ActionNavigateToRalriLinReason) obj;
            // Key presence is compared before values, so a missing key and a key mapped to null
            // are told apart.
            if (this.arguments.containsKey("ticketId") != actionNavigateToRalriLinReason.arguments.containsKey("ticketId")) {
                return false;
            }
            if (getTicketId() == null ? actionNavigateToRalriLinReason.getTicketId() != null : !getTicketId().equals(actionNavigateToRalriLinReason.getTicketId())) {
                return false;
            }
            if (this.arguments.containsKey("searchRequest") != actionNavigateToRalriLinReason.arguments.containsKey("searchRequest")) {
                return false;
            }
            // Two null requests count as equal; otherwise the request's own equals() decides.
            if (getSearchRequest() == null ? actionNavigateToRalriLinReason.getSearchRequest() == null : getSearchRequest().equals(actionNavigateToRalriLinReason.getSearchRequest())) {
                return getActionId() == actionNavigateToRalriLinReason.getActionId();
            }
            return false;
        }

        public ChangeOfJourneyRequestWL getSearchRequest() {
            return (ChangeOfJourneyRequestWL) this.arguments.get("searchRequest");
        }

        public String getTicketId() {
            return (String) this.arguments.get("ticketId");
        }

        /**
         * Mirrors equals(): the same fields in the same order, with nulls hashing to 0. With both
         * values null the result is 29791 plus the action id, since (0 + 31) * 31 = 961 and 961 *
         * 31 = 29791.
         */
        public int hashCode() {
            return (((((getTicketId() != null ? getTicketId().hashCode() : 0) + 31) * 31) + (getSearchRequest() != null ? getSearchRequest().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "ActionNavigateToRalriLinReason(actionId=" + getActionId() + "){ticketId=" + getTicketId() + ", searchRequest=" + getSearchRequest() + "}";
        }

        /**
         * ticketId is checked first, so a null ticketId throws even when the request is also null.
         * The request is checked only after ticketId has been stored, and the early return skips
         * both throws on success.
         */
        private ActionNavigateToRalriLinReason(String str, ChangeOfJourneyRequestWL changeOfJourneyRequestWL) {
            this.arguments = new HashMap();
            if (str != null) {
                this.arguments.put("ticketId", str);
                if (changeOfJourneyRequestWL != null) {
                    this.arguments.put("searchRequest", changeOfJourneyRequestWL);
                    return;
                }
                throw new IllegalArgumentException("Argument \"searchRequest\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value.");
        }
    }

    /**
     * Action carrying a required booking reference and an isRalriLinFlow flag that counts as true
     * when absent from the map.
     */
    public static class ActionNavigateToSelvoDor implements NavDirections {
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return R.id.actionNavigateToSelvoDor;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The flag is written in every case, falling back to true when unset, so the receiving
            // side always sees a boolean even though the constructor never stores one.
            if (this.arguments.containsKey("isRalriLinFlow")) {
                bundle.putBoolean("isRalriLinFlow", ((Boolean) this.arguments.get("isRalriLinFlow")).booleanValue());
            } else {
                bundle.putBoolean("isRalriLinFlow", true);
            }
            // Every instance the constructor builds holds bookingReferenceNo, so this branch is
            // taken whenever the action comes from the factory method.
            if (this.arguments.containsKey("bookingReferenceNo")) {
                bundle.putString("bookingReferenceNo", (String) this.arguments.get("bookingReferenceNo"));
            }
            return bundle;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionNavigateToSelvoDor actionNavigateToSelvoDor = (ActionNavigateToSelvoDor) obj;
            // Flag presence is compared before its effective value, so an unset flag and an
            // explicit true are not equal, because presence alone differs.
            if (this.arguments.containsKey("isRalriLinFlow") != actionNavigateToSelvoDor.arguments.containsKey("isRalriLinFlow")) {
                return false;
            }
            if (isChangeOfJourneyFlow() != actionNavigateToSelvoDor.isChangeOfJourneyFlow()) {
                return false;
            }
            if (this.arguments.containsKey("bookingReferenceNo") != actionNavigateToSelvoDor.arguments.containsKey("bookingReferenceNo")) {
                return false;
            }
            if (getBookingReferenceNo() == null ? actionNavigateToSelvoDor.getBookingReferenceNo() == null : getBookingReferenceNo().equals(actionNavigateToSelvoDor.getBookingReferenceNo())) {
                return getActionId() == actionNavigateToSelvoDor.getActionId();
            }
            return false;
        }

        public String getBookingReferenceNo() {
            return (String) this.arguments.get("bookingReferenceNo");
        }

        public boolean isChangeOfJourneyFlow() {
            // Unset means the same default that getArguments() writes
            if (!this.arguments.containsKey("isRalriLinFlow")) {
                return true;
            }
            return ((Boolean) this.arguments.get("isRalriLinFlow")).booleanValue();
        }

        /**
         * The flag hashes as 1 or 0 through isChangeOfJourneyFlow(), so an unset flag hashes like
         * true. With the flag true and reference hash h, the result is ((1 + 31) * 31 + h) * 31 +
         * action id, that is (992 + h) * 31 + action id.
         */
        public int hashCode() {
            return (((((isChangeOfJourneyFlow() ? 1 : 0) + 31) * 31) + (getBookingReferenceNo() != null ? getBookingReferenceNo().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "ActionNavigateToSelvoDor(actionId=" + getActionId() + "){isRalriLinFlow=" + isChangeOfJourneyFlow() + ", bookingReferenceNo=" + getBookingReferenceNo() + "}";
        }

        /**
         * Rejects a null booking reference with IllegalArgumentException. Nothing sets
         * isRalriLinFlow here, so the flag keeps its default.
         */
        private ActionNavigateToSelvoDor(String str) {
            this.arguments = new HashMap();
            if (str != null) {
                this.arguments.put("bookingReferenceNo", str);
                return;
            }
            throw new IllegalArgumentException("Argument \"bookingReferenceNo\" is marked as non-null but was passed a null value.");
        }
    }

    /**
     * Static entry points. The constructors are private, so these are the only way to build each
     * action, and every action built this way has passed its null checks.
     */
    public static ActionNavigateToRalriLinReason actionNavigateToRalriLinReason(String str, ChangeOfJourneyRequestWL changeOfJourneyRequestWL) {
        return new ActionNavigateToRalriLinReason(str, changeOfJourneyRequestWL);
    }

    public static ActionNavigateToSelvoDor actionNavigateToSelvoDor(String str) {
        return new ActionNavigateToSelvoDor(str);
    }
}
