/*
 * Dagger module with no bindings, passed in when ProvisionBindings subcomponents are created.
 */
package app.di2;

import dagger.Module;
import dagger.Provides;

@Module
public class ModuleHost {

    public ModuleHost() {
        super();
    }
}
