/*
 * Holds the two outcomes of a phone check, and isValid needs both to be true. Equality and hashing
 * compare both flags, so any two results with equal flags are interchangeable.
 */
package app.phone

class PhoneNumberValidation(
        val startWithPlusOrZero: Boolean,
        val validLength: Boolean
) {
    fun isValid() = startWithPlusOrZero && validLength

    companion object {
        /**
         * A shared all-false result, which the validator returns for a null number.
         */
        private var EMPTY = PhoneNumberValidation(false,false)

        val empty: PhoneNumberValidation
                get() = EMPTY
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneNumberValidation) return false

        if (startWithPlusOrZero != other.startWithPlusOrZero) return false
        if (validLength != other.validLength) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: both flags true gives 31*1+1 = 32, and both false gives 0.
        var result = if (startWithPlusOrZero) 1 else 0
        result = 31 * result + (if (validLength) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PhoneNumberValidation(startWithPlusOrZero=$startWithPlusOrZero, phoneNumberLength=$validLength)"
    }
}
