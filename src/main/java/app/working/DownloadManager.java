/*
 * Singleton two-argument function that ignores its first argument, a Unit, and returns the second
 * cast to a list-with-representations state; any other type throws ClassCastException.
 */
package app.working;

import app.working.representation.RepresentationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DownloadManager extends Lambda implements Function2 {

    public static final DownloadManager INSTANCE = new DownloadManager(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = (Unit) obj;
        return (RepresentationState.WorkingListWithRepresentations) obj2;
    }

    public DownloadManager(int arity) {
        super(arity);
    }
}
