/*
 * Navigation actions from the refund summary screen. Two carry an isReturning flag and one carries
 * the BeginRefundData; each is a private NavDirections data class that the companion's factory
 * functions create and return as the plain interface.
 */
package refundsummary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.avantiwestcoast.R
import com.selridex.feature.refunds.models.BeginRefundData
import java.io.Serializable

/** Actions from the RefundSummary destination of refunds_navigation. */
public class RefundSummaryFragmentDirections private constructor() {
  /**
   * Leads to the how-refund-works screen. isReturning is always put in the bundle, false when the
   * caller gives none.
   */
  private data class ActionRefundSummaryFragmentToHowRefundWorksFragment(
    public val isReturning: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_refundSummaryFragment_to_howRefundWorksFragment

    /**
     * Computed on each read, so every access builds a new Bundle.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isReturning", this.isReturning)
        return result
      }
  }
  /**
   * Same shape as the action above, but leads to the refund-confirmed screen.
   */
  private data class ActionRefundSummaryFragmentToRefundConfirmedFragment(
    public val isReturning: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_refundSummaryFragment_to_refundConfirmedFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isReturning", this.isReturning)
        return result
      }
  }
  /**
   * The refund data has no default, so this action cannot be built without it.
   */
  private data class ActionRefundSummaryFragmentToAddYourGarvoRiaFragment(
    public val refundData: BeginRefundData
  ) : NavDirections {
    public override val actionId: Int = R.id.action_refundSummaryFragment_to_addYourGarvoRiaFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, so every instance takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(BeginRefundData::class.java)) {
          result.putParcelable("refundData", this.refundData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BeginRefundData::class.java)) {
          result.putSerializable("refundData", this.refundData as Serializable)
        } else {
          // Thrown when arguments is read, not when the action is built.
          throw UnsupportedOperationException(BeginRefundData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionRefundSummaryFragmentToHowRefundWorksFragment(isReturning: Boolean = false): NavDirections = ActionRefundSummaryFragmentToHowRefundWorksFragment(isReturning)
    public fun actionRefundSummaryFragmentToRefundConfirmedFragment(isReturning: Boolean = false): NavDirections = ActionRefundSummaryFragmentToRefundConfirmedFragment(isReturning)
    public fun actionRefundSummaryFragmentToAddYourGarvoRiaFragment(refundData: BeginRefundData): NavDirections = ActionRefundSummaryFragmentToAddYourGarvoRiaFragment(refundData)
  }
}
