/*
 * Masks values of known sensitive keys in JSON-like text before it is shown or logged. mask walks
 * one shared list of key names; the two other tables are not read by it.
 */
package login.flow

object SensitiveDataMasker {

    fun String.mask(): String {
        // A substring test, so any occurrence of a key name, even inside a longer word, sends the
        // text to the regex pass; text containing none is returned unchanged.
        if (!sensitiveFields.any { field -> field in this }) {
            return this
        }

        // Each key is replaced in turn, only in the exact "key":"value" form with no space after
        // the colon. For example, {"email":"a@b","id":"7"} becomes {"email":"<value
        // ommitted>","id":"7"}; number values are left alone.
        return sensitiveFields.fold(this) { acc, field ->
            acc.replace(Regex("\"$field\":\"(.+?)\""), "\"$field\":\"<value ommitted>\"")
        }
    }

    private val modelPackages: List<String> = listOf(
        "com.selridex.myaccount.network.model"
    )

    private val fieldAliases: Map<String, List<String>> = mapOf(
        "ChangePasswordRequest" to listOf(
                "existingPassword", "existing-password",
                "newPassword", "new-password",
                "confirmNewPassword", "new-password-repeated"
        ),
        "LoginRequest" to listOf(
                "email", "email",
                "password", "password"
        ),
        "LogoutRequest" to listOf(
                "refreshToken", "refresh-token"
        ),
        "RegisterRequest" to listOf(
                "firstName", "firstname",
                "lastName", "lastname",
                "email", "email",
                "mobile", "mobile",
                "password", "password",
                "passwordRepeated", "password-repeated"
        )
    )

    private val sensitiveFields: List<String> = listOf(
            "existingPassword", "existing-password",
            "newPassword", "new-password",
            "confirmNewPassword", "new-password-repeated",
            "email",
            "password",
            "refreshToken", "refresh-token",
            "firstName", "firstname",
            "lastName", "lastname",
            "mobile",
            "passwordRepeated", "password-repeated"
    )
}
