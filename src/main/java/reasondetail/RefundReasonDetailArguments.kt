/*
 * Converts the refund reason detail screen's arguments to and from a Bundle under the keys
 * isReturning, reasonTitle and reasonId, so fromBundle(toBundle()) gives back an equal object.
 * Only isReturning may be left out of the bundle.
 */
package reasondetail

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/** Arguments of the RefundReasonDetail destination of refunds_navigation. */
public data class RefundReasonDetailArguments(
  public val isReturning: Boolean = false,
  public val reasonTitle: String,
  public val reasonId: Int
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isReturning", this.isReturning)
    result.putString("reasonTitle", this.reasonTitle)
    result.putInt("reasonId", this.reasonId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RefundReasonDetailArguments {
      bundle.setClassLoader(RefundReasonDetailArguments::class.java.classLoader)
      // A missing isReturning falls back to false, the same default as the constructor.
      val __isReturning : Boolean
      if (bundle.containsKey("isReturning")) {
        __isReturning = bundle.getBoolean("isReturning")
      } else {
        __isReturning = false
      }
      // containsKey alone is not enough: the key can be present with a null value, and the
      // non-null reasonTitle must reject that too.
      val __reasonTitle : String?
      if (bundle.containsKey("reasonTitle")) {
        __reasonTitle = bundle.getString("reasonTitle")
        if (__reasonTitle == null) {
          throw IllegalArgumentException("Argument \"reasonTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reasonTitle\" is missing and does not have an android:defaultValue")
      }
      val __reasonId : Int
      // reasonId has no default, so its key must be present; Bundle.getInt would otherwise quietly
      // return 0 for a missing key.
      if (bundle.containsKey("reasonId")) {
        __reasonId = bundle.getInt("reasonId")
      } else {
        throw IllegalArgumentException("Required argument \"reasonId\" is missing and does not have an android:defaultValue")
      }
      return RefundReasonDetailArguments(__isReturning, __reasonTitle, __reasonId)
    }
  }
}
