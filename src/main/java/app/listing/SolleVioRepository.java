/*
 * Implements the working list manager by handing each operation on a working list to a
 * collaborator. List changes go to the WorkingListActions updater, attribute and order edits go to
 * the WorkingListEditor, and support checks go to the FilterResolver. Reads return Rx observables:
 * the card stream mapped to a preview state, or the applied attributes from the attributes source.
 * clearSorting is the one path that rebuilds a definition. It decodes the list into a QuadeNex
 * spec, prunes operations and re-serialises the result to JSON.
 */
package app.listing;

import app.attributes2.AttributeSupport;

import app.callbacks.CallbackAction;
import app.callbacks.CallbackDispatcher;

import filters2.SmartFilterCodec;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListDefinition;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.working.WorkingListIdentifier;

import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;

import app.working.representation.ListDataSource;

import app.working.WorkingListRepository;

import app.filters4.WorkingListEditor;

import fn.Preconditions;

import app.filter.check.FilterCheckUtil;

import app.filtering3.AppliedAttribute;
import app.filtering3.FilterSupportState;
import app.filtering3.SortingChange;
import app.filtering3.SortingPreviewState;
import app.filtering3.WorkingListManager;

import telderen.worklist.FilterOperationsKt;

import app.filters.FilterableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.dataset.WorkingListFinder;

import filters.OperationsKt;

import app.lambdas.RepresentationStore;
import app.lambdas.WorkingListKey;

import app.filters5.FilterResolver;
import app.filters5.FilterResult;

import rx.Observable;
import rx.Subscription;
import rx.internal.operators.OperatorOnBackpressureLatest;
import rx.internal.operators.OperatorDistinctUntilChanged;

import app.rx.SchedulerProvider;

import app.attributes3.CardsSource;
import app.attributes3.WorkingListActions;

public final class SolleVioRepository implements WorkingListManager {
    public final CardsSource fetcher;
    public final WorkingListAttributesSource attributesSource;
    public final WorkingListIdentifier identifier;
    public final WorkingListEditor attributeUpdater;
    public final WorkingListActions updater;
    /**
     * Consulted only by isSaved, where a true result from get makes a list count as unsaved even
     * though it carries a draft.
     */
    public final WorkingListRepository draftRestoreMode;
    public final FilterResolver attributeMapper;
    public final RepresentationStore definitionConverter;
    public final SmartFilterCodec definitionSerializer;
    /**
     * Used in clearSorting to work out the set of attributes each operation needs for the list's
     * filterable model.
     */
    public final Preconditions operationEvaluator;

    /**
     * Only three arguments are null-checked here; a null in any other one surfaces only when a
     * method that uses it runs.
     */
    public SolleVioRepository(CardsSource solleVioFetcher,
                                  WorkingListAttributesSource attributesSource,
                                  WorkingListIdentifier identifier,
                                  WorkingListEditor attributeUpdater,
                                  WorkingListActions workingListUpdater,
                                  WorkingListRepository isInDraftRestoreMode,
                                  FilterResolver attributeMapper,
                                  RepresentationStore definitionConverter,
                                  SmartFilterCodec definitionSerializer,
                                  FilterOperationsKt filterOperations,
                                  Preconditions operationEvaluator) {
        Intrinsics.checkNotNullParameter(solleVioFetcher, "solleVioFetcher");
        Intrinsics.checkNotNullParameter(workingListUpdater, "workingListUpdater");
        Intrinsics.checkNotNullParameter(isInDraftRestoreMode, "isInDraftRestoreMode");
        this.fetcher = solleVioFetcher;
        this.attributesSource = attributesSource;
        this.identifier = identifier;
        this.attributeUpdater = attributeUpdater;
        this.updater = workingListUpdater;
        this.draftRestoreMode = isInDraftRestoreMode;
        this.attributeMapper = attributeMapper;
        this.definitionConverter = definitionConverter;
        this.definitionSerializer = definitionSerializer;
        this.operationEvaluator = operationEvaluator;
    }

    @Override
    public void delete(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        final String draftDefinition = workingList.getDraft();
        if (draftDefinition == null) {
            throw new IllegalStateException("Expected draft definition in " + workingList);
        }
        final WorkingListActions workingListActions = this.updater;

        final WorkingListActions workingListActions2 = workingListActions;
        workingListActions2.onCardTagAdded(workingList, draftDefinition);
    }

    @Override
    public Subscription observeSortingChanges(Observable<SortingChange> sortingChanges) {
        Observable changes = sortingChanges.lift(OperatorOnBackpressureLatest.instance()).observeOn(SchedulerProvider.getInstance().scheduler, 1).lift(OperatorDistinctUntilChanged.instance());
        final class GlobalModelUpdate extends Lambda implements Function1 {
            GlobalModelUpdate() {
                super(1);
            }

            @Override
            public final Object invoke(Object sortingChangeValue) {
                SortingChange sortingChange = (SortingChange) sortingChangeValue;

                // Each change writes its attribute and order onto the list the change itself
                // carries, not onto the identifier this repository was built with.
                SolleVioRepository.this.attributeUpdater.addOrder(sortingChange.workingList, sortingChange.attribute, sortingChange.order);
                return Unit.INSTANCE;
            }
        }
        GlobalModelUpdate globalModelUpdate = new GlobalModelUpdate();
        return changes.subscribe(new CallbackAction(20, globalModelUpdate));
    }

    @Override
    public void rename(WorkingList workingList, String newName) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(newName, "newName");

        final WorkingListActions workingListActions = this.updater;
        final WorkingListActions workingListActions2 = workingListActions;
        workingListActions2.onCardNoteChanged(workingList, newName);
    }

    @Override
    public Observable<SortingPreviewState> observeSolleVio() {
        Observable lists = this.fetcher.getCards();
        final class WorkingListToSortingPreview extends Lambda implements Function1 {
            WorkingListToSortingPreview() {
                super(1);
            }

            @Override
            public final Object invoke(Object workingListsValue) {
                List workingLists = (List) workingListsValue;
                // A null emission fails here with a NullPointerException instead of being treated
                // as an empty list.
                Intrinsics.checkNotNull(workingLists);
                WorkingList workingList = WorkingListFinder.findWorkingList(workingLists, SolleVioRepository.this.identifier);

                return workingList != null ? new SortingPreviewState.Available(workingList) : SortingPreviewState.Loading.INSTANCE;
            }
        }
        WorkingListToSortingPreview workingListToSortingPreview = new WorkingListToSortingPreview();
        return lists.map(new CallbackDispatcher(21, workingListToSortingPreview));
    }

    @Override
    public WorkingListIdentifier.ProperWorkingListIdentifier createWorkingList(WorkingList workingList, String name) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(name, "name");
        final RepresentationStore representationStore = this.definitionConverter;

        ListDataSource listDataSource = representationStore.load(new WorkingListKey.LocalId(workingList.localId));
        return WorkingListActions.WorkingListActionsDefaults.createWorkingListWithDefaults(this.updater, name, workingList.getResourceType(), workingList.getDefinition(), null, listDataSource, 8);
    }

    @Override
    public void setSorting(WorkingList workingList, AttributeSupport attribute) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        this.attributeUpdater.removeAttribute(workingList, attribute);
    }

    @Override
    public Observable<List<AppliedAttribute>> getAppliedAttributes(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        return this.attributesSource.loadAttributes(workingList);
    }

    @Override
    public void setName(WorkingList workingList, String name) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(name, "name");
        String draftDefinition = workingList.getDraft();
        if (draftDefinition == null) {
            draftDefinition = workingList.getDefinition();
        }

        final WorkingListActions workingListActions = this.updater;
        final WorkingListActions workingListActions2 = workingListActions;
        workingListActions2.onCardFieldUpdated(workingList, draftDefinition, name, WorkingListStatus.SAVED);
    }

    @Override
    public void save(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");

        final WorkingListActions workingListActions = this.updater;

        final WorkingListActions workingListActions2 = workingListActions;
        workingListActions2.onCardNoteAdded(workingList, null);
    }

    @Override
    public WorkingListIdentifier.ProperWorkingListIdentifier getWorkingListIdentifier(WorkingList workingList, String name) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(name, "name");
        final String draftDefinition = workingList.getDraft();
        if (draftDefinition == null) {
            throw new IllegalStateException("Expected draft definition in " + workingList);
        }
        final WorkingListActions workingListActions = this.updater;
        final WorkingListActions workingListActions2 = workingListActions;
        workingListActions2.onCardNoteAdded(workingList, null);
        final RepresentationStore representationStore = this.definitionConverter;
        WorkingListKey.LocalId identifier2 = new WorkingListKey.LocalId(workingList.localId);

        ListDataSource listDataSource = representationStore.load(identifier2);
        return WorkingListActions.WorkingListActionsDefaults.createWorkingListWithDefaults(this.updater, name, workingList.getResourceType(), draftDefinition, null, listDataSource, 8);
    }

    @Override
    public boolean isSaved(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        return workingList.getDraft() != null && !this.draftRestoreMode.get(workingList);
    }

    @Override
    public void remove(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        final WorkingListActions workingListActions = this.updater;
        final WorkingListActions workingListActions2 = workingListActions;
        workingListActions2.onCardOpened(workingList);
    }

    @Override
    public void clearSorting(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        SmartFilterCodec smartFilterCodec = this.definitionSerializer;
        QuadeNex smartFilterSpec = DataSetSpecs.toQuadeNex(workingList, smartFilterCodec);

        Iterable<Operation> iterable = (Iterable) OperationsKt.getOperands(FilterOperationsKt.operationForEntityType(workingList.getEntityType()));

        // Keep only the operations whose required attributes are all in the projection.
        ArrayList applicableOperations = new ArrayList();
        for (Operation operation : iterable) {
            final Operation operation2 = operation;
            final FilterableModel model = FilterCheckUtil.filterableModelOf(workingList);
            final Preconditions evaluator = this.operationEvaluator;
            // Example: with a projection of {name, owner}, an operation needing {owner} is kept
            // and one needing {owner, stage} is dropped. An operation needing an empty set is
            // always kept, because containsAll of an empty set is true.
            Set required = evaluator.attributesOf(operation2, model);
            if (smartFilterSpec.projection.containsAll(required)) {
                applicableOperations.add(operation);
            }
        }

        // When nothing survives, NoOp is used instead of an empty And; otherwise the survivors are
        // joined by And in their original order. The spec is converted back with the same codec
        // that decoded it.
        WorkingListDefinition definition = DataSetSpecs.toSmartListDefinition(QuadeNex.copy(smartFilterSpec, null, null, applicableOperations.isEmpty() ? NoOp.INSTANCE : new And(applicableOperations), null, false, 119), smartFilterCodec);
        // Serialises with the codec's shared Gson instance; the following check rejects a null
        // result before it reaches the updater.
        String jsonStr = SmartFilterCodec.gson.toJson(definition);
        Intrinsics.checkNotNullExpressionValue(jsonStr, "definitionToJson(...)");

        final WorkingListActions workingListActions = this.updater;
        final WorkingListActions workingListActions2 = workingListActions;
        workingListActions2.onCardTagRemoved(workingList, jsonStr);
    }

    @Override
    public FilterSupportState getSortingAttribute(WorkingList workingList, AttributeSupport attribute) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        final FilterableModel filterableModel = FilterCheckUtil.filterableModelOf(workingList);
        Set<Attribute> attributes = attribute.attributeList();
        // Presized from the set's size, with 10 as the fallback for non-collections; results keep
        // the set's iteration order.
        ArrayList attributeResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(attributes, 10));
        for (Attribute attribute2 : attributes) {
            final FilterResolver filterResolver = this.attributeMapper;
            attributeResults.add(filterResolver.resolve(attribute2, filterableModel));
        }
        // An empty attribute set leaves allSupported true, so it yields Supported with an empty
        // definition list.
        boolean allSupported = true;
        if (!attributeResults.isEmpty()) {
            for (Object filterResult : attributeResults) {
                if (!(filterResult instanceof FilterResult.Supported)) {
                    allSupported = false;
                    break;
                }
            }
        }
        boolean anyUnsupported = false;
        if (!attributeResults.isEmpty()) {
            for (Object filterResult : attributeResults) {
                if (filterResult instanceof FilterResult.Unsupported) {
                    anyUnsupported = true;
                    break;
                }
            }
        }
        FilterSupportState filterSupportState;
        // Example: [Supported, Supported] yields Supported with both definitions in order, while
        // [Supported, Unsupported] yields CurrentlyNotSupported.
        if (allSupported) {
            // Every result on this branch is Supported, so the filter keeps them all; it only
            // narrows the type before each definition is extracted.
            ArrayList supportedResults = new ArrayList();
            for (Object attributeResult : attributeResults) {
                if (attributeResult instanceof FilterResult.Supported) {
                    supportedResults.add(attributeResult);
                }
            }
            ArrayList filterDefinitions = new ArrayList(CollectionsKt.collectionSizeOrDefault(supportedResults, 10));
            for (Object supportedResult : supportedResults) {
                filterDefinitions.add(((FilterResult.Supported) supportedResult).filterDefinition);
            }
            filterSupportState = new FilterSupportState.Supported(filterDefinitions);
        } else if (anyUnsupported) {
            // Reports the whole attribute set, not only the attributes that failed to resolve.
            filterSupportState = new FilterSupportState.CurrentlyNotSupported(attribute.attributeList());
        } else {
            filterSupportState = FilterSupportState.NotSupportedAtAll.INSTANCE;
        }
        return filterSupportState;
    }
}
