/*
 * Turns filter parts plus selected and possible values into a result object.
 */
package app.filter.ids;

import java.util.ArrayList;
import java.util.List;

public interface FilterResultResolver<TResult> {
        Object resolve(ArrayList filterParts, List selectedValues, List possibleValues);
}
