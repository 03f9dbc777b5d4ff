/*
 * Pairs a filter definition with the FilterValues from a presenter's user input; the second
 * element is null when there is no input.
 */
package filter.ui;

import kotlin.jvm.internal.Lambda;
import app.filter3.FilterDefinition;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

public final class SelectedValuesPairFactory extends Lambda implements Function2 {
    public static final SelectedValuesPairFactory INSTANCE = new SelectedValuesPairFactory(2);

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        FilterDefinition definition = (FilterDefinition) obj;
        SelectedValues values = ((SingleFilterUiPresenter.PresenterUserInput) obj2).userInput;
        // The SelectedValues wrapper is unpacked, so the pair holds the raw FilterValues.
        return new Pair(definition, values != null ? values.value : null);
    }

    public SelectedValuesPairFactory(int arity) {
        super(arity);
    }
}
