package app.db.triggers;

import com.google.common.collect.j3_2;

import app.engage.DispatchingFunction;

/**
 * The final pair of key sets read by TriggerSqlGenerator. The converter turns each set into a map
 * keyed by class.
 */
public final class TriggerConfig {
	public final j3_2 primary;
	public final j3_2 secondary;

    public final DispatchingFunction converter = new DispatchingFunction(14);

    public TriggerConfig(j3_2 primary, j3_2 secondary) {
        super();
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Entry point of the builder chain, starting with no entries.
     */
    public static TriggerResolverFactory empty() {
    	return new TriggerResolverFactory(j3_2.q);
    }
}
