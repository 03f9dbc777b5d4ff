package entrypoint;

import dagger.hilt.EntryPoints;

/**
 * Looks up an entry point interface on a component owner (the application, an activity...):
 * the owner's generated component is cast to the requested type.
 */
public final class EntryPointLookup {
    private EntryPointLookup() {
    }

    public static <T> T get(Class<T> entryPoint, Object owner) {
        return EntryPoints.get(owner, entryPoint);
    }
}
