/*
 * Implements the attribute repository for one working list by delegating each operation. State
 * comes from the cards stream, mapped by the inner SortingPreviewStateMapper; available attributes
 * come from the AttributeSelectionSource; applying an attribute goes to the WorkingListEditor; and
 * value creation goes to the FilterResolver. The inner mapper reads the outer identifier, so it
 * exists only inside an instance of this repository.
 */
package app.filters4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.attributes.AttributeRepository;
import app.attributes.AvailableAttribute;
import app.attributes2.AttributeSupport;
import app.attributes3.CardsSource;
import app.dataset.WorkingListFinder;
import app.filtering3.SortingPreviewState;
import app.filters.FilterableModel;
import app.filters5.FilterResolver;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.ui.working.WorkingListIdentifier;

import java.util.ArrayList;
import java.util.List;

public final class SmartFilterRepository implements AttributeRepository {
    /**
     * Key used to find this repository's working list in each emitted list of cards.
     */
    public final WorkingListIdentifier identifier;
    public final CardsSource solleVioFetcher;
    public final AttributeSelectionSource attributeSource;
    public final WorkingListEditor attributeUpdater;
    public final FilterResolver attributeMapper;

    /**
     * Only identifier and solleVioFetcher are null-checked; the other three are used unchecked
     * when their methods run.
     */
    public SmartFilterRepository(WorkingListIdentifier identifier, CardsSource solleVioFetcher, AttributeSelectionSource attributeSource, WorkingListEditor attributeUpdater, FilterResolver attributeMapper) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(solleVioFetcher, "solleVioFetcher");
        this.identifier = identifier;
        this.solleVioFetcher = solleVioFetcher;
        this.attributeSource = attributeSource;
        this.attributeUpdater = attributeUpdater;
        this.attributeMapper = attributeMapper;
    }

    @Override
    public final rx.Observable<SortingPreviewState> observeState() {
        rx.Observable<List<WorkingList>> cards = this.solleVioFetcher.getCards();
        SortingPreviewStateMapper sortingPreviewStateMapper = new SortingPreviewStateMapper();
        // Kind 1 makes DispatchingCallback run the mapper on each emitted list, so every card
        // update produces a fresh state.
        return cards.map(new app.filters4.DispatchingCallback(1, sortingPreviewStateMapper));
    }

    @Override
    public final rx.Observable<List<AvailableAttribute>> observeAvailableAttributes(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // Returns the selection source's stream as is, with no mapping or filtering added here.
        return this.attributeSource.observeSelections(workingList);
    }

    @Override
    public final void applyAttribute(WorkingList workingList, AttributeSupport supportedAttribute) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(supportedAttribute, "supportedAttribute");
        this.attributeUpdater.addAttribute(workingList, supportedAttribute);
    }

    @Override
    public final ArrayList createAttributeValues(AttributeSupport attribute, FilterableModel filterableModel) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Iterable<Attribute> attributes = attribute.attributeList();
        int p = CollectionsKt.collectionSizeOrDefault(attributes, 10);
        ArrayList items = new ArrayList(p);
        for (Attribute smartFilterAttribute : attributes) {
            FilterResolver filterResolver = this.attributeMapper;
            Object mapAttribute = filterResolver.resolve(smartFilterAttribute, filterableModel);
            items.add(mapAttribute);
        }
        return items;
    }

    /**
     * Inner, non-static mapper, because it needs the enclosing repository's identifier.
     */
    final class SortingPreviewStateMapper extends Lambda implements Function1 {
        public SortingPreviewStateMapper() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            List c = (List) obj;
            Intrinsics.checkNotNull(c);
            // A working list that is not yet present yields Loading rather than an error, so each
            // later emission is checked again until the list appears.
            WorkingList workingList = WorkingListFinder.findWorkingList(c, SmartFilterRepository.this.identifier);
            return workingList != null ? new SortingPreviewState.Available(workingList) : SortingPreviewState.Loading.INSTANCE;
        }
    }
}
