/*
 * Wraps each boolean flag emission in a NoteFeaturesAvailability value, using one shared stateless
 * instance.
 */
package noteedit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeaturesAvailabilityMapper extends Lambda implements Function1 {
  public static final FeaturesAvailabilityMapper INSTANCE = new FeaturesAvailabilityMapper(1);

  public FeaturesAvailabilityMapper(int i) {
    super(i);
  }

  @Override
  public final Object invoke(Object obj) {
    Boolean enabled = (Boolean) obj;
    // A null emission fails here with an exception instead of producing an availability value.
    Intrinsics.checkNotNullParameter(enabled, "it");
    return new NoteFeaturesAvailability(enabled);
  }
}
