package app.connector;

/**
 * A search screen's connector binding (ActivityModule.wrapConnector). Nothing in the screens asks
 * it for anything yet.
 */
public interface Connector {
}
