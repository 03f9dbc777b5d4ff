/*
 * Provides eleven shared one-argument functions, chosen by id, that turn filter parts or their
 * streams into values the presenter callbacks consume. The list branches (ids 0, 3 and 4) walk
 * every part once and presize their result with collectionSizeOrDefault, which uses the list size,
 * or 10 for an iterable that is not a Collection. Ids 3 and 4 then merge one RxJava stream per
 * part into a single Observable. The other branches map a single value: they unpack a Pair, test
 * or choose an ActionButtonMode, or read a part's identifier and current mode. Branches that call
 * Intrinsics.checkNotNull throw on a null list or flag.
 */
package filter.ui;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import filtering.ui.ActionButtonMode;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import rx.internal.operators.OnSubscribeFromIterable;
import rx.internal.operators.OperatorDistinctUntilChanged;

/**
 * Stateless single-argument mappings over filter parts; {@code id} selects which one runs.
 */
public final class FilterStateMapper extends Lambda implements Function1 {
    public static final FilterStateMapper PART_VALUES = new FilterStateMapper(1, 0);
    public static final FilterStateMapper NOT_SECOND = new FilterStateMapper(1, 1);
    public static final FilterStateMapper FIRST_LIST = new FilterStateMapper(1, 2);
    public static final FilterStateMapper MERGED_IDENTIFIERS = new FilterStateMapper(1, 3);
    public static final FilterStateMapper MERGED_STATES = new FilterStateMapper(1, 4);
    public static final FilterStateMapper IS_CLEAR = new FilterStateMapper(1, 5);
    public static final FilterStateMapper ID_WITH_MODE = new FilterStateMapper(1, 6);
    public static final FilterStateMapper MODE_FROM_FLAG = new FilterStateMapper(1, 7);
    public static final FilterStateMapper IS_CLEAR_MODE = new FilterStateMapper(1, 8);
    public static final FilterStateMapper IS_CLEAR_BUTTON = new FilterStateMapper(1, 9);
    public static final FilterStateMapper PART_ID_WITH_MODE = new FilterStateMapper(1, 10);
    /**
     * Branch selector: ids 0 to 9 have cases, and 10 (PART_ID_WITH_MODE) or any larger id takes
     * the default, which does the same as id 6.
     */
    public final int id;

    public FilterStateMapper(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            case 0:
                {
                    List parts = (List) obj;
                    Intrinsics.checkNotNull(parts);
                    Iterable iterable = (Iterable) parts;
                    ArrayList partValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (FilterUiPart part : (Iterable<FilterUiPart>) iterable) {
                        // For parts [A, B] the result is [(A, A.currentState().value), (B,
                        // B.currentState().value)], the (part, FilterValues) entries that
                        // FilterUiActionHandler case 1 reads.
                        SelectedValues selection = part.currentState();
                        partValues.add(new Pair(part, selection.value));
                    }
                    return partValues;
                }
            case 1:
                // Negates the Boolean in second position, so a (list, true) pair from
                // FilterPairCombiner.LIST_WITH_FLAG gives false; a null second element throws when
                // unboxed.
                return !(Boolean) ((Pair) obj).getSecond();
            case 2:
                return (List) ((Pair) obj).getFirst();
            case 3:
                {
                    List parts = (List) obj;
                    Intrinsics.checkNotNull(parts);
                    Iterable iterable = (Iterable) parts;
                    ArrayList identifierStreams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (FilterUiPart part : (Iterable<FilterUiPart>) iterable) {
                        identifierStreams.add(part.identifiers());
                    }
                    // OnSubscribeFromIterable emits each part's identifier stream in list order,
                    // and merge subscribes to all of them and interleaves their items as they
                    // arrive. An empty part list gives an Observable that completes without items.
                    return rx.Observable.merge(rx.Observable.unsafeCreate(new OnSubscribeFromIterable<>(identifierStreams)));
                }
            case 4:
                {
                    List parts = (List) obj;
                    Intrinsics.checkNotNull(parts);
                    Iterable iterable = (Iterable) parts;
                    ArrayList stateStreams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (FilterUiPart part : (Iterable<FilterUiPart>) iterable) {
                        // distinctUntilChanged drops any state equal (by equals) to the one the
                        // same part emitted just before, so repeats do not reach the merged
                        // stream.
                        rx.Observable stateStream = part.stateStream().lift(OperatorDistinctUntilChanged.instance());
                        FilterPairer pairer = new FilterPairer(part, 1);
                        // Each state is tagged with its own part through a FilterPairer with id 1,
                        // so subscribers to the merged stream can tell which part changed.
                        stateStreams.add(stateStream.map(new RxFunctionAdapter(pairer, 27)::map));
                    }
                    return rx.Observable.merge(rx.Observable.unsafeCreate(new OnSubscribeFromIterable<>(stateStreams)));
                }
            case 5:
                // == compares references, so this is true only for CLEAR, and a null mode gives
                // false rather than throwing; ids 8 and 9 run the same test.
                return (ActionButtonMode) obj == ActionButtonMode.CLEAR;
            case 6:
                {
                    FilterUiPart part = (FilterUiPart) obj;
                    SingleFilterUiPartIdentifier identifier = part.identifier;
                    ActionButtonMode mode = part.actionButtonMode();
                    // Returns (identifier, current action button mode) for one part, the pair that
                    // FilterUiActionHandler cases 11 and 20 use to set that part's button.
                    return new Pair<>(identifier, mode);
                }
            case 7:
                {
                    Boolean flag = (Boolean) obj;
                    Intrinsics.checkNotNull(flag);
                    // true maps to CLEAR and false to NO_OP; a null flag throws before the choice
                    // is made.
                    return flag.booleanValue() ? ActionButtonMode.CLEAR : ActionButtonMode.NO_OP;
                }
            case 8:
                return (ActionButtonMode) obj == ActionButtonMode.CLEAR;
            case 9:
                return (ActionButtonMode) obj == ActionButtonMode.CLEAR;
            default:
                {
                    FilterUiPart part = (FilterUiPart) obj;
                    SingleFilterUiPartIdentifier identifier = part.identifier;
                    ActionButtonMode mode = part.actionButtonMode();
                    return new Pair<>(identifier, mode);
                }
        }
    }
}
