/*
 * Unwraps a present Optional into its LeadData for FunctionAdapter kind 8; an absent Optional
 * fails the Optional.Present cast with ClassCastException.
 */
package app.lead.edit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.things.utils.LeadData;
import com.selratia.base.util.Optional;

public final class ThingsItemExtractor extends Lambda implements Function1 {
    public static final ThingsItemExtractor INSTANCE = new ThingsItemExtractor(1);

    public ThingsItemExtractor(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        return (LeadData) ((Optional.Present) obj).value;
    }
}
