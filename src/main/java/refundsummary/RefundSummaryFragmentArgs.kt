/*
 * Holds the refund summary screen's one required argument, a BeginRefundData, and moves it to and
 * from a Bundle under the key "beginRefundData". It throws when that argument is missing, null, or
 * neither Parcelable nor Serializable.
 */
package refundsummary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selridex.feature.refunds.models.BeginRefundData
import java.io.Serializable
import kotlin.jvm.JvmStatic

/** Arguments of the RefundSummary destination of refunds_navigation. */
public data class RefundSummaryFragmentArgs(
  public val beginRefundData: BeginRefundData
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first. The test is on the declared class, so every instance takes the
    // same branch.
    if (Parcelable::class.java.isAssignableFrom(BeginRefundData::class.java)) {
      result.putParcelable("beginRefundData", this.beginRefundData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BeginRefundData::class.java)) {
      result.putSerializable("beginRefundData", this.beginRefundData as Serializable)
    } else {
      throw UnsupportedOperationException(BeginRefundData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RefundSummaryFragmentArgs {
      // Sets the bundle's class loader so app classes such as BeginRefundData can be unparcelled.
      bundle.setClassLoader(RefundSummaryFragmentArgs::class.java.classLoader)
      val __beginRefundData : BeginRefundData?
      if (bundle.containsKey("beginRefundData")) {
        if (Parcelable::class.java.isAssignableFrom(BeginRefundData::class.java) ||
            Serializable::class.java.isAssignableFrom(BeginRefundData::class.java)) {
          // Either stored form is read back with the same key and cast to BeginRefundData.
          __beginRefundData = bundle.get("beginRefundData") as BeginRefundData?
        } else {
          throw UnsupportedOperationException(BeginRefundData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key below.
        if (__beginRefundData == null) {
          throw IllegalArgumentException("Argument \"beginRefundData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"beginRefundData\" is missing and does not have an android:defaultValue")
      }
      return RefundSummaryFragmentArgs(__beginRefundData)
    }
  }
}
