package app.di2;

/**
 * Holds no state. ProvisionBindings creates a new one for every injection.
 */
public class ModuleHost {

    public ModuleHost() {
        super();
    }
}
