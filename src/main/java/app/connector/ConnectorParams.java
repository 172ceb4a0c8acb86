package app.connector;

import javax.inject.Inject;

/**
 * The connector as ProvidedConnectorFactory receives it and hands it to
 * ActivityModule.wrapConnector(ConnectorImpl).
 */
public class ConnectorParams extends ConnectorImpl {

    @Inject
    public ConnectorParams() {
    }
}
