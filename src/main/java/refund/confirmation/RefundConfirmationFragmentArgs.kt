/*
 * Converts the refund confirmation screen's single argument, a required BeginRefundData, to and
 * from a Bundle under the key refundData. Both directions choose the storage form from the
 * interfaces the class implements, not from the value.
 */
package refund.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selridex.feature.refunds.models.BeginRefundData
import java.io.Serializable
import kotlin.jvm.JvmStatic

/** Arguments of the RefundConfirmation destination of refunds_navigation. */
public data class RefundConfirmationFragmentArgs(
  public val refundData: BeginRefundData
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is preferred when BeginRefundData implements both; if it implements neither,
    // writing throws UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(BeginRefundData::class.java)) {
      result.putParcelable("refundData", this.refundData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BeginRefundData::class.java)) {
      result.putSerializable("refundData", this.refundData as Serializable)
    } else {
      throw UnsupportedOperationException(BeginRefundData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RefundConfirmationFragmentArgs {
      bundle.setClassLoader(RefundConfirmationFragmentArgs::class.java.classLoader)
      val __refundData : BeginRefundData?
      if (bundle.containsKey("refundData")) {
        // Reading uses bundle.get and a cast, which accepts either stored form. The same interface
        // check guards it, so an unsupported class fails the same way as on writing.
        if (Parcelable::class.java.isAssignableFrom(BeginRefundData::class.java) ||
            Serializable::class.java.isAssignableFrom(BeginRefundData::class.java)) {
          __refundData = bundle.get("refundData") as BeginRefundData?
        } else {
          throw UnsupportedOperationException(BeginRefundData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected as well, since refundData has no default.
        if (__refundData == null) {
          throw IllegalArgumentException("Argument \"refundData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"refundData\" is missing and does not have an android:defaultValue")
      }
      return RefundConfirmationFragmentArgs(__refundData)
    }
  }
}
