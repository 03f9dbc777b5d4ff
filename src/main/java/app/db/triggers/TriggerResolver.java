/*
 * Second stage of building a TriggerConfig, in which primaryEntries stay fixed. Each
 * forName(n).resolve(cls) returns a new resolver whose secondaryEntries gain one TriggerKey(cls,
 * n), and the current resolver is left unchanged. build() then wraps both lists in a
 * TriggerConfig.
 */
package app.db.triggers;

import com.google.common.collect.ImmutableList;

public final class TriggerResolver {
	public final ImmutableList primaryEntries;
	public final ImmutableList secondaryEntries;

	public TriggerResolver(ImmutableList primaryEntries, ImmutableList secondaryEntries) {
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

		/**
		 * Copies the outer resolver's secondaryEntries and appends the new key last. The result is
		 * typed as Object, so a caller must cast it to TriggerResolver to keep chaining.
		 */
		public final Object resolve(Class<?> clazz) {
			ImmutableList.Builder builder = new ImmutableList.Builder<>();
			builder.addAll(secondaryEntries);
			builder.add(new TriggerKey(clazz, name));
			return new TriggerResolver(
					primaryEntries,
					builder.build()
			);
		}
	}

	public final NamedTriggerResolver forName(String name) {
		return new NamedTriggerResolver(name);
	}
}
