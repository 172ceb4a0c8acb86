package login.flow

/**
 * The login presenter reads these on every call; nothing is cached.
 */
interface FeatureToggles {
    val isNewLoginFlowEnabled: Boolean
    val isSessionCheckEnabled: Boolean
    val isNativeRegistrationEnabled: Boolean
    val isPicoEnabled: Boolean
}
