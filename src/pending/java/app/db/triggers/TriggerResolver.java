package app.db.triggers;

import com.google.common.collect.i1_2;
import com.google.common.collect.j3_2;

/**
 * Second builder stage. Each resolve returns a new resolver and leaves this one unchanged.
 */
public final class TriggerResolver {
	public final j3_2 primaryEntries;
	public final j3_2 secondaryEntries;

	public TriggerResolver(j3_2 primaryEntries, j3_2 secondaryEntries) {
		this.primaryEntries = primaryEntries;
		this.secondaryEntries = secondaryEntries;
	}

	public final TriggerConfig build() {
		return new TriggerConfig(this.primaryEntries, this.secondaryEntries);
	}

	public final class NamedTriggerResolver {
		public final String name;

		public NamedTriggerResolver(String name) {
			this.name = name;
		}

		public final Object resolve(Class<?> clazz) {
			// Copies the secondary entries and adds one key for this class and name. The primary
			// entries are carried over as they are.
			i1_2.a_2 builder = new i1_2.a_2<>();
			builder.h(secondaryEntries);
			builder.c(new TriggerKey(clazz, name));
			return new TriggerResolver(
					primaryEntries,
					builder.j()
			);
		}
	}

	public final NamedTriggerResolver forName(String name) {
		return new NamedTriggerResolver(name);
	}
}
