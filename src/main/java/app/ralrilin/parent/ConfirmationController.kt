package app.ralrilin.parent

/**
 * The host of the order confirmation screen (its parent fragment, else its activity). The screen
 * injects it under the name g9.UpgradeNavigator; the hosts that show the confirmation implement it.
 */
interface ConfirmationController
