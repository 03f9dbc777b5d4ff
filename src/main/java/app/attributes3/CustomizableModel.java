/*
 * Function class whose kind, fixed at construction, picks which CardsPresenter step invoke runs.
 * Kind 0 builds filters from a spec's filter and filterable model. Kind 1 fetches cards from the
 * cache together with the presenter's page requests and refresh clicks. Kind 2 loads actions by a
 * list of ids, and any other kind transforms an index range through the tracker.
 */
package app.attributes3;

import dataset.DataSetCache;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import app.almetec.QuadeNex;

import java.util.List;

public final class CustomizableModel extends Lambda implements Function1 {

  public final CardsPresenter presenter;
  public final int kind;

  public CustomizableModel(CardsPresenter cardsPresenter, final int kind) {
    super(1);
    this.kind = kind;
    presenter = cardsPresenter;
  }


  @Override
  public final Object invoke(final Object obj) {
    switch (kind) {
      case 0: {
        QuadeNex input = (QuadeNex) obj;
        return this.presenter.screenFactory.filtersFor(input.getFilter(), input.getFilterableModel());
      }
      case 1: {
        QuadeNex input2 = (QuadeNex) obj;
        CardsPresenter cardsPresenter2 = this.presenter;
        DataSetCache dataSetCache = cardsPresenter2.cardsCache;
        // A null input throws here, so it is never passed to the cache.
        Intrinsics.checkNotNull(input2);
        return dataSetCache.get(input2, cardsPresenter2.pageRequests, cardsPresenter2.refreshClicks);
      }
      case 2: {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        return this.presenter.actions.loadByIds(list);
      }
      default: {
        final IntRange persistedRange = (IntRange) obj;
        Intrinsics.checkNotNull(persistedRange);
        return this.presenter.tracker.transform(persistedRange);
        }
      }
    }
}
