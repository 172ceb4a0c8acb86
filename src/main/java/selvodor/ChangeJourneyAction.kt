/*
 * Wraps the backToRefundOptions action as NavDirections. Its arguments Bundle is built on every
 * read and carries only isReturning.
 */
package selvodor

import android.os.Bundle
import androidx.navigation.NavDirections
import com.avantiwestcoast.R

/** Actions from the RefundTicketSelection (ticket selection) destination of refunds_navigation. */
public class ChangeJourneyAction private constructor() {
  private data class Create(
    public val isReturning: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.backToRefundOptions

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isReturning", this.isReturning)
        return result
      }
  }

  public companion object {
    /**
     * Called without an argument, this action navigates with isReturning false.
     */
    public fun create(isReturning: Boolean = false): NavDirections = Create(isReturning)
  }
}
