/*
 * Pairs a model class with a name so that the pair can serve as a map key. equals requires the
 * same class and compares both fields through Preconditions.equal, and hashCode hashes both
 * fields. The constructor takes type before name.
 */
package app.db.triggers;

import java.util.Arrays;

import checks.Preconditions;

public final class TriggerKey {
	public final String name;
	public final Class<?> type;

	public TriggerKey(Class<?> type, String name) {
		super();
		this.name = name;
		this.type = type;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		TriggerKey that = (TriggerKey) o;
		return Preconditions.equal(name, that.name)
				&& Preconditions.equal(type, that.type);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[] {name, type});
	}
}
