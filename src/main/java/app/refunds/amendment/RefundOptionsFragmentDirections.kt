/*
 * Builds the NavDirections for the two actions out of RefundOptions. Each companion factory wraps
 * its values in a private data class, whose action id picks the target. The class's arguments
 * getter packs a fresh Bundle on every read. Because these are data classes, two directions
 * compare equal when their constructor values match.
 */
package app.refunds.amendment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.avantiwestcoast.R
import com.selridex.feature.refunds.models.BeginRefundData
import java.io.Serializable

/** Actions from the RefundOptions destination of refunds_navigation. */
public class RefundOptionsFragmentDirections private constructor() {
  private data class RefundExplanationFragment(
    public val isReturning: Boolean = false,
    public val reasonTitle: String,
    public val reasonId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.refundExplanationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isReturning", this.isReturning)
        result.putString("reasonTitle", this.reasonTitle)
        result.putInt("reasonId", this.reasonId)
        return result
      }
  }
  private data class RefundRequestFragment(
    public val beginRefundData: BeginRefundData
  ) : NavDirections {
    public override val actionId: Int = R.id.refundRequestFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This branch depends only on BeginRefundData's class, so every instance takes the same
        // one. If that class implements neither Parcelable nor Serializable, reading arguments
        // throws; building the direction does not.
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
    /**
     * isReturning defaults to false, so callers that leave it out must name reasonTitle and
     * reasonId.
     */
    public fun refundExplanationFragment(isReturning: Boolean = false, reasonTitle: String, reasonId: Int): NavDirections = RefundExplanationFragment(isReturning, reasonTitle, reasonId)
    public fun refundRequestFragment(beginRefundData: BeginRefundData): NavDirections = RefundRequestFragment(beginRefundData)
  }
}
