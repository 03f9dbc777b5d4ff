/*
 * Function that takes a data set holder's available spec and returns a copy of that spec whose
 * context has its representation set to CARDS.
 */
package app.attributes3;

import app.dataset.DataSetHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.working.representation.ListDataSource;
import app.almetec.QuadeNex;
import app.almetec.HybridContext;

public final class CardsRepresentationMapper extends Lambda implements Function1 {

  public static final CardsRepresentationMapper INSTANCE = new CardsRepresentationMapper(1);

  public CardsRepresentationMapper(int arity) {
    super(arity);
  }

  @Override
  public Object invoke(Object obj) {
    final QuadeNex spec = ((DataSetHolder.AvailableQuadeNex) obj).spec;
    final HybridContext existing = spec.getContext();
    // A spec without a context starts from a new HybridContext(null, 3) before the representation
    // is applied.
    HybridContext hybridContext =
        HybridContext.withRepresentation(
            existing == null ? new HybridContext(null, 3) : existing, ListDataSource.CARDS);

    return QuadeNex.copy(
        spec, null, null, null, hybridContext, false, 95);
  }
}
