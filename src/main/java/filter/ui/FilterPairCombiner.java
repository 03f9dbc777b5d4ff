/*
 * Holds twelve shared two-argument functions for combining two stream values, either into a Pair
 * or by keeping one of them. Each is a fixed instance whose id picks a branch of invoke. Every
 * constant passes arity 2 to the Lambda base, and only the id decides the behaviour, so constants
 * with different ids can act alike, as ids 7 and 8 do. Arguments arrive as Object and are cast
 * inside each branch, so a value of the wrong type fails with ClassCastException when invoked, not
 * when built. Branches that check arguments throw from Intrinsics when the named argument is null.
 */
package filter.ui;

import app.filter3.FilterDefinition;
import filtering.ui.ActionButtonMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Stateless two-argument combinations of stream values; {@code id} selects which one runs.
 */
public final class FilterPairCombiner extends Lambda implements Function2 {
    public static final FilterPairCombiner LIST_WITH_FLAG = new FilterPairCombiner(2, 0);
    public static final FilterPairCombiner FIRST_PART = new FilterPairCombiner(2, 1);
    public static final FilterPairCombiner SECOND_DEFINITION = new FilterPairCombiner(2, 2);
    public static final FilterPairCombiner SECOND_LIST = new FilterPairCombiner(2, 3);
    public static final FilterPairCombiner MODE_WITH_PRESENTER = new FilterPairCombiner(2, 4);
    public static final FilterPairCombiner SPECIFIC_PART_PAIR = new FilterPairCombiner(2, 5);
    public static final FilterPairCombiner MODE_WITH_PRESENTERS = new FilterPairCombiner(2, 6);
    public static final FilterPairCombiner CLEARED_DEFINITION = new FilterPairCombiner(2, 7);
    public static final FilterPairCombiner CLEARED_DEFINITION_ON_ACTION = new FilterPairCombiner(2, 8);
    public static final FilterPairCombiner PRESENTER_LIST_PAIR = new FilterPairCombiner(2, 9);
    public static final FilterPairCombiner MODE_WITH_ALL_PRESENTERS = new FilterPairCombiner(2, 10);
    public static final FilterPairCombiner DEFINITION_WITH_PART = new FilterPairCombiner(2, 11);
    /**
     * Branch selector read by invoke: ids 0 to 10 have their own case, and 11
     * (DEFINITION_WITH_PART) or any larger value falls to the default branch.
     */
    public final int id;

    public FilterPairCombiner(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (id) {
            case 0:
                {
                    List list = (List) obj;
                    Boolean bool = (Boolean) obj2;
                    // Neither element is null-checked. The result has the (list, flag) shape that
                    // FilterStateMapper NOT_SECOND negates and FIRST_LIST unpacks.
                    return new Pair<>(list, bool);
                }
            case 1:
                {
                    FilterUiPart filterUiPart = (FilterUiPart) obj;
                    Unit unit = (Unit) obj2;
                    // Keeps the part and drops the Unit signal; unlike ids 3, 5 and 9, nothing
                    // here requires the Unit to be non-null.
                    return filterUiPart;
                }
            case 2:
                {
                    ActionButtonMode actionButtonMode = (ActionButtonMode) obj;
                    // The result is the second argument alone; the mode argument only has to pass
                    // its cast, being an ActionButtonMode or null.
                    return (FilterDefinition) obj2;
                }
            case 3:
                {
                    Unit unit = (Unit) obj;
                    List list = (List) obj2;
                    // Throws if the Unit signal is null; the list itself is returned without a
                    // check.
                    Intrinsics.checkNotNullParameter(unit, "<anonymous parameter 0>");
                    return list;
                }
            case 4:
                {
                    ActionButtonMode actionButtonMode = (ActionButtonMode) obj;
                    FilterUiPart filterUiPart = (FilterUiPart) obj2;
                    // Both must be non-null. The pair is ordered (mode, part), the order
                    // FilterUiActionHandler case 15 destructures.
                    Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
                    Intrinsics.checkNotNullParameter(filterUiPart, "presenter");
                    return new Pair<>(actionButtonMode, filterUiPart);
                }
            case 5:
                {
                    Unit unit = (Unit) obj;
                    Pair pair = (Pair) obj2;
                    // Same as id 9: the incoming pair passes through, and only a non-null Unit is
                    // required.
                    Intrinsics.checkNotNullParameter(unit, "<anonymous parameter 0>");
                    return pair;
                }
            case 6:
                {
                    ActionButtonMode actionButtonMode = (ActionButtonMode) obj;
                    List list = (List) obj2;
                    // The (mode, presenters) order matches what FilterUiActionHandler cases 18 and
                    // 19 unpack before applying the mode to each part; id 10 builds the identical
                    // pair.
                    Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
                    Intrinsics.checkNotNullParameter(list, "presenters");
                    return new Pair<>(actionButtonMode, list);
                }
            case 7:
                {
                    ActionButtonMode actionButtonMode = (ActionButtonMode) obj;
                    FilterDefinition filterDefinition = (FilterDefinition) obj2;
                    // Only the definition is checked and returned, never the mode; id 8 below does
                    // exactly the same.
                    Intrinsics.checkNotNullParameter(filterDefinition, "clearedFilterDefinition");
                    return filterDefinition;
                }
            case 8:
                {
                    ActionButtonMode actionButtonMode = (ActionButtonMode) obj;
                    FilterDefinition filterDefinition = (FilterDefinition) obj2;
                    Intrinsics.checkNotNullParameter(filterDefinition, "clearedFilterDefinition");
                    return filterDefinition;
                }
            case 9:
                {
                    Unit unit = (Unit) obj;
                    Pair pair = (Pair) obj2;
                    Intrinsics.checkNotNullParameter(unit, "<anonymous parameter 0>");
                    return pair;
                }
            case 10:
                {
                    ActionButtonMode actionButtonMode = (ActionButtonMode) obj;
                    List list = (List) obj2;
                    Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
                    Intrinsics.checkNotNullParameter(list, "presenters");
                    return new Pair<>(actionButtonMode, list);
                }
            default:
                {
                    FilterDefinition filterDefinition = (FilterDefinition) obj;
                    FilterUiPart filterUiPart = (FilterUiPart) obj2;
                    // Reached by id 11 and any id above 10: the pair puts the definition first and
                    // the part second, with no null checks.
                    return new Pair<>(filterDefinition, filterUiPart);
                }
        }
    }
}
