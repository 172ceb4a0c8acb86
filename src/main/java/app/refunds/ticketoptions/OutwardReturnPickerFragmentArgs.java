/*
 * Reads the arguments for the outward/return picker screen out of a Bundle into a HashMap and
 * exposes them through typed getters. The constructor is private, so fromBundle() is the only way
 * to get an instance. It checks the arguments in a fixed order: ticketId, orderId, the options
 * data, destinationNLC and originNLC. It throws on the first one that is missing, or that is null
 * where null is not allowed. equals, hashCode and toString read the map through the getters.
 */
package app.refunds.ticketoptions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.selridex.feature.refunds.models.PostSalesOptionsData;

import java.io.Serializable;
import java.util.HashMap;

public class OutwardReturnPickerFragmentArgs implements NavArgs {
    /**
     * Keys must match the ones fromBundle() writes. The options data is stored under
     * oblaVoOptionsData and read back by getPostSalesOptionsData().
     */
    private final HashMap arguments = new HashMap();

    private OutwardReturnPickerFragmentArgs() {
    }

    public static OutwardReturnPickerFragmentArgs fromBundle(Bundle bundle) {
        OutwardReturnPickerFragmentArgs outwardReturnPickerFragmentArgs = new OutwardReturnPickerFragmentArgs();
        // Set before any read so that bundle.get() can rebuild the PostSalesOptionsData value
        // using this app's classes.
        bundle.setClassLoader(OutwardReturnPickerFragmentArgs.class.getClassLoader());
        // A missing ticketId key throws IllegalArgumentException at the end of the method. A key
        // that is present but holds null throws with a different message.
        if (bundle.containsKey("ticketId")) {
            String string = bundle.getString("ticketId");
            if (string != null) {
                outwardReturnPickerFragmentArgs.arguments.put("ticketId", string);
                // orderId is the only argument with a default: an absent key gives an empty
                // string, but an explicit null still throws.
                if (bundle.containsKey("orderId")) {
                    String string2 = bundle.getString("orderId");
                    if (string2 != null) {
                        outwardReturnPickerFragmentArgs.arguments.put("orderId", string2);
                    } else {
                        throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    outwardReturnPickerFragmentArgs.arguments.put("orderId", "");
                }
                if (bundle.containsKey("oblaVoOptionsData")) {
                    // The check is on the class, so it either passes on every call or throws
                    // UnsupportedOperationException on every call.
                    if (Parcelable.class.isAssignableFrom(PostSalesOptionsData.class) || Serializable.class.isAssignableFrom(PostSalesOptionsData.class)) {
                        PostSalesOptionsData postSalesOptionsData = (PostSalesOptionsData) bundle.get("oblaVoOptionsData");
                        if (postSalesOptionsData != null) {
                            outwardReturnPickerFragmentArgs.arguments.put("oblaVoOptionsData", postSalesOptionsData);
                            // destinationNLC and originNLC must be present as keys, but their
                            // values may be null, because the getString result is stored without a
                            // check.
                            if (bundle.containsKey("destinationNLC")) {
                                String string3 = bundle.getString("destinationNLC");
                                outwardReturnPickerFragmentArgs.arguments.put("destinationNLC", string3);
                                if (bundle.containsKey("originNLC")) {
                                    String string4 = bundle.getString("originNLC");
                                    outwardReturnPickerFragmentArgs.arguments.put("originNLC", string4);
                                    return outwardReturnPickerFragmentArgs;
                                }
                                throw new IllegalArgumentException("Required argument \"originNLC\" is missing and does not have an android:defaultValue");
                            }
                            throw new IllegalArgumentException("Required argument \"destinationNLC\" is missing and does not have an android:defaultValue");
                        }
                        throw new IllegalArgumentException("Argument \"oblaVoOptionsData\" is marked as non-null but was passed a null value.");
                    }
                    throw new UnsupportedOperationException(PostSalesOptionsData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                throw new IllegalArgumentException("Required argument \"oblaVoOptionsData\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"ticketId\" is missing and does not have an android:defaultValue");
    }

    /**
     * Compares each key's presence and then its value, in argument order, stopping at the first
     * difference. Every path that is not a full match falls through to the final false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OutwardReturnPickerFragmentArgs outwardReturnPickerFragmentArgs = (OutwardReturnPickerFragmentArgs) obj;
        if (this.arguments.containsKey("ticketId") != outwardReturnPickerFragmentArgs.arguments.containsKey("ticketId")) {
            return false;
        }
        if (getTicketId() == null ? outwardReturnPickerFragmentArgs.getTicketId() == null : getTicketId().equals(outwardReturnPickerFragmentArgs.getTicketId())) {
            if (this.arguments.containsKey("orderId") != outwardReturnPickerFragmentArgs.arguments.containsKey("orderId")) {
                return false;
            }
            if (getOrderId() == null ? outwardReturnPickerFragmentArgs.getOrderId() == null : getOrderId().equals(outwardReturnPickerFragmentArgs.getOrderId())) {
                if (this.arguments.containsKey("oblaVoOptionsData") != outwardReturnPickerFragmentArgs.arguments.containsKey("oblaVoOptionsData")) {
                    return false;
                }
                if (getPostSalesOptionsData() == null ? outwardReturnPickerFragmentArgs.getPostSalesOptionsData() == null : getPostSalesOptionsData().equals(outwardReturnPickerFragmentArgs.getPostSalesOptionsData())) {
                    if (this.arguments.containsKey("destinationNLC") != outwardReturnPickerFragmentArgs.arguments.containsKey("destinationNLC")) {
                        return false;
                    }
                    if (getDestinationNLC() == null ? outwardReturnPickerFragmentArgs.getDestinationNLC() == null : getDestinationNLC().equals(outwardReturnPickerFragmentArgs.getDestinationNLC())) {
                        if (this.arguments.containsKey("originNLC") != outwardReturnPickerFragmentArgs.arguments.containsKey("originNLC")) {
                            return false;
                        }
                        // originNLC may be null, so two nulls count as equal; otherwise
                        // String.equals decides.
                        if (getOriginNLC() == null) {
                            if (outwardReturnPickerFragmentArgs.getOriginNLC() == null) {
                                return true;
                            }
                        } else if (getOriginNLC().equals(outwardReturnPickerFragmentArgs.getOriginNLC())) {
                            return true;
                        }
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public String getDestinationNLC() {
        return (String) this.arguments.get("destinationNLC");
    }

    public String getOrderId() {
        return (String) this.arguments.get("orderId");
    }

    public String getOriginNLC() {
        return (String) this.arguments.get("originNLC");
    }

    public PostSalesOptionsData getPostSalesOptionsData() {
        return (PostSalesOptionsData) this.arguments.get("oblaVoOptionsData");
    }

    public String getTicketId() {
        return (String) this.arguments.get("ticketId");
    }

    public int hashCode() {
        // Uses the same five values as equals(), with nulls hashing to 0. ticketId's hash ends up
        // multiplied by 31 to the fourth power, originNLC's is added unscaled, and int overflow
        // wraps.
        return (((((((((getTicketId() != null ? getTicketId().hashCode() : 0) + 31) * 31) + (getOrderId() != null ? getOrderId().hashCode() : 0)) * 31) + (getPostSalesOptionsData() != null ? getPostSalesOptionsData().hashCode() : 0)) * 31) + (getDestinationNLC() != null ? getDestinationNLC().hashCode() : 0)) * 31) + (getOriginNLC() != null ? getOriginNLC().hashCode() : 0);
    }

    public String toString() {
        return "OutwardReturnPickerFragmentArgs{ticketId=" + getTicketId() + ", orderId=" + getOrderId() + ", oblaVoOptionsData=" + getPostSalesOptionsData() + ", destinationNLC=" + getDestinationNLC() + ", originNLC=" + getOriginNLC() + "}";
    }
}
