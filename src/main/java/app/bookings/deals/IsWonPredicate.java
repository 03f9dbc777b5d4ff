/*
 * Decides whether the won state applies: the enabled flag must be true and the pipeline category
 * must be WON.
 */
package app.bookings.deals;

import kotlin.jvm.internal.Lambda;
import com.selratia.base.provider.ProviderContract;
import kotlin.jvm.functions.Function2;

public final class IsWonPredicate extends Lambda implements Function2 {
   public static final IsWonPredicate INSTANCE = new IsWonPredicate(2);

   @Override
   public final Object invoke(Object first, Object second) {
      Boolean enabled = (Boolean)first;
      ProviderContract.PipelineCategory category = (ProviderContract.PipelineCategory)second;
      // A null enabled flag throws on unboxing; a null category yields false.
      return enabled && category == ProviderContract.PipelineCategory.WON;
   }

   public IsWonPredicate(int arity) {
      super(arity);
   }
}
