/*
 * Builds the two navigation actions that leave this destination. Each private data class pairs a
 * fixed action id with a Bundle of its one argument, and that Bundle is rebuilt on every read of
 * arguments. The companion's factories are the only way to create these actions, and they return
 * them as plain NavDirections.
 */
package seasonoptions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.avantiwestcoast.R
import com.selridex.feature.refunds.models.BeginRefundData
import java.io.Serializable

/** Actions from the SytaVan (season ticket) destination of refunds_navigation. */
public class SeasonOptionsDirections private constructor() {
  private data class ResetSelection(
    public val isReturning: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.resetSelection

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isReturning", this.isReturning)
        return result
      }
  }
  private data class ToRefundConfirmation(
    public val beginRefundData: BeginRefundData
  ) : NavDirections {
    public override val actionId: Int = R.id.toRefundConfirmation

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The checks look at BeginRefundData's class, not at the instance, and Parcelable wins
        // over Serializable. A class that is neither makes reading arguments throw
        // UnsupportedOperationException; constructing the action does not throw.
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
     * Called without an argument, this action navigates with isReturning false.
     */
    public fun resetSelection(isReturning: Boolean = false): NavDirections = ResetSelection(isReturning)
    public fun toRefundConfirmation(beginRefundData: BeginRefundData): NavDirections = ToRefundConfirmation(beginRefundData)
  }
}
