/*
 * Repository for one entity type that joins the provider's working lists with a second list
 * stream. toWorkingListData fetches this store's lists, drops those with status NEW, and hands
 * both streams to the ListCombiner. Selection and identifier creation pass straight through to the
 * provider.
 */
package app.sollevio;

import kotlin.jvm.functions.Function1;
import rx.Observable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.ui.working.WorkingListIdentifier;

import app.dataset.FunctionAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.hybrid2.ListCombiner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.ixtabex.state.IxtaBexRepository;
import app.ixtabex.state.WorkingListData;

public final class WorkingListStore implements IxtaBexRepository {

  /**
   * Fixes which entity type's lists toWorkingListData fetches.
   */
  public final EntityType entityType;
  /**
   * The wildcard leaves the statistics type open, so one store class serves contacts, leads and
   * deals.
   */
  public final ListCombiner<WorkingList, ?, WorkingListData> listMerger;
  public final WorkingListProvider provider;

  public WorkingListStore(EntityType entityType, ListCombiner<WorkingList, ?, WorkingListData> listMerger, WorkingListProvider provider) {
    Intrinsics.checkNotNullParameter(entityType, "entityType");
    this.entityType = entityType;
    this.listMerger = listMerger;
    this.provider = provider;
  }

  @Override
  public final void selectWorkingList(WorkingList workingList) {
    Intrinsics.checkNotNullParameter(workingList, "workingList");
    provider.selectWorkingList(workingList);
  }


  /**
   * Passes the argument's entity type to the provider, not the store's own field, so the two can
   * differ.
   */
  @Override
  public final WorkingListIdentifier getWorkingListIdentifier(EntityType entityType) {
    Intrinsics.checkNotNullParameter(entityType, "entityType");
    return provider.getWorkingListIdentifier(entityType);
  }

  /**
   * The provider is queried with the field entityType. Its lists become the first argument to
   * combineLists, and the caller's solleVio stream the second.
   */
  @Override
  public final Observable<List<WorkingListData>> toWorkingListData(Observable<List<WorkingList>> solleVio) {
    Observable filteredLists = provider.getSolleVio(entityType)
        .map(new FunctionAdapter(5, WithoutNewFilter.INSTANCE)::call_2);

    return listMerger.combineLists(filteredLists, solleVio);
  }


  /**
   * Keeps the lists whose status is not NEW, in their original order. For example, [a(NEW), b,
   * c(NEW)] becomes [b]. NEW lists are the ones the provider creates through
   * getWorkingListIdentifier.
   */
  public static final class WithoutNewFilter extends Lambda implements Function1 {
    public static final WithoutNewFilter INSTANCE = new WithoutNewFilter(1);

    @Override
    public final Object invoke(Object obj) {
      List solleVio = (List) obj;
      // A null emission fails here instead of later in the combiner.
      Intrinsics.checkNotNull(solleVio);
      Iterable iterable = solleVio;
      Collection destination = new ArrayList();
      Iterator iterator = iterable.iterator();
      while (true) {
        Object element;
        // The inner loop skips NEW elements; the outer loop adds each remaining element. The
        // method returns once the iterator is exhausted, so an empty input gives an empty list.
        do {
          if (!iterator.hasNext()) {
            return destination;
          }
          element = iterator.next();
        } while (((WorkingList) element).getStatus() == WorkingListStatus.NEW);
        destination.add(element);
      }
    }

    /**
     * Arity 1 matches the single list argument of invoke.
     */
    public WithoutNewFilter(int arity) {
      super(arity);
    }
  }
}
