package app.filters4;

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

/**
 * Repository for the sorting preview and attribute choices of the single working list named by
 * identifier.
 */
public final class SmartFilterRepository implements AttributeRepository {
    public final WorkingListIdentifier identifier;
    public final CardsSource solleVioFetcher;
    public final AttributeSelectionSource attributeSource;
    public final WorkingListEditor attributeUpdater;
    public final FilterResolver attributeMapper;

    public SmartFilterRepository(WorkingListIdentifier identifier, CardsSource solleVioFetcher, AttributeSelectionSource attributeSource, WorkingListEditor attributeUpdater, FilterResolver attributeMapper) {
        // Only the identifier and the fetcher are null-checked; the other collaborators are stored
        // as given.
        fv.k_2.f(identifier, "identifier");
        fv.k_2.f(solleVioFetcher, "solleVioFetcher");
        this.identifier = identifier;
        this.solleVioFetcher = solleVioFetcher;
        this.attributeSource = attributeSource;
        this.attributeUpdater = attributeUpdater;
        this.attributeMapper = attributeMapper;
    }

    @Override
    public final bx.m_2<SortingPreviewState> observeState() {
        bx.m_2<List<WorkingList>> cards = this.solleVioFetcher.getCards();
        SortingPreviewStateMapper sortingPreviewStateMapper = new SortingPreviewStateMapper();
        // Each emission of cards is turned into the preview state for this repository's working
        // list.
        return cards.w(new app.filters4.DispatchingCallback(1, sortingPreviewStateMapper));
    }

    @Override
    public final bx.m_2<List<AvailableAttribute>> observeAvailableAttributes(WorkingList workingList) {
        fv.k_2.f(workingList, "workingList");
        return this.attributeSource.observeSelections(workingList);
    }

    @Override
    public final void applyAttribute(WorkingList workingList, AttributeSupport supportedAttribute) {
        fv.k_2.f(workingList, "workingList");
        fv.k_2.f(supportedAttribute, "supportedAttribute");
        this.attributeUpdater.removeAttribute(workingList, supportedAttribute);
    }

    @Override
    public final ArrayList createAttributeValues(AttributeSupport attribute, FilterableModel filterableModel) {
        fv.k_2.f(attribute, "attribute");
        fv.k_2.f(filterableModel, "filterableModel");
        Iterable<Attribute> attributes = attribute.getAttributes();
        // Presizes from the attribute count when known, falling back to 10; one resolved value is
        // produced per attribute, in order.
        int p = su.m_2.p(attributes, 10);
        ArrayList items = new ArrayList(p);
        for (Attribute smartFilterAttribute : attributes) {
            FilterResolver filterResolver = this.attributeMapper;
            Object mapAttribute = filterResolver.resolve(smartFilterAttribute, filterableModel);
            items.add(mapAttribute);
        }
        return items;
    }

    final class SortingPreviewStateMapper extends fv.l_2 implements ev.l_2 {
        public SortingPreviewStateMapper() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            List c = (List) obj;
            fv.k_2.c(c);
            WorkingList workingList = WorkingListFinder.findWorkingList(c, SmartFilterRepository.this.identifier);
            // Until the working list appears among the cards the state stays Loading; an empty
            // list also yields Loading.
            return workingList != null ? new SortingPreviewState.Available(workingList) : SortingPreviewState.Loading.INSTANCE;
        }
    }
}
