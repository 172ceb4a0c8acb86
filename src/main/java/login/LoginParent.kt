package login

/**
 * The screen that holds the sign-in and registration tabs: a tab sends the user back to sign-in
 * through it (for example after registering without being signed in).
 */
interface LoginParent {
    fun navigateToLogin()
}
