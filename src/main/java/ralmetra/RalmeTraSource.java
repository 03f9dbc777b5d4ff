/*
 * Supplies a filter list screen for one working list: it exposes the configured filter
 * definitions, saves edited filters, reports whether the working list is loaded, and builds the
 * stream of filter UI parts. That stream combines the stored value of every definition with the
 * custom fields of the definitions' shared model. For each combined state it then builds
 * per-definition UI observables and merges them into one flat list of definition and UI pairs.
 */
package ralmetra;

import app.customfields.CustomFieldType;
import app.dataset.WorkingListFinder;
import app.feed.ui.CallbackAdapter;
import app.filter3.DateFilterMode;
import app.filter3.FilterDefinition;
import app.filter3.FilterUi;
import app.filter3.FilterValues;
import app.filter3.SingleFilter;
import app.filter4.WorkingListUpdater;
import app.filtering3.SortingPreviewState;
import app.attributes3.CardsSource;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProvider;
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProviders;
import com.selratia.base.filtering2.filter_ui_parts_providers.NextTaskFilterUiPartsProvider;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.NextTaskContent;
import com.selratia.base.telderen.NextTaskDueDate;
import com.selratia.base.ui.working.WorkingListIdentifier;
import kotlin.jvm.functions.Function1;
import filtering.ui.FilterFieldTypeKt;
import filtering.ui.FilterListPresenter;
import rx.Observable;
import customfields.CustomFieldsSource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.ScalarSynchronousObservable;
import telderen.worklist.FilterConverter;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RalmeTraSource implements FilterListPresenter {

  public final FilterConverter filterRepository;
  public final FilterUiPartsProviders uiPartsProvider;
  public final CardsSource solleVioFetcher;
  public final FilterDefinitions definitions;
  public final WorkingListUpdater filterSaver;
  public final WorkingListIdentifier workingListIdentifier;
  public final CustomFieldsSource customFieldsProvider;

  public RalmeTraSource(
      FilterConverter filterRepository,
      FilterUiPartsProviders uiPartsProvider,
      CardsSource solleVioFetcher,
      FilterDefinitions definitions,
      WorkingListUpdater filterSaver,
      WorkingListIdentifier workingListIdentifier,
      CustomFieldsSource customFieldsInFilteringProvider) {
    // Only these two dependencies are null-checked; the others are stored as given.
    Intrinsics.checkNotNullParameter(solleVioFetcher, "solleVioFetcher");
    Intrinsics.checkNotNullParameter(customFieldsInFilteringProvider, "customFieldsInFilteringProvider");
    this.filterRepository = filterRepository;
    this.uiPartsProvider = uiPartsProvider;
    this.solleVioFetcher = solleVioFetcher;
    this.definitions = definitions;
    this.filterSaver = filterSaver;
    this.workingListIdentifier = workingListIdentifier;
    this.customFieldsProvider = customFieldsInFilteringProvider;
  }

  @Override
  public void updateFilters(WorkingList workingList, List<SingleFilter> filterValues) {
    Intrinsics.checkNotNullParameter(workingList, "workingList");
    filterSaver.applyChanges(workingList, filterValues);
  }

  @Override
  public Observable<SortingPreviewState> observeClearEvents() {
    // This runs on every emission of the cards stream, looking up the working list by the stored
    // identifier each time.
    final class WorkingListStateMapper extends Lambda implements Function1 {
      WorkingListStateMapper() {
        super(1);
      }

      @Override
      public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        WorkingList workingList = WorkingListFinder.find(list, workingListIdentifier);
        // A list not yet present in the emitted cards reports Loading rather than an error, so the
        // state can move to Available on a later emission.
        return workingList != null ? new SortingPreviewState.Available(workingList) : SortingPreviewState.Loading.INSTANCE;
      }
    }
    return solleVioFetcher.getCards().map(new CallbackAdapter(10, new WorkingListStateMapper()));
  }

  @Override
  public List<FilterDefinition> getFilterDefinitions() {
    // Returns the held list itself, not a copy.
    return definitions.definitions;
  }

  @Override
  public Observable<List<Pair<FilterDefinition, FilterUi>>> observeFilterValues(WorkingList workingList) {
    Intrinsics.checkNotNullParameter(workingList, "workingList");
    FilterDefinitions fd = this.definitions;

    Iterable definitionList = fd.definitions;
    Collection observables = new ArrayList(CollectionsKt.collectionSizeOrDefault(definitionList, 10));
    for (Object item : definitionList) {
      FilterDefinition filter = (FilterDefinition) item;
      // Each definition's stream emits a pair of the definition and its current values, and
      // repeats of an equal pair are dropped so unchanged values do not rebuild the UI.
      observables.add(this.filterRepository.convert(workingList, filter).map(new CallbackAdapter(11, new FilterEntryMapper(filter))).lift(OperatorDistinctUntilChanged.instance()));
    }
    List values = (List) observables;
    // With no definitions, combineLatest would emit nothing, so a single empty list is emitted
    // instead to let the combine below still fire.
    Observable s = (values.isEmpty() ? ScalarSynchronousObservable.create(EmptyList.INSTANCE) : Observable.combineLatest(values, ListCollector.instance));

    Observable fields = this.customFieldsProvider.fieldsFor(fd.sourceField);
    // getClass() dereferences the stream, so a null result from fieldsFor throws
    // NullPointerException here.
    fields.getClass();
    // This fires again whenever either the definition values or the distinct custom fields change,
    // carrying both as one pair of lists.
    Observable zipped = Observable.combineLatest(s, fields.lift(OperatorDistinctUntilChanged.instance()), new CallbackAdapter(12, PairCombiner.instance));

    final class FilterUiMapper extends Lambda implements Function1 {
      FilterUiMapper() {
        super(1);
      }

      @Override
      public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        List pairs = (List) pair.getFirst();
        List customFields = (List) pair.getSecond();
        Intrinsics.checkNotNull(pairs);
        Iterable pairList = pairs;
        Collection uiObservables = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairList, 10));
        for (Object item : pairList) {
          Pair entry = (Pair) item;
          FilterDefinition definition = (FilterDefinition) entry.getFirst();
          FilterValues selectedValues = (FilterValues) entry.getSecond();
          Intrinsics.checkNotNull(customFields);
          // The data type depends on the definition, the current custom fields and the selected
          // values, and it decides which parts provider is created.
          CustomFieldType dataType = FilterFieldTypeKt.resolveDataType(definition, customFields, selectedValues);
          FilterUiPartsProvider partsProvider = uiPartsProvider.create(definition, dataType);
          Observable o;
          // Next-task providers build no parts; their UI is a single with or without choice,
          // emitted once.
          if (partsProvider instanceof NextTaskFilterUiPartsProvider) {
            partsProvider.getClass();
            // Any next-task attribute that already has a value forces the "with" mode.
            boolean any = false;
            // The scan covers every definition in the combined state, not only the current one, so
            // one filled next-task content or due date filter forces WITH on every next-task
            // filter.
            if (!(pairList instanceof Collection) || !((Collection) pairList).isEmpty()) {
              for (Object element : pairList) {
                Pair it = (Pair) element;
                FilterDefinition filterDefinition = (FilterDefinition) it.getFirst();
                FilterValues sv = (FilterValues) it.getSecond();
                AttributeIdentifier identifier = filterDefinition.attribute.getIdentifier();
                if (((identifier instanceof NextTaskContent) || (identifier instanceof NextTaskDueDate)) && sv != null) {
                  any = true;
                  break;
                }
              }
            }
            FilterUi.WithWithoutValueUi withWithoutValueUi;
            if (any) {
              withWithoutValueUi = new FilterUi.WithWithoutValueUi(DateFilterMode.WITH);
            } else {
              // Without such a value, the selection must be null or a WithWithoutValue; any other
              // kind throws IllegalArgumentException with the values as its message, and null
              // yields a UI with a null mode.
              boolean isInvalid = selectedValues == null
                  ? false : !(selectedValues instanceof FilterValues.WithWithoutValue);
              if (isInvalid) {
                throw new IllegalArgumentException(String.valueOf(selectedValues));
              }
              FilterValues.WithWithoutValue withWithoutValue = (FilterValues.WithWithoutValue) selectedValues;
              withWithoutValueUi = new FilterUi.WithWithoutValueUi(withWithoutValue != null ? withWithoutValue.value : null);
            }
            List list = CollectionsKt.listOf(withWithoutValueUi);
            o = ScalarSynchronousObservable.create(list);
          } else {
            o = partsProvider.createParts(selectedValues);
          }
          // Each provider's UI list is tagged with its definition before combining, so the
          // flattened result keeps track of which definition each part belongs to.
          uiObservables.add(o.map(new CallbackAdapter(14, new ConditionPairMapper(definition))));
        }
        List v1 = (List) uiObservables;
        // No definitions again yield one empty list; otherwise the latest UI lists are combined
        // and flattened, keeping definition order.
        return ((v1.isEmpty() ? ScalarSynchronousObservable.create(EmptyList.INSTANCE) : Observable.combineLatest(v1, ListsCombiner.instance))
            .map(new CallbackAdapter(15, ListFlattener.instance)));
      }
    }
    // switchMap drops the UI streams built for the previous state whenever new values or custom
    // fields arrive, so only the newest state's parts are emitted.
    return zipped.switchMap(new CallbackAdapter(13, new FilterUiMapper()));
  }
}
