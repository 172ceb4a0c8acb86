/*
 * An empty Connector implementation that the injector can create without arguments.
 */
package app.connector;

import javax.inject.Inject;

public class ConnectorImpl implements Connector {

    @Inject
    public ConnectorImpl() {
    }
}
