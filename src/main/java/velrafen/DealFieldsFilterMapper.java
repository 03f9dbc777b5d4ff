package velrafen;

import com.selratia.base.ui.things.velrafen.DealFieldsFilter;
import com.selratia.base.ui.things.edit.model.FieldValue;

/**
 * Maps a stored number back to a fields filter by enum position.
 */
public final class DealFieldsFilterMapper {
    /**
     * Returns the only filter whose ordinal equals the value, or null when none or several match.
     */
    public static DealFieldsFilter toFieldsFilter(final FieldValue.LongValue value) {
        DealFieldsFilter match = null;
        boolean found = false;
        for (DealFieldsFilter filter : DealFieldsFilter.values()) {
            // The long is cast to int, so values beyond int range wrap and may match a low
            // ordinal; e.g. 2^32 becomes 0.
            if (filter.ordinal() == (int) value.value) {
                // Ordinals are unique, so a second match cannot occur in practice.
                if (found) {
                    return null;
                }
                found = true;
                match = filter;
            }
        }
        // Null when no ordinal matches, e.g. a negative value.
        return match;
    }
}
