// Stand-in for unserved firebase-perf's "collection enabled" setting key.
package config;

public final class EnabledFlag {
    private static final EnabledFlag INSTANCE = new EnabledFlag();

    public static EnabledFlag getInstance() {
        return INSTANCE;
    }
}
