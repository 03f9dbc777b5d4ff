package app.lead.edit;

import com.selratia.base.ui.things.utils.LeadData;
import com.selratia.base.util.Optional;

public final class ThingsItemExtractor extends fv.l_2 implements ev.l_2 {
    /**
     * Unwraps a present Optional into LeadData.
     */
    public static final ThingsItemExtractor INSTANCE = new ThingsItemExtractor(1);

    public ThingsItemExtractor(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // Passing an absent Optional throws ClassCastException.
        return (LeadData) ((Optional.Present) obj).value;
    }
}
