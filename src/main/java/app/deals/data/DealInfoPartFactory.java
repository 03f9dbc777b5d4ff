/*
 * Arguments arrive as plain Objects and are cast in a fixed order: deal row, actions, missing
 * fields, associated count.
 */
package app.deals.data;

import com.selratia.base.permissions.ParcelableActionsSet;

import java.util.List;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * Combines the latest deal row, actions, missing fields and associated count into one
 * DealInfoPartData.
 */
public final class DealInfoPartFactory extends Lambda implements Function4 {
    public static final DealInfoPartFactory INSTANCE = new DealInfoPartFactory();

    public DealInfoPartFactory() {
        // Declares an arity of four.
        super(4);
    }

    @Override
    public final Object invoke(Object deal, Object actions, Object missingFields, Object associatedCount) {
        // If the arguments come in another order, a cast throws ClassCastException. A null count
        // passes the Integer cast but fails when it is unboxed to int.
        return new DealInfoPartData((DealInfoData) deal, (ParcelableActionsSet) actions, (List) missingFields, (Integer) associatedCount);
    }
}
