/*
 * Turns each edit button click into the up navigation, ignoring the Unit value it receives.
 */
package daldetor.visit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import visit.daldetor.VisitGeoView;

// Maps a click on the edit button to the edit navigation.
public final class DefaultStateLambda extends Lambda implements Function1 {
    /**
     * A single shared instance with arity 1, reused for every click.
     */
    public static final DefaultStateLambda INSTANCE = new DefaultStateLambda(1);

    @Override
    public final Object invoke(Object obj) {
        Unit it = (Unit) obj;
        return VisitGeoView.VisitGeoNavigation.VisitGeoUpNavigation.INSTANCE;
    }

    public DefaultStateLambda(int arity) {
        super(arity);
    }
}
