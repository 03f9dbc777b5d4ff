/*
 * First stage of building a TriggerConfig. Each named(n).resolve(cls) returns a new factory with
 * TriggerKey(cls, n) appended to entries. defaults() then hands the collected entries to a
 * TriggerResolver as its primary list, with an empty secondary list.
 */
package app.db.triggers;

import com.google.common.collect.ImmutableList;

public final class TriggerResolverFactory {
	public final ImmutableList entries;

	public TriggerResolverFactory(ImmutableList entries) {
		this.entries = entries;
	}

	public final class NamedTriggerFactory {
		public final String name;

		public NamedTriggerFactory(String name) {
			this.name = name;
		}

		/**
		 * Returns Object, so a caller continuing the chain casts the result back to
		 * TriggerResolverFactory.
		 */
		public final Object resolve(Class<?> clazz) {
			ImmutableList.Builder builder = new ImmutableList.Builder<>();
			builder.addAll(entries);
			builder.add(new TriggerKey(clazz, name));
			return new TriggerResolverFactory(
					builder.build()
			);
		}
	}

	public final NamedTriggerFactory named(String name) {
		return new NamedTriggerFactory(name);
	}

	public final TriggerResolver defaults() {
		return new TriggerResolver(
				entries,
				ImmutableList.of()
		);
	}
}
