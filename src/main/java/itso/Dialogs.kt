package itso

/**
 * A screen that reads an ITSO smartcard; ItsoModule is built around one, and the app's component
 * hands it to ItsoFragmentListener when it attaches.
 */
interface Dialogs
