/*
 * A two-mode function selected by the constructor. Mode 0 takes a list of StagesSummary and wraps
 * the first summary's deal counts in an Optional. Mode 1 takes a filter Operation, keeps its
 * filters on the "stage" attribute and returns the union of their values as a set. The shared
 * instance uses mode 0.
 */
package app.deals.stages;

import filters.FilterListVisitor;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.util.OptionalKt;
import app.filter.ParameterValuesVisitor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class StageFilterExtractor extends Lambda implements Function1 {
    public static final StageFilterExtractor instance = new StageFilterExtractor(1);
    // 0: deal counts of the first summary; 1: stage values selected by a filter operation
    public final int variant;

    /**
     * The int is passed to Lambda as its arity. Mode 0 is chosen no matter what value the int has.
     */
    public StageFilterExtractor(int i) {
        super(i);
        variant = 0;
    }

    /**
     * The ServiceAdapter argument is not kept; it only selects mode 1.
     */
    public StageFilterExtractor(ServiceAdapter serviceAdapter) {
        super(1);
        variant = 1;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.variant) {
            case 0: {
                List list = (List) o;
                Intrinsics.checkNotNull(list);
                // first() throws NoSuchElementException on an empty list. A null dealCounts
                // becomes an empty Optional rather than an error.
                return OptionalKt.fromNullable(((StagesSummary) CollectionsKt.first(list)).dealCounts);
            }
            default: {
                Operation operation = (Operation) o;
                Intrinsics.checkNotNull(operation);
                // Flattens the operation into its individual filters.
                Object accept = operation.accept(new FilterListVisitor());
                Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
                Iterable iterable = (Iterable) accept;
                ArrayList filteredList = new ArrayList<>();
                for (Object element : iterable) {
                    // Only filters whose attribute name is exactly "stage" are kept.
                    if (Intrinsics.areEqual(((Filter) element).getAttributeJson().getName(), "stage")) {
                        filteredList.add(element);
                    }
                }
                ArrayList mappedList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredList, 10));
                for (Filter filter : (ArrayList<Filter>) filteredList) {
                    // Each remaining filter's parameter yields a set of values through the
                    // visitor.
                    Object accept2 = filter.getParameter().accept(new ParameterValuesVisitor(4));
                    Intrinsics.checkNotNullExpressionValue(accept2, "accept(...)");
                    mappedList.add((Set) accept2);
                }
                // Merges the sets and removes duplicates. For example, stage filters holding {1,
                // 2} and {2, 3} give {1, 2, 3}, and no stage filter at all gives an empty set.
                return CollectionsKt.toSet(CollectionsKt.flatten(mappedList));
            }
        }
    }
}
