/*
 * Builds a Connector by passing the ConnectorParams from its provider to
 * ActivityModule.wrapConnector. Each get() fetches the params again and calls wrapConnector again.
 * Whether two calls share a Connector therefore depends on that module method and on the params
 * binding, not on this class.
 */
package app.di2;

import app.connector.Connector;
import app.connector.ConnectorParams;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedConnectorFactory implements Factory<Connector> {
    private final ActivityModule module;
    /**
     * Asked only inside proxyProvide and never at construction, so the params binding is resolved
     * only when a Connector is requested.
     */
    private final Provider<ConnectorParams> provider;

    public ProvidedConnectorFactory(ActivityModule module, Provider<ConnectorParams> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedConnectorFactory create(ActivityModule module, Provider<ConnectorParams> provider) {
        return new ProvidedConnectorFactory(module, provider);
    }

    @Override
    public Connector get() {
        return proxyProvide(module, provider);
    }

    public static Connector proxyProvide(ActivityModule module, Provider<ConnectorParams> provider) {
        return provide(module, provider.get());
    }

    public static Connector provide(ActivityModule module, ConnectorParams params) {
        // A null from wrapConnector throws NullPointerException instead of reaching the caller.
        return Preconditions.checkNotNull(module.wrapConnector(params), "Cannot return null from a non-@Nullable @Provides method");
    }
}
