package app.account

/**
 * Hook that AccountManager runs after logout or an invalid email check.
 */
interface PostLogoutAction {
    fun execute()
}
