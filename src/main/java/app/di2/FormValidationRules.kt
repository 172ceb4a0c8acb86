/*
 * Supplies form validation patterns and limits that depend on the brand, checking BrandHelper
 * again on every property read rather than once at construction. The avantiwestcoast brand gets
 * the name and digit patterns, the limited special-character set, its own length limits and
 * enabled, required validation. Other brands get the general special-character set and fallback
 * values.
 */
package app.di2

import app.ui.util.BrandHelper
import date.ValidationRules
import date.ValidationRules.Patterns2 as PATTERNS

internal class FormValidationRules : ValidationRules {

  override val email get() = when {
    BrandHelper.isBrand("avantiwestcoast") -> PATTERNS.email
    else -> PATTERNS.email
  }

  override val strictEmail get() = when {
    BrandHelper.isBrand("avantiwestcoast") -> PATTERNS.strictEmail
    else -> PATTERNS.strictEmail
  }

  override val invalidChars get() = PATTERNS.invalidChars.toPattern()
  /**
   * Example: on avantiwestcoast a value needs at least 10 characters, and on any other brand 8.
   */
  override val minLength get() = if (BrandHelper.isBrand("avantiwestcoast")) 10 else 8
  override val specialChars get() = if (BrandHelper.isBrand("avantiwestcoast")) PATTERNS.limitedSpecialChars else PATTERNS.specialChars
  override val name get() = if (BrandHelper.isBrand("avantiwestcoast")) PATTERNS.name else Regex("")
  override val digits get() = if (BrandHelper.isBrand("avantiwestcoast")) PATTERNS.digits else Regex("")
  override val uppercase get() = PATTERNS.uppercase
  override val lowercase get() = PATTERNS.lowercase
  override val maxLength get() = if (BrandHelper.isBrand("avantiwestcoast")) 25 else -1
  override val isEnabled get() = BrandHelper.isBrand("avantiwestcoast")
  override val isRequired get() = BrandHelper.isBrand("avantiwestcoast")
}
