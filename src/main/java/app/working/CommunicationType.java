/*
 * Function that returns the fallbackFrom value of a list-with-representations state; a value of
 * any other type fails the cast.
 */
package app.working;

import app.working.representation.RepresentationState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommunicationType extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return ((RepresentationState.WorkingListWithRepresentations) obj).fallbackFrom;
    }

    public CommunicationType(int arity) {
        super(arity);
    }
}
