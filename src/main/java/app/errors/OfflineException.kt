package app.errors

/**
 * A call that failed because the session could not be used (a 401 with no errors listed), shown
 * to the customer as a connection problem.
 */
class OfflineException : Exception()
