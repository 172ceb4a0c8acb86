/*
 * Moves the isReturning flag in and out of a Bundle; toBundle and fromBundle share the key
 * "isReturning", so renaming it in only one of them breaks the round trip.
 */
package seasonoptions

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/** Arguments of the SytaVan (season ticket) destination of refunds_navigation. */
public data class SeasonOptionsArguments(
  public val isReturning: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isReturning", this.isReturning)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SeasonOptionsArguments {
      bundle.setClassLoader(SeasonOptionsArguments::class.java.classLoader)
      val __isReturning : Boolean
      if (bundle.containsKey("isReturning")) {
        __isReturning = bundle.getBoolean("isReturning")
      } else {
        // A bundle without the key yields false, the same value as the constructor default.
        __isReturning = false
      }
      return SeasonOptionsArguments(__isReturning)
    }
  }
}
