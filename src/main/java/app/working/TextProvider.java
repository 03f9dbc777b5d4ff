/*
 * Singleton two-argument function that discards its first argument, a Unit, and passes the second
 * through cast to a list-with-representations state; any other type throws ClassCastException.
 */
package app.working;

import app.working.representation.RepresentationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextProvider extends Lambda implements Function2 {

    public static final TextProvider INSTANCE = new TextProvider(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = (Unit) obj;
        return (RepresentationState.WorkingListWithRepresentations) obj2;
    }

    public TextProvider(int arity) {
        super(arity);
    }
}
