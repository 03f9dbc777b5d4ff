package app.db.triggers;

import com.google.common.collect.i1_2;
import com.google.common.collect.j3_2;

/**
 * First builder stage. The keys gathered here become the primary set once defaults is called.
 */
public final class TriggerResolverFactory {
	public final j3_2 entries;

	public TriggerResolverFactory(j3_2 entries) {
		this.entries = entries;
	}

	public final class NamedTriggerFactory {
		public final String name;

		public NamedTriggerFactory(String name) {
			this.name = name;
		}

		public final Object resolve(Class<?> clazz) {
			i1_2.a_2 builder = new i1_2.a_2<>();
			builder.h(entries);
			builder.c(new TriggerKey(clazz, name));
			return new TriggerResolverFactory(
					builder.j()
			);
		}
	}

	public final NamedTriggerFactory named(String name) {
		return new NamedTriggerFactory(name);
	}

	/**
	 * Moves to the second stage, with the gathered entries as primary and an empty secondary set.
	 */
	public final TriggerResolver defaults() {
		return new TriggerResolver(
				entries,
				j3_2.q
		);
	}
}
