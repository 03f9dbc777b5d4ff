/*
 * Combiner that casts its first argument to Unit, ignores it and returns the second. It keeps only
 * the effect value when user input is paired with effects.
 */
package app.singlefilter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SecondArgumentSelector extends Lambda implements Function2 {
	public static final SecondArgumentSelector INSTANCE = new SecondArgumentSelector(2);

	public SecondArgumentSelector(int arity) {
		super(arity);
	}

	@Override
    public final Object invoke(Object obj, Object second) {
		Unit unit = (Unit) obj;
		return second;
	}
}
