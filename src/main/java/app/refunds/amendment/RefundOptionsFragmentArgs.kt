/*
 * Packs the single isReturning flag for the RefundOptions destination: toBundle writes it under
 * the key "isReturning" and fromBundle reads it back from the same key.
 */
package app.refunds.amendment

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/** Arguments of the RefundOptions destination of refunds_navigation. */
public data class RefundOptionsFragmentArgs(
  public val isReturning: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isReturning", this.isReturning)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RefundOptionsFragmentArgs {
      bundle.setClassLoader(RefundOptionsFragmentArgs::class.java.classLoader)
      val __isReturning : Boolean
      // A missing key leaves the flag false, the same default the constructor uses.
      if (bundle.containsKey("isReturning")) {
        __isReturning = bundle.getBoolean("isReturning")
      } else {
        __isReturning = false
      }
      return RefundOptionsFragmentArgs(__isReturning)
    }
  }
}
