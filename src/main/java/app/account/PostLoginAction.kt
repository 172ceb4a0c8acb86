package app.account

/**
 * Hook that AccountManager runs after login, registration and customer fetches.
 */
interface PostLoginAction {
    fun execute()
}
