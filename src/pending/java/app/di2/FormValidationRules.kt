package app.di2

import app.ui.util.BrandHelper
import date.ValidationRules

/**
 * Every rule switches on the avantiwestcoast brand. Other brands get plain fallback patterns, -1
 * max length, and false for isEnabled and isRequired.
 */
internal class FormValidationRules : ValidationRules {

  override fun getEmail() = when {
    BrandHelper.isBrand("avantiwestcoast") -> PATTERNS.emailBrand()
    else -> PATTERNS.emailDefault()
  }

  override fun getStrictEmail() = when {
    BrandHelper.isBrand("avantiwestcoast") -> PATTERNS.strictEmailBrand()
    else -> PATTERNS.strictEmailDefault()
  }

  override fun getInvalidChars() = PATTERNS.invalidChars()
  /**
   * The avantiwestcoast brand allows lengths 10 to 25. Other brands have a minimum of 8, and their
   * max length is -1.
   */
  override fun getMinLength() = if (BrandHelper.isBrand("avantiwestcoast")) 10 else 8
  override fun getSpecialChars() = if (BrandHelper.isBrand("avantiwestcoast")) PATTERNS.specialCharsBrand() else PATTERNS.specialCharsDefault()
  override fun getName() = if (BrandHelper.isBrand("avantiwestcoast")) PATTERNS.namePattern() else Regex("").toPattern()
  override fun getDigits() = if (BrandHelper.isBrand("avantiwestcoast")) PATTERNS.digits() else Regex("")
  override fun getUpperCase() = PATTERNS.uppercase()
  override fun getLowerCase() = PATTERNS.lowercase()
  /**
   * -1 is not a usable length, so callers must check the brand rules before comparing against it.
   */
  override fun getMaxLength() = if (BrandHelper.isBrand("avantiwestcoast")) 25 else -1
  override fun isEnabled() = BrandHelper.isBrand("avantiwestcoast")
  override fun isRequired() = BrandHelper.isBrand("avantiwestcoast")
}
