/*
 * Pairs the part fixed at construction with each value it is applied to, giving (part, value): id
 * 0 casts the value to List and any other id to SelectedValues, as FilterStateMapper case 4 does
 * with id 1.
 */
package filter.ui;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Pairs a filter part with the value it receives.
 */
public final class FilterPairer extends Lambda implements Function1 {
    public final int id;
    public final FilterUiPart part;

    public FilterPairer(FilterUiPart part, int id) {
        super(1);
        this.id = id;
        this.part = part;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            case 0:
                {
                    List list = (List) obj;
                    return new Pair<>(part, list);
                }
            default:
                {
                    SelectedValues selection = (SelectedValues) obj;
                    return new Pair<>(part, selection);
                }
        }
    }
}
