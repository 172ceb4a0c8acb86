/*
 * Checks a card number entered without its fixed leading digits: spaces are removed, the prefix is
 * added, and the result passes only if it is all digits and its Luhn sum is divisible by 10.
 */
package date

/**
 * Validates card numbers using the Luhn algorithm.
 */
object CardValidator {

    private fun toDigitList(cardNumber: String): List<Int> {
        return cardNumber.map { Character.getNumericValue(it) }
    }

    private fun doubleAlternateDigits(cardNumber: String): List<Int> {
        return toDigitList(cardNumber).mapIndexed { index, digit ->
            val positionFromRight = cardNumber.length - index + 1
            if (positionFromRight % 2 != 0) {
                // 2d-9 is the digit sum of 2d: 7 gives 14, whose digits add to 5.
                if (digit >= 5) 2 * digit - 9 else 2 * digit
            } else {
                digit
            }
        }
    }

    private fun luhnSum(cardNumber: String): Int {
        return doubleAlternateDigits(cardNumber).sum()
    }

    private fun isAllDigits(cardNumber: String): Boolean {
        return cardNumber.all { it.isDigit() } && cardNumber.length > 1
    }

    // Prepends the fixed card prefix and strips spaces
    private fun normalizeCardNumber(cardNumber: String): String {
        return "98263000${cardNumber.replace(" ", "")}"
    }

    fun isValidCardNumber(inputWithNoPrefix: String): Boolean {
        val cardToCheck = normalizeCardNumber(inputWithNoPrefix)
        return isAllDigits(cardToCheck) && luhnSum(cardToCheck) % 10 == 0
    }
}
