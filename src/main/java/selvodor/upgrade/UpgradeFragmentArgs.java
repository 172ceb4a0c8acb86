/*
 * Reads the upgrade screen's navigation arguments out of a Bundle and keeps them in a map keyed by
 * argument name. The constructor is private, so fromBundle is the only way to build an instance;
 * it fills defaults for fareClassType, ticketType and orderId, rejects an explicit null for those
 * three, and requires both fare keys. The typed getters, equals, hashCode and toString all read
 * back from that map.
 */
package selvodor.upgrade;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.selridex.app.model.TicketType;
import com.selridex.app.model.upgrade.UpgradeableFare;
import com.selridex.app.provider.model.FareClassType;

import java.io.Serializable;
import java.util.HashMap;

public class UpgradeFragmentArgs implements NavArgs {
  /**
   * Raw map from bundle key to value, so each getter casts on read; once fromBundle returns, all
   * five keys are present.
   */
  private final HashMap values = new HashMap();

  private UpgradeFragmentArgs() {
  }

  /**
   * Keys are handled in a fixed order and the first problem throws, so a bundle without
   * outwardUpgradeableFare fails before returnUpgradeableFare or orderId are examined.
   */
  @NonNull
  public static UpgradeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UpgradeFragmentArgs __result = new UpgradeFragmentArgs();
    // The bundle needs this class loader to unparcel app types such as the fares when bundle.get
    // is called below.
    bundle.setClassLoader(UpgradeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fareClassType")) {
      // The test looks only at the class, not the value, so the else branch is reached only if
      // FareClassType implements neither Parcelable nor Serializable; a value of another type
      // under the key fails at the cast with ClassCastException.
      if (Parcelable.class.isAssignableFrom(FareClassType.class) || Serializable.class.isAssignableFrom(FareClassType.class)) {
        FareClassType fareClassType = (FareClassType) bundle.get("fareClassType");
        // An explicit null under the key throws, whereas a missing key falls back to STANDARD
        // below.
        if (fareClassType == null) {
          throw new IllegalArgumentException("Argument \"fareClassType\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("fareClassType", fareClassType);
      } else {
        throw new UnsupportedOperationException(FareClassType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.values.put("fareClassType", FareClassType.STANDARD);
    }
    if (bundle.containsKey("ticketType")) {
      if (Parcelable.class.isAssignableFrom(TicketType.class) || Serializable.class.isAssignableFrom(TicketType.class)) {
        TicketType ticketType = (TicketType) bundle.get("ticketType");
        if (ticketType == null) {
          throw new IllegalArgumentException("Argument \"ticketType\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("ticketType", ticketType);
      } else {
        throw new UnsupportedOperationException(TicketType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.values.put("ticketType", TicketType.SINGLE);
    }
    if (bundle.containsKey("outwardUpgradeableFare")) {
      UpgradeableFare outwardUpgradeableFare;
      // Unlike fareClassType and ticketType, the fares get no null check: a key present with a
      // null value stores null, and the getter then returns null.
      if (Parcelable.class.isAssignableFrom(UpgradeableFare.class) || Serializable.class.isAssignableFrom(UpgradeableFare.class)) {
        outwardUpgradeableFare = (UpgradeableFare) bundle.get("outwardUpgradeableFare");
      } else {
        throw new UnsupportedOperationException(UpgradeableFare.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.values.put("outwardUpgradeableFare", outwardUpgradeableFare);
    } else {
      // No default exists for either fare, so a missing key is fatal.
      throw new IllegalArgumentException("Required argument \"outwardUpgradeableFare\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("returnUpgradeableFare")) {
      UpgradeableFare returnUpgradeableFare;
      if (Parcelable.class.isAssignableFrom(UpgradeableFare.class) || Serializable.class.isAssignableFrom(UpgradeableFare.class)) {
        returnUpgradeableFare = (UpgradeableFare) bundle.get("returnUpgradeableFare");
      } else {
        throw new UnsupportedOperationException(UpgradeableFare.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.values.put("returnUpgradeableFare", returnUpgradeableFare);
    } else {
      throw new IllegalArgumentException("Required argument \"returnUpgradeableFare\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("orderId")) {
      String orderId;
      // getString yields null both for an explicit null and for a non-String value under the key,
      // and either case throws below.
      orderId = bundle.getString("orderId");
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("orderId", orderId);
    } else {
      // A missing orderId is stored as an empty String rather than null, so getOrderId returns a
      // non-null value on every fromBundle path.
      __result.values.put("orderId", "");
    }
    return __result;
  }

  /**
   * For each argument, two instances differ if only one holds the key or if the values differ by
   * equals, with two nulls counting as equal.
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
    UpgradeFragmentArgs that = (UpgradeFragmentArgs) object;
    if (values.containsKey("fareClassType") != that.values.containsKey("fareClassType")) {
      return false;
    }
    if (getFareClassType() != null ? !getFareClassType().equals(that.getFareClassType()) : that.getFareClassType() != null) {
      return false;
    }
    if (values.containsKey("ticketType") != that.values.containsKey("ticketType")) {
      return false;
    }
    if (getTicketType() != null ? !getTicketType().equals(that.getTicketType()) : that.getTicketType() != null) {
      return false;
    }
    if (values.containsKey("outwardUpgradeableFare") != that.values.containsKey("outwardUpgradeableFare")) {
      return false;
    }
    if (getOutwardUpgradeableFare() != null ? !getOutwardUpgradeableFare().equals(that.getOutwardUpgradeableFare()) : that.getOutwardUpgradeableFare() != null) {
      return false;
    }
    if (values.containsKey("returnUpgradeableFare") != that.values.containsKey("returnUpgradeableFare")) {
      return false;
    }
    if (getReturnUpgradeableFare() != null ? !getReturnUpgradeableFare().equals(that.getReturnUpgradeableFare()) : that.getReturnUpgradeableFare() != null) {
      return false;
    }
    if (values.containsKey("orderId") != that.values.containsKey("orderId")) {
      return false;
    }
    if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the 31-multiplier scheme with 0 for null, so instances equal under equals hash the
    // same; were every value null, the result would be 31^5 = 28629151.
    int result = 1;
    result = 31 * result + (getFareClassType() != null ? getFareClassType().hashCode() : 0);
    result = 31 * result + (getTicketType() != null ? getTicketType().hashCode() : 0);
    result = 31 * result + (getOutwardUpgradeableFare() != null ? getOutwardUpgradeableFare().hashCode() : 0);
    result = 31 * result + (getReturnUpgradeableFare() != null ? getReturnUpgradeableFare().hashCode() : 0);
    result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UpgradeFragmentArgs{"
        + "fareClassType=" + getFareClassType()
        + ", ticketType=" + getTicketType()
        + ", outwardUpgradeableFare=" + getOutwardUpgradeableFare()
        + ", returnUpgradeableFare=" + getReturnUpgradeableFare()
        + ", orderId=" + getOrderId()
        + "}";
  }

  /**
   * On the fromBundle path, fareClassType, ticketType and orderId are never null, while either
   * fare may be.
   */
  @SuppressWarnings("unchecked")
  public FareClassType getFareClassType() {
    return (FareClassType) values.get("fareClassType");
  }

  @SuppressWarnings("unchecked")
  public String getOrderId() {
    return (String) values.get("orderId");
  }

  @SuppressWarnings("unchecked")
  public UpgradeableFare getOutwardUpgradeableFare() {
    return (UpgradeableFare) values.get("outwardUpgradeableFare");
  }

  @SuppressWarnings("unchecked")
  public UpgradeableFare getReturnUpgradeableFare() {
    return (UpgradeableFare) values.get("returnUpgradeableFare");
  }

  @SuppressWarnings("unchecked")
  public TicketType getTicketType() {
    return (TicketType) values.get("ticketType");
  }
}
