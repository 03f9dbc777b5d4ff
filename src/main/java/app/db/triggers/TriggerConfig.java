/*
 * Holds the two immutable key lists a trigger build ends with, primary and secondary, plus the
 * converter that TriggerSqlGenerator uses to index both lists by class. empty() starts a build
 * chain that has no entries.
 */
package app.db.triggers;

import com.google.common.collect.ImmutableList;

import app.engage.DispatchingFunction;

public final class TriggerConfig {
	public final ImmutableList primary;
	public final ImmutableList secondary;

    public final DispatchingFunction converter = new DispatchingFunction(14);

    public TriggerConfig(ImmutableList primary, ImmutableList secondary) {
        super();
        this.primary = primary;
        this.secondary = secondary;
    }

    public static TriggerResolverFactory empty() {
    	return new TriggerResolverFactory(ImmutableList.of());
    }
}
