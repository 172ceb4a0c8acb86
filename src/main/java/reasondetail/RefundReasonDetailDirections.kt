/*
 * Builds the navigation action from the refund reason detail screen to refund details, carrying
 * the BeginRefundData under the key beginRefundData. The private constructor and private action
 * class mean callers reach it only through toRefundDetails.
 */
package reasondetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.avantiwestcoast.R
import com.selridex.feature.refunds.models.BeginRefundData
import java.io.Serializable

/** Actions from the RefundReasonDetail destination of refunds_navigation. */
public class RefundReasonDetailDirections private constructor() {
  private data class ToRefundDetails(
    public val beginRefundData: BeginRefundData
  ) : NavDirections {
    public override val actionId: Int = R.id.toRefundDetails

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type that implements both is stored as a
        // Parcelable. A type with neither throws when arguments is read, not when the action is
        // built.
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
  }

  public companion object {
    public fun toRefundDetails(beginRefundData: BeginRefundData): NavDirections = ToRefundDetails(beginRefundData)
  }
}
