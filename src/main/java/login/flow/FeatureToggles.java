package login.flow;

/**
 * The account feature switches. A Java interface, so Kotlin callers may read each one both as a
 * property ({@code isNewLoginFlowEnabled}) and as a call ({@code isPicoEnabled()}). The login
 * presenter reads these on every call; nothing is cached.
 */
public interface FeatureToggles {
    boolean isNewLoginFlowEnabled();

    boolean isSessionCheckEnabled();

    boolean isNativeRegistrationEnabled();

    boolean isPicoEnabled();

    boolean isNectarEnabled();

    boolean isSalesforceNotificationsEnabled();
}
